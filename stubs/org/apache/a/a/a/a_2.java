package org.apache.a.a.a;

import org.apache.commons.codec.binary.Base64;

/**
 * Stand-in for Base64 under its shrunk name, as DataUtils calls it; it hands on to commons-codec.
 */
public class a_2 {

	/** Encodes. */
	public static byte[] a(byte[] data) {
		return Base64.encodeBase64(data);
	}

	/** Decodes. */
	public static byte[] c(byte[] data) {
		return Base64.decodeBase64(data);
	}
}
