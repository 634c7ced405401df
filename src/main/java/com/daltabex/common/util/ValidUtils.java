/*
 * Matches the whole value against regex, compiling the pattern again on every call.
 */
package com.daltabex.common.util;

import java.util.regex.Pattern;

public class ValidUtils {

	public static boolean test(String value, String regex) {
		return Pattern.compile(regex).matcher(value).matches();
	}
}
