/*
 * Puts the licence-type view into the activity's shared popup and shows it centred in the window
 * holding the tapped view.
 */
package com.daltabex.instructions.s1563;

import android.view.Gravity;
import android.view.View;

class CarSizeClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	CarSizeClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.setContentView(activity.carSizePopView);
		activity.popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}
}
