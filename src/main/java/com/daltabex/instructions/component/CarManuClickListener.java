/*
 * Handles taps on a manufacturer row in the car list tree. While the static
 * CityforWeizhang.isAddingCity flag is set, a tap adds or removes that name as a choice. It shows
 * or hides the row's check mark, reports the change through the window's listener, and then clears
 * the flag. Otherwise the tap expands or collapses the node and refreshes the tree.
 */
package com.daltabex.instructions.component;

import android.view.View;
import android.widget.Toast;

import com.daltabex.instructions.model.CarManu;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.s1563.CityforWeizhang;
import com.daltabex.instructions.s1563.R;

class CarManuClickListener implements View.OnClickListener {
	final CarManuNodeView manuView;
	private final GradeTreeNode node;
	private final View itemView;

	CarManuClickListener(CarManuNodeView manuNodeView, GradeTreeNode node, View itemView) {
		this.manuView = manuNodeView;
		this.node = node;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if(CityforWeizhang.isAddingCity) {//添加城市
			// A name already in window.names gets unchecked: its check mark is hidden and
			// onNameChecked reports false.
			if(manuView.window.names.contains(((CarManu)node.getObject()).getName())){
				View yesView = itemView.findViewById(R.id.yes);
				yesView.setVisibility(View.GONE);
				manuView.window.listener.onNameChecked(((CarManu)node.getObject()).getName(), false);
			} else {
				// With ten or more names held, nothing is checked: a toast is shown and
				// onTypeSelected receives a new, empty CarType.
				if(manuView.window.names.size() >= 10) {
					Toast.makeText(manuView.window.context, R.string.ins_noadd_city, Toast.LENGTH_SHORT).show();
					CarType type = new CarType();
					manuView.window.listener.onTypeSelected(type);
				} else {
					View yesView = itemView.findViewById(R.id.yes);
					yesView.setVisibility(View.VISIBLE);
					manuView.window.listener.onNameChecked(((CarManu)node.getObject()).getName(), true);
				}
			}
			// Cleared after every branch, so only one tap is treated as a choice.
			CityforWeizhang.isAddingCity = false;
		} else {
			node.toggle();
			manuView.window.adapter.getTree().refresh();
		}
	}
}
