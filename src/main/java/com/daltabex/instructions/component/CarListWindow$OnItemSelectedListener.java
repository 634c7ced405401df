package com.daltabex.instructions.component;

import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.CarType;

/**
 * What CarListWindow reports: a name checked or unchecked, a type or a series picked.
 */
public interface CarListWindow$OnItemSelectedListener {
	void onNameChecked(String name, boolean checked);

	void onTypeSelected(CarType type);

	void onSeriesSelected(CarSeries series);
}
