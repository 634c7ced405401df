/*
 * Closes the activity's shared popupWindow, the same window CarSizeClickListener fills, on a tap.
 */
package com.daltabex.instructions.s1563;

import android.view.View;

class HelpDismissListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	HelpDismissListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
