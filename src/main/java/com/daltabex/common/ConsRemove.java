package com.daltabex.common;

/**
 * Addresses of the app's server: the setting HOST plus the name of the call.
 */
public class ConsRemove {
	public static String HOST = "http://127.0.0.1:8080/";

	/**
	 * HOST must end with a slash, since name is appended with none added.
	 */
	public static String get(String name) {
		return HOST + name;
	}
}
