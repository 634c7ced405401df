/*
 * Hands the node's object, cast to CarType, to the window's listener, then dismisses the window;
 * the cast throws if the node holds anything else.
 */
package com.daltabex.instructions.component;

import android.view.View;

import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.GradeTreeNode;

class CarTypeClickListener implements View.OnClickListener {
	final CarTypeNodeView typeView;
	private final GradeTreeNode node;

	CarTypeClickListener(CarTypeNodeView carTypeNodeView, GradeTreeNode node) {
		this.typeView = carTypeNodeView;
		this.node = node;
	}

	@Override
	public void onClick(View v) {
		typeView.window.listener.onTypeSelected((CarType) node.getObject());
		typeView.window.dismiss();
	}
}
