/*
 * Serializable type with a key, a name and its CarSeries, which is Serializable too, so the whole
 * object serializes.
 */
package com.daltabex.instructions.model;

import java.io.Serializable;

public class CarType implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer pk;
	private String name;
	private CarSeries series;

	public Integer getPk() {
		return pk;
	}

	public String getName() {
		return name;
	}

	public CarSeries getSeries() {
		return series;
	}
}
