/*
 * Implements RC4: a key schedule builds a 256-byte permutation from the key, then encrypt XORs
 * each content byte with the next keystream byte, so the same call both encrypts and decrypts.
 */
package com.caldario.net.libs.util;

public class Rc4Cipher {

	/**
	 * 初始化状态表
	 * 
	 * @param key
	 *            密钥
	 * @return 状态表，密钥为空时返回null
	 */
	private static byte[] initState(String key) {
		// getBytes uses the platform default charset, so a non-ASCII key can give different bytes
		// on different platforms.
		byte[] keyBytes = key.getBytes();
		int i;
		byte[] state = new byte[256];

		for (i = 0; i < 256; i++)
			state[i] = (byte) i;

		if (keyBytes == null || keyBytes.length == 0) {
			return null;
		}

		int keyIndex = 0;
		int swapIndex = 0;
		for (i = 0; i < 256; i++) {
			swapIndex = ((keyBytes[keyIndex] & 0xFF) + (state[i] & 0xFF) + swapIndex) & 0xFF;
			byte tmp = state[i];
			state[i] = state[swapIndex];
			state[swapIndex] = tmp;
			keyIndex++;
			keyIndex %= keyBytes.length;
		}

		return state;
	}

	/**
	 * 加密、解密内容
	 * 
	 * @param content
	 *            需要加密、解密的内容
	 * @param key
	 *            密钥
	 * @return 加密、解密后的内容
	 */
	public static byte[] encrypt(byte[] content, String key) {
		int x = 0, y = 0, i;

		// The state is rebuilt on every call, so each call starts the keystream from its
		// beginning.
		byte[] state = initState(key);

		byte[] buf = new byte[content.length];

		for (i = 0; i < content.length; i++) {
			x++;
			x &= 0xFF;

			y = ((state[x] & 0xFF) + y) & 0xFF;
			byte tmp = state[x];
			state[x] = state[y];
			state[y] = tmp;

			int xorIndex = ((state[x] & 0xFF) + (state[y] & 0xFF)) & 0xFF;
			buf[i] = (byte) (content[i] ^ state[xorIndex]);
		}

		return buf;
	}
}
