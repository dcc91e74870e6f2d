/*
 * Wraps JCE ciphers so that text is encrypted from UTF-8 bytes into hex text and decrypted back.
 * It also builds DES keys from raw bytes and hashes strings with MD5.
 */
package com.ixreria.utils;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CipherUtils {
	public static String decrypt(String data, Key key, String cipherAlgorithm)
			throws Exception {
		// 定义 加密算法,可用 DES,DESede,Blowfish
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// The hex text is turned back into bytes first, so data must be what encrypt produced with
		// the same key and algorithm string.
		byte[] result = cipher.doFinal(StringUtils.hexStringToByteArray(data));
		return new String(result, "utf8");
	}

	public static String encrypt(String data, Key key, String cipherAlgorithm)
			throws Exception {
		// 定义 加密算法,可用 DES,DESede,Blowfish
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] result = cipher.doFinal(data.getBytes("utf8"));
		return StringUtils.byteArrayToHexString(result);
	}

	public static Key getDESKey(byte[] desKey) throws Exception {
		// DESKeySpec reads the first 8 bytes of desKey, and a shorter array fails with
		// InvalidKeyException.
		DESKeySpec keySpec = new DESKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		// 用于转换成Cipher可用的Key
		Key key = keyFactory.generateSecret(keySpec);
		return key;
	}

	public static String md5(String str) {
		byte[] result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			result = md.digest(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}
		StringBuilder sb = new StringBuilder(result.length * 2);
		for (byte b : result) {
			// Bytes below 0x10 get a leading zero, so 0x0a becomes 0a and the 16-byte digest
			// always gives 32 hex characters.
			if ((b & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(b & 0xFF));
		}
		return sb.toString().toLowerCase();
	}
}
