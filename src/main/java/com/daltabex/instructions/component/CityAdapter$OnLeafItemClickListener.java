package com.daltabex.instructions.component;

import java.util.Map;

/**
 * Told of a tapped tile of CityAdapter, with the child map the tile shows.
 */
public interface CityAdapter$OnLeafItemClickListener {
	void onLeafItemClick(Map<String, String> item);
}
