package com.daltabex.instructions.s1563;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	FinishClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A save still waiting for the server's answer holds further taps back.
		if (activity.canSave) {
			activity.sendMessage();
		}
	}
}
