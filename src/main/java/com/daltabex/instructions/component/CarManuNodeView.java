/*
 * Builds the row view for a manufacturer node. It inflates the manufacturer layout and shows the
 * CarManu name. It shows the check mark when window.names already holds that name, then attaches a
 * CarManuClickListener bound to this view, the node and the new row.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.daltabex.instructions.model.CarManu;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.s1563.R;

class CarManuNodeView implements GradeTreeNode.TreeView {
	final CarListWindow window;

	CarManuNodeView(CarListWindow carListWindow) {
		this.window = carListWindow;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(GradeTreeNode node) {
		View view = this.window.inflater.inflate(R.layout.ins_list_item_manu, null);
		TextView nameTextView = (TextView) view.findViewById(R.id.item_name);
		nameTextView.setText(((CarManu)node.getObject()).getName());

		// When names is null, the check mark keeps its state from the layout.
		if(this.window.names != null && this.window.names.contains(((CarManu)node.getObject()).getName())) {
			View yesView = view.findViewById(R.id.yes);
			yesView.setVisibility(View.VISIBLE);
		}
		// The row itself is passed so the listener can later show or hide its check mark.
		view.setOnClickListener(new CarManuClickListener(this, node, view));
		return view;

	}


}
