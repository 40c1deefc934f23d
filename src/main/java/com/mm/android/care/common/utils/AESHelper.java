/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. The string methods turn text into bytes and call the byte-array overloads. Those
 * overloads build the key from the password through getKey and use a zeroed IV one block long, so
 * both directions need only the same password. getKey wraps the password in the start and end
 * constants, hashes it with SHA-1 and fits the hex digest to 32 characters before passing it to
 * DeEnCode.encode. The file also has hex helpers and a random key generator.
 */
package com.mm.android.care.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

	/**
	 * Placed before and after the password in getKey; changing either one changes every derived
	 * key, so data encrypted earlier would no longer decrypt.
	 */
	public static final String start = "START_SALT_PLACEHOLDER";
	public static final String end = "END_SALT_PLACEHOLDER";
	// 用于AES进行自动密钥生成
	private static final String SHA1PRNG = "SHA1PRNG";
	// AES密钥的算法
	private static final String AES = "AES";
	private final static String HEX = "0123456789ABCDEF";

	private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

	private static final Charset charset = Charset.forName("UTF-8");

	/**
	 * Writes the byte as two uppercase hex digits; masking after the shift removes sign extension,
	 * so -1 (0xFF) gives "FF".
	 */
	public static void appendHex(StringBuffer sb, byte b) {
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * Lowercase hex with two digits per byte: & 0xff turns -1 into 255, giving "ff", and a byte of
	 * 10 gives "a", which is padded to "0a".
	 */
	public static String bytes2Hex(byte[] btArr) {
		StringBuilder sBuilder = new StringBuilder();
		for (int n = 0; n < btArr.length; n++) {
			String hex = Integer.toHexString(btArr[n] & 0xff);
			if (hex.length() == 1) {
				sBuilder.append("0");
			}
			sBuilder.append(hex);
		}
		return sBuilder.toString();
	}

	/**
	 * Null or empty input is returned unchanged; any Base64, cipher or charset failure prints the
	 * trace and returns null, so callers must check for null.
	 */
	public static String decrypt(String content, String key) {
		if (TextUtils.isEmpty(content)) {
			return content;
		}
		try {
			byte[] decodeToBytes = Base64Decoder.decodeToBytes(content);
			byte[] decrypt = decrypt(decodeToBytes, key);
			return new String(decrypt, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same empty and failure rules as the string decrypt: encrypts the UTF-8 bytes and returns
	 * them Base64-encoded.
	 */
	public static String encrypt(String content, String key) {
		if (TextUtils.isEmpty(content)) {
			return content;
		}
		try {
			byte[] bytes = content.getBytes(charset);
			byte[] encrypt = encrypt(bytes, key);
			return Base64Encoder.encode(encrypt);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 20 random bytes become a 40-character uppercase hex string; null if SHA1PRNG is unavailable.
	 */
	public static String generateKey() {
		try {
			SecureRandom secureRandom = SecureRandom.getInstance(SHA1PRNG);
			byte[] b = new byte[20];
			secureRandom.nextBytes(b);
			return toHex(b);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] getKey(String password) {
		String key = "";
		String oriKey = start + password + end;
		String hashKey = shaEncrypt(oriKey);
		StringBuffer sb = new StringBuffer(32);
		// The SHA-1 hex is 40 characters, so one pass already passes 32 and the loop ends; the "0"
		// padding only runs for a shorter string, such as "null", which StringBuffer appends when
		// shaEncrypt returned null.
		do {
			sb.append(hashKey);
			hashKey = "0";
		} while (sb.length() < 32);
		// Keeps the first 32 hex characters, e.g. 40 becomes 32.
		if (sb.length() > 32) {
			sb.setLength(32);
		}
		key = sb.toString();
		return DeEnCode.encode(key);
	}

	@SuppressLint("DeletedProvider")
	private static byte[] getRawKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance(AES);
		// Throws NoSuchProviderException if no provider named Crypto is registered; the returned
		// array is the 32-byte encoding of a 256-bit AES key.
		SecureRandom secureRandom = SecureRandom.getInstance(SHA1PRNG, "Crypto");
		secureRandom.setSeed(seed);
		kgen.init(256, secureRandom);
		SecretKey secretKey = kgen.generateKey();
		return secretKey.getEncoded();
	}

	/**
	 * Returns the 40-character lowercase hex SHA-1 digest of the UTF-8 bytes, or null if SHA-1 is
	 * unavailable.
	 */
	public static String shaEncrypt(String inStr) {
		byte[] bytes = inStr.getBytes(charset);
		MessageDigest sha = null;
		try {
			sha = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		sha.update(bytes);
		byte[] hashBytes = sha.digest();
		return bytes2Hex(hashBytes);
	}

	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	public static byte[] decrypt(byte[] content, String password) throws Exception {
		byte[] key = getKey(password);
		SecretKey secretKey = new SecretKeySpec(key, AES);
		Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
		// A fresh all-zero IV of the block size (16 for AES) is built on each call; encrypt builds
		// the same one, which is what lets the two round-trip.
		cipher.init(Cipher.DECRYPT_MODE, secretKey,
				new IvParameterSpec(new byte[cipher.getBlockSize()]));
		return cipher.doFinal(content);
	}

	public static byte[] encrypt(byte[] content, String password) throws Exception {
		byte[] key = getKey(password);
		SecretKey secretKey = new SecretKeySpec(key, AES);
		Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey,
				new IvParameterSpec(new byte[cipher.getBlockSize()]));
		return cipher.doFinal(content);
	}
}
