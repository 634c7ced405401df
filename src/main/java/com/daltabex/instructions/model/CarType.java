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

	public void setPk(Integer pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CarSeries getSeries() {
		return series;
	}

	public void setSeries(CarSeries series) {
		this.series = series;
	}
}
