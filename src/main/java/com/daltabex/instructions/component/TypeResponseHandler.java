/*
 * On state 1 the parsed CarType list goes to addTypes, the series key is set to 1 in seriesStates
 * and the tree is refreshed; any other state or a network failure leaves all three untouched.
 */
package com.daltabex.instructions.component;

import com.daltabex.common.util.JsonUtils;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.Result;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Adds the types of a series after the selected node and marks the series loaded.
 */
class TypeResponseHandler extends TextHttpResponseHandler {
	private final CarListWindow window;
	/**
	 * Key of the series that was requested, kept from construction so the answer can mark it in
	 * seriesStates.
	 */
	private final Integer series;

	TypeResponseHandler(CarListWindow window, Integer series) {
		this.window = window;
		this.series = series;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Result result = JsonUtils.getResult(responseString, new TypeToken<List<CarType>>() {}.getType());
		if (result.getState() == 1) {
			window.addTypes((List<CarType>) result.getValue());
			window.seriesStates.put(series, 1);
			window.adapter.getTree().refresh();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
}
