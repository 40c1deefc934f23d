/*
 * Encrypts text to hex strings with AES keyed by a seed string, and offers several decryption
 * paths for different key derivations. encrypt and decrypt derive a 256-bit PBKDF2 key over a
 * per-install salt and use a per-install IV. Both come from files in the app's external Downloads
 * directory, created randomly on first use and cached in volatile statics under CACHE_LOCK. Those
 * files are found through the static context, so instance().init(context) must run first. The
 * insecure variants take keys from InsecureSHA1PRNGKeyDerivator; decryptOld256 uses a seeded
 * SHA1PRNG key and no IV.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes256Utiles {
	private static final String HEX = "0123456789ABCDEF";
	private static final String IV_FILE_NAME = "AES_IV";
	private static final String SALT_FILE_NAME = "AES_SALT";
	public static String aesSeed = "";
	public static String aesIvKey = "";
	private static final int IV_SIZE = 16;
	private static final int KEY_SIZE = 32;

	private static void appendHex(StringBuffer sb, byte b) {
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * Decodes the hex ciphertext, then pairs the stored IV with the PBKDF2 key for seed; the seed,
	 * salt file and IV file must all match those used by encrypt.
	 */
	public static String decrypt(String seed, String cipherHex) throws Exception {
		byte[] encrypted = toByte(cipherHex);
		byte[] iv = retrieveIv(mContext);
		byte[] secret = decryptData(encrypted, iv, deriveKeySecurely(mContext, seed, KEY_SIZE));
		return new String(secret, "UTF-8");
	}

	private static byte[] decryptData(byte[] encryptedData, byte[] iv, SecretKey secretKey) {
		return encryptOrDecrypt(encryptedData, secretKey, iv, false);
	}

	public static String decryptInsecurely(String seed, String cipherHex) throws Exception {

		byte[] encrypted = toByte(cipherHex);
		byte[] iv = retrieveIv(mContext);
		byte[] secret = decryptData(encrypted, iv, deriveKeyInsecurely(seed, KEY_SIZE));
		return new String(secret, "UTF-8");
	}

	/**
	 * Passes IV_SIZE (16) as the key length, so the derived key is 128-bit rather than the 256-bit
	 * KEY_SIZE key used by decryptInsecurely.
	 */
	public static String decryptInsecurely128(String seed, String cipherHex) throws Exception {

		byte[] encrypted = toByte(cipherHex);
		byte[] iv = retrieveIv(mContext);
		byte[] secret = decryptData(encrypted, iv, deriveKeyInsecurely(seed, IV_SIZE));
		return new String(secret, "UTF-8");
	}

	/**
	 * Null or empty ciphertext is returned unchanged; otherwise the key comes from getRawKey on
	 * the seed's UTF-8 bytes, and decryption uses the IV-less decrypt overload.
	 */
	public static String decryptOld256(String seed, String cipherText) throws Exception {
		if (cipherText != null && cipherText.length() != 0) {
			byte[] rawKey = getRawKey(seed.getBytes("UTF-8"));
			byte[] secret = decrypt(rawKey, toByte(cipherText));
			cipherText = new String(secret, "UTF-8");
		}
		return cipherText;
	}

	private static SecretKey deriveKeyInsecurely(String password, int keySizeBytes) {
		byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);
		return new SecretKeySpec(InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(passwordBytes, keySizeBytes), "AES");
	}

	/**
	 * Guards the lazy loading of salt and IV and the cached PBKDF2 key; the volatile fields let
	 * unlocked readers see a fully assigned array or key.
	 */
	private static final Object CACHE_LOCK = new Object();
	private static volatile SecretKey sCachedSecretKey;
	private static volatile String sCachedSeed;
	private static volatile byte[] sCachedSalt;
	private static volatile byte[] sCachedIv;


	/**
	 * key starts as null, so the outer test always passes and every call takes the lock; only one
	 * seed is cached, so alternating seeds re-run PBKDF2 each time.
	 */
	private static SecretKey deriveKeySecurely(Context context, String password, int keySizeBytes) {
		SecretKey key = null;
		if (key == null || password == null || !password.equals(sCachedSeed)) {
			synchronized (CACHE_LOCK) {
				if (sCachedSecretKey == null || password == null || !password.equals(sCachedSeed)) {
					// 100 iterations of PBKDF2-HMAC-SHA1 over the stored 32-byte salt;
					// keySizeBytes * 8 converts to bits, e.g. 32 becomes 256.
					PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), retrieveSalt(context), 100, keySizeBytes * 8);
					try {
						SecretKeyFactory pbkdf2 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
						key = new SecretKeySpec(pbkdf2.generateSecret(spec).getEncoded(), "AES");
						// Seed and key are updated together inside the lock, so a locked reader
						// never pairs a new seed with an old key.
						sCachedSeed = password;
						sCachedSecretKey = key;
					} catch (Exception e) {
						throw new RuntimeException("Deal with exceptions properly!", e);
					}
				} else {
					key = sCachedSecretKey;
				}
			}
		}

		return key;
	}

	public static String encrypt(String seed, String cleartext) throws Exception {
		// toHex returns uppercase hex, which toByte in decrypt accepts because Integer.valueOf
		// with radix 16 takes either case.
		byte[] encrypted = encryptData(cleartext.getBytes(), retrieveIv(mContext), deriveKeySecurely(mContext, seed, KEY_SIZE));
		return toHex(encrypted);
	}

	private static byte[] encryptData(byte[] plainData, byte[] iv, SecretKey secretKey) {
		return encryptOrDecrypt(plainData, secretKey, iv, true);
	}

	/**
	 * Any GeneralSecurityException, including bad padding from a wrong key, is rethrown as an
	 * unchecked RuntimeException.
	 */
	private static byte[] encryptOrDecrypt(byte[] data, SecretKey secretKey, byte[] iv, boolean encrypt) {
		try {
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("This is unconceivable!", e);
		}
	}

	private static boolean fileExists(Context context, String fileName) {
		// Salt and IV files live in the app-specific external Downloads directory, the same place
		// readBytesFromFile and writeToFile use.
		return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).exists();
	}

	private static byte[] getRawKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// Passes CryptoProvider directly, so the lookup does not depend on the installed
		// providers; setSeed is called before kgen.init uses the generator.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
		sr.setSeed(seed);
		kgen.init(256, sr);
		SecretKey skey = kgen.generateKey();
		return skey.getEncoded();
	}

	/**
	 * The instance only serves to call init; all state is static, so every instance shares one
	 * context.
	 */
	public static Aes256Utiles instance() {
		if (null == mAes256Utiles) {
			mAes256Utiles = new Aes256Utiles();
		}
		return mAes256Utiles;
	}

	private static Aes256Utiles mAes256Utiles;

	private static Context mContext;

	/**
	 * Loops until the buffer is full because read may return fewer bytes than asked; reaching end
	 * of file first throws. A missing file is only logged and leaves the buffer as it was.
	 */
	private static void readBytesFromFile(Context context, String fileName, byte[] buffer) {
		FileInputStream fis = null;
		try {
			File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
			fis = new FileInputStream(file);
			int offset = 0;
			while (offset < buffer.length) {
				int newBytes = fis.read(buffer, offset, buffer.length - offset);
				if (newBytes <= 0) {
					throw new RuntimeException("Couldn't read from " + fileName);
				}
				offset += newBytes;
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new RuntimeException("Couldn't read from " + fileName, ex);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * On first use the buffer is filled from SecureRandom and saved, so later runs read the same
	 * bytes back and earlier ciphertext still decrypts.
	 */
	private static void readFromFileOrCreateRandom(Context context, String fileName, byte[] buffer) {
		if (fileExists(context, fileName)) {
			readBytesFromFile(context, fileName, buffer);
		} else {
			new SecureRandom().nextBytes(buffer);
			writeToFile(context, fileName, buffer);
		}
	}

	/**
	 * Double-checked loading: once cached, the unlocked check skips the lock; a clone is returned
	 * so callers cannot alter the shared IV.
	 */
	private static byte[] retrieveIv(Context context) {
		if (sCachedIv != null) {
			return sCachedIv.clone();
		} else {
			synchronized (CACHE_LOCK) {
				if (sCachedIv == null) {
					byte[] iv = new byte[IV_SIZE];
					readFromFileOrCreateRandom(context, IV_FILE_NAME, iv);
					sCachedIv = iv;
				}

				return sCachedIv.clone();
			}
		}
	}

	/**
	 * Same pattern as retrieveIv, with a 32-byte salt kept in AES_SALT.
	 */
	private static byte[] retrieveSalt(Context context) {
		if (sCachedSalt != null) {
			return sCachedSalt.clone();
		} else {
			synchronized (CACHE_LOCK) {
				if (sCachedSalt == null) {
					byte[] salt = new byte[KEY_SIZE];
					readFromFileOrCreateRandom(context, SALT_FILE_NAME, salt);
					sCachedSalt = salt;
				}

				return sCachedSalt.clone();
			}
		}
	}

	/**
	 * Each pair of hex digits becomes one byte: "0aFF" gives {10, -1}, because
	 * Integer.valueOf("FF", 16) is 255 and byteValue wraps it. A trailing odd digit is dropped.
	 */
	private static byte[] toByte(String hexString) {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return result;
	}

	private static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	/**
	 * Write failures are rethrown unchecked, so a first-use salt or IV that cannot be saved aborts
	 * the encrypt or decrypt call that needed it.
	 */
	private static void writeToFile(Context context, String fileName, byte[] buffer) {
		FileOutputStream fos = null;
		try {
			File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
			fos = new FileOutputStream(file);
			fos.write(buffer);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			throw new RuntimeException("Couldn't write to " + fileName, ex);
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new RuntimeException("Couldn't write to " + fileName, ex);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 在使用此功能的时候 必须要先init方法
	 * @param context
	 */
	public void init(Context context){
		// Static field: the last context passed here is used by every later call on any instance.
		Aes256Utiles.mContext = context;
	}

	/**
	 * Registers SHA1PRNG under the provider name Crypto, mapped to the named implementation class;
	 * the lookup in getRawKey works only if that class can be loaded.
	 */
	public static class CryptoProvider extends Provider {
		public CryptoProvider() {
			super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

	/**
	 * Plain "AES" transformation with no IV, called only from decryptOld256.
	 */
	private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}
}
