/*
 * Builds the row view for a car series node. It inflates the series layout, shows the CarSeries
 * name and attaches a CarSeriesClickListener tied to this view and the node. Unlike the
 * manufacturer row, it never shows a check mark.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.s1563.R;

class CarSeriesNodeView implements GradeTreeNode.TreeView {
	final CarListWindow window;

	CarSeriesNodeView(CarListWindow carListWindow) {
		this.window = carListWindow;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(GradeTreeNode node) {
		View view = window.inflater.inflate(R.layout.ins_list_item_series, null);
		TextView nameTextView = (TextView) view.findViewById(R.id.item_name);
		nameTextView.setText(((CarSeries) node.getObject()).getName());

		// The listener reaches the shared window through this view's window field.
		view.setOnClickListener(new CarSeriesClickListener(this, node));
		return view;
	}


}
