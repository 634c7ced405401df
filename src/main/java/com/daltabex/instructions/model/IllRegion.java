/*
 * Region model holding only its name, read through one getter.
 */
package com.daltabex.instructions.model;

public class IllRegion {
	private String rname;

	public String getRname() {
		return rname;
	}
}
