/*
 * The answer is parsed as a list of CarManu; only state 1 adds it to the window and refreshes the
 * tree, while other states and network failures leave the window unchanged.
 */
package com.daltabex.instructions.component;

import com.daltabex.common.util.JsonUtils;
import com.daltabex.instructions.model.CarManu;
import com.daltabex.instructions.model.Result;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Adds the makers and series of the brand that CarListWindow.loadSeries asked for.
 */
class SeriesResponseHandler extends TextHttpResponseHandler {
	private final CarListWindow window;

	SeriesResponseHandler(CarListWindow window) {
		this.window = window;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Result result = JsonUtils.getResult(responseString, new TypeToken<List<CarManu>>() {}.getType());
		if (result.getState() == 1) {
			window.addManus((List<CarManu>) result.getValue());
			// Without this the adapter keeps its old list of shown nodes and the new ones stay
			// hidden.
			window.adapter.getTree().refresh();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}
}
