/*
 * Builds the row view for a car type node. It inflates the type layout, shows the CarType name and
 * attaches a CarTypeClickListener bound to this view and the node.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.s1563.R;

class CarTypeNodeView implements GradeTreeNode.TreeView {
	final CarListWindow window;

	CarTypeNodeView(CarListWindow carListWindow) {
		this.window = carListWindow;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(GradeTreeNode node) {
		// Inflated with a null parent, so the layout's root layout parameters are not applied.
		View view = this.window.inflater.inflate(R.layout.ins_list_item_type, null);
		TextView nameTextView = (TextView) view.findViewById(R.id.item_name);
		nameTextView.setText(((CarType)node.getObject()).getName());

		view.setOnClickListener(new CarTypeClickListener(this, node));
		return view;
	}

}
