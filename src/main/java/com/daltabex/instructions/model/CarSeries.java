/*
 * Serializable series with a key, a name and a brand icon, all exposed through getters only.
 */
package com.daltabex.instructions.model;

import java.io.Serializable;

public class CarSeries implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer pk;
	private String name;
	private String brandIcon;

	public Integer getPk() {
		return pk;
	}

	public String getName() {
		return name;
	}

	public String getBrandIcon() {
		return brandIcon;
	}
}
