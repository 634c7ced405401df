/*
 * Asks the activity to show its help when the view is tapped; the listener keeps no state.
 */
package com.daltabex.instructions.s1563;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	HelpClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelp();
	}
}
