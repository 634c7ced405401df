/*
 * User model with a key and a phone; only the key has a getter.
 */
package com.daltabex.instructions.model;

public class User {
	private Integer pk;
	private String phone;

	public Integer getPk() {
		return pk;
	}
}
