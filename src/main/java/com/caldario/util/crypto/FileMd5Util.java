/*
 * Computes an MD5 digest of a file's bytes; digestFileHex passes the raw result from digestFile to
 * HexUtils to produce a String.
 */
package com.caldario.util.crypto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Util {
	/**
	 * Returns null when the file cannot be opened, MD5 is unavailable, or a read fails.
	 */
	public static byte[] digestFile(String filePath) {
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			FileInputStream fis = new FileInputStream(filePath);
			byte[] buf = new byte[1024];
			try {
				int readCount;
				// Only readCount bytes are hashed, because the final chunk may fill just part of
				// the 1024-byte buffer.
				while ((readCount = fis.read(buf)) != -1) {
					md.update(buf, 0, readCount);
				}
				digest = md.digest();
			} catch (IOException e) {
				digest = null;
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					// a failed close keeps the digest already computed
				}
			}
		} catch (FileNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}
		return digest;
	}

	public static String digestFileHex(String filePath) {
		byte[] digest = digestFile(filePath);
		return HexUtils.toHexString(digest);
	}
}
