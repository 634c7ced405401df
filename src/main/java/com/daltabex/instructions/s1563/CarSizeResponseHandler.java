/*
 * Only an answer with state 1 is kept: the raw text under CARSIZE_ALL and the time of saving under
 * WZCARSIZE_FIRST_TIME; a refused answer or a network failure stores and lists nothing.
 */
package com.daltabex.instructions.s1563;

import com.daltabex.common.util.DataUtils;
import com.daltabex.common.util.JsonUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Caches the server's licence types, then lists them as loadCarSizes does from the cache.
 */
class CarSizeResponseHandler extends TextHttpResponseHandler {
	private final AddweizhangActivity activity;

	CarSizeResponseHandler(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (JsonUtils.getResult(responseString, new CarSizeListToken().getType()).getState() == 1) {
			DataUtils.setDiver(DataUtils.CARSIZE_ALL, responseString);
			// Milliseconds since the epoch as a decimal string, the start from which the cache age
			// is counted.
			DataUtils.setDiver(DataUtils.WZCARSIZE_FIRST_TIME, "" + System.currentTimeMillis());
			activity.loadCarSizes();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
}
