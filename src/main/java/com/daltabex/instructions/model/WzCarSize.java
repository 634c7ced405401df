/*
 * Licence type from the server: a name to show and a value the screen keeps when it is picked.
 */
package com.daltabex.instructions.model;

public class WzCarSize {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
