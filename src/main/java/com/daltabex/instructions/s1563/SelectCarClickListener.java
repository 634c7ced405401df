/*
 * Opens CommitActivity to pick a car model, for a result under request code 2; the city picker
 * uses 3.
 */
package com.daltabex.instructions.s1563;

import android.content.Intent;
import android.view.View;

class SelectCarClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	SelectCarClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CommitActivity.class), 2);
	}
}
