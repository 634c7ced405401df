/*
 * position indexes carSizeList, the same list the adapter shows; the pick's name goes to
 * carSizeText, its value to selectedSizeValue, and the shared popup closes.
 */
package com.daltabex.instructions.s1563;

import android.view.View;
import android.widget.AdapterView;

import com.daltabex.instructions.model.WzCarSize;

class CarSizeItemClickListener implements AdapterView.OnItemClickListener {
	private final AddweizhangActivity activity;

	CarSizeItemClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WzCarSize size = activity.carSizeList.get(position);
		activity.carSizeText.setText(size.getName());
		activity.selectedSizeValue = size.getValue();
		activity.popupWindow.dismiss();
	}
}
