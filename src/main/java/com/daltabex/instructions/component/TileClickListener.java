/*
 * Passes the tapped tile's tag, which must be a Map such as the name and pk maps built for city
 * tiles, to the leaf listener.
 */
package com.daltabex.instructions.component;

import android.view.View;

import java.util.Map;

class TileClickListener implements View.OnClickListener {
	private final CityAdapter adapter;

	TileClickListener(CityAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		adapter.leafClickListener.onLeafItemClick((Map<String, String>) v.getTag());
	}
}
