/*
 * Both callbacks first set canSave back to true, so any reply lets the user save again. Only a
 * state of 1 marks the car data as changed, copies the pk and calls saveCarLocally; any other
 * state shows the reply's message.
 */
package com.daltabex.instructions.s1563;

import com.daltabex.common.util.JsonUtils;
import com.daltabex.instructions.model.Result;
import com.daltabex.instructions.model.UserCar;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Takes the pk of the car that the server saved and goes on as a local save does.
 */
class SaveResponseHandler extends TextHttpResponseHandler {
	private final AddweizhangActivity activity;

	SaveResponseHandler(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.canSave = true;
		Result result = JsonUtils.getResult(responseString, UserCar.class);
		if (result.getState() == 1) {
			AddweizhangActivity.dataChanged = true;
			// The pk is set on userCar before saveCarLocally runs, so the locally stored car
			// carries the server's key.
			activity.userCar.setPk(((UserCar) result.getValue()).getPk());
			activity.saveCarLocally();
		} else {
			activity.showTips(result.getMsg());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.canSave = true;
		activity.showTips(R.string.failed_network);
	}
}
