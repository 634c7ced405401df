/*
 * The signed text is each key=value pair joined by & in key order, and its MD5 goes in as a sign
 * entry beside the plain pairs.
 */
package com.daltabex.common.util;

import com.loopj.android.http.RequestParams;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters for the app's server, signed with the MD5 of the entries sorted by key.
 */
public class SignUtils {

	public static RequestParams generate(Map<String, String> paramsMap) {
		RequestParams params = new RequestParams();
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy orders keys by String order whatever map the caller passes, e.g. {b=2,
		// a=1} signs "a=1&b=2".
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(paramsMap).entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
			params.put(entry.getKey(), entry.getValue());
		}
		params.put("sign", md5(sb.toString()));
		return params;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the number positive and %032x restores leading zeros, so the hash is
			// always 32 lowercase hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
