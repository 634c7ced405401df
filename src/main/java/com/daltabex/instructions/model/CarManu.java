/*
 * A named maker with its list of CarSeries; the list has a getter and no setter.
 */
package com.daltabex.instructions.model;

import java.util.List;

public class CarManu {
	private String name;
	private List<CarSeries> serieses;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CarSeries> getSerieses() {
		return serieses;
	}
}
