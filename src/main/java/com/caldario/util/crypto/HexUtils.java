/*
 * Converts bytes to lower-case hex through a 16-digit table, high half first.
 */
package com.caldario.util.crypto;

public class HexUtils {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * Lower-case hex, two digits per byte. A null array gives "", since the result goes to a
	 * protobuf setter, which rejects null.
	 */
	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask drops the sign bits: byte −1 shifts to −1, and & 0xf turns it into 15, so
			// it prints "ff".
			builder.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
		}
		return builder.toString();
	}
}
