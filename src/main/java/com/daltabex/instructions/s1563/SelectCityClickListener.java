/*
 * Opens CityforWeizhang for a result under request code 3, passing the city text shown now as the
 * "city" extra so that earlier choices come back marked.
 */
package com.daltabex.instructions.s1563;

import android.content.Intent;
import android.view.View;

class SelectCityClickListener implements View.OnClickListener {
	private final AddweizhangActivity activity;

	SelectCityClickListener(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CityforWeizhang.class);
		intent.putExtra("city", activity.cityText.getText().toString());
		activity.startActivityForResult(intent, 3);
	}
}
