/*
 * Hides the input with clossInput, lets showCitysort fill the activity's popup, then pins that
 * popupWindow to the bottom of the tapped view's window.
 */
package com.daltabex.instructions.s1563;

import android.view.Gravity;
import android.view.View;

class PrefixClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	PrefixClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clossInput();
		activity.showCitysort();
		activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
}
