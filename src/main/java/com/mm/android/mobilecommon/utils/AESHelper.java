/*
 * Encrypts and decrypts bytes and strings with AES/CBC, keyed by a seed the caller supplies, and
 * also provides SHA-1 hex digests and hex helpers. The seed is wrapped between the start and end
 * constants, hashed by shaEncrypt, cut to 32 hex characters and turned into key bytes by
 * DeEnCode.encode, so the same seed always derives the same key. encrypt prepends a fresh random
 * IV to the ciphertext and decrypt reads it back from the front, so the two byte forms work as a
 * pair. The String forms add UTF-8 and Base64 on top of them.
 */
package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具. <br>
 * 封装AES算法、SHA1PRNG算法和SHA-1摘要
 */
public class AESHelper {

    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String AES = "AES";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String HEX = "0123456789ABCDEF";
    private static final Charset charset = Charset.forName("UTF-8");
    public static final String end = "KwSWFccdsss991w#";
    public static final String start = "M223AACCWFFjswn@";

    /**
     * Writes the byte as two upper-case hex digits. Masking after the shift keeps negative bytes
     * in range, so (byte)0xAB gives 'A' then 'B'.
     */
    public static void appendHex(StringBuffer buf, byte data) {
        buf.append(HEX.charAt((data >> 4) & 0x0F)).append(HEX.charAt(data & 0x0F));
    }

    public static String bytes2Hex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255, and single digits get a leading 0,
            // so 0x0A becomes "0a". The output is lower case, unlike toHex.
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                buf.append('0');
            }
            buf.append(str);
        }
        return buf.toString();
    }

    /**
     * AES解密. 密文为Base64编码
     *
     * @param toDecrypt 待解密字符串
     * @param seed      种子
     *
     * @return 字符串。
     */
    public static String decrypt(String toDecrypt, String seed) {
        // Null or empty input is returned as it is; any decoding or cipher failure is printed and
        // yields null.
        if (TextUtils.isEmpty(toDecrypt)) {
            return toDecrypt;
        }

        try {
            byte[] result = decrypt(Base64Decoder.decodeToBytes(toDecrypt), seed);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES解密.
     *
     * @param toDecrypt 待解密数据, the IV (one block) first, as encrypt writes it
     * @param seed      种子
     *
     * @return 解密后的数据。
     */
    public static byte[] decrypt(byte[] toDecrypt, String seed) throws Exception {
        byte[] keyBytes = getKey(seed);
        SecretKeySpec key = new SecretKeySpec(keyBytes, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The first block (16 bytes for AES) is the IV and the rest is ciphertext, matching the
        // layout encrypt writes. The input must therefore hold at least one block.
        byte[] iv = Arrays.copyOf(toDecrypt, cipher.getBlockSize());
        IvParameterSpec ivParams = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        byte[] result = cipher.doFinal(toDecrypt, iv.length, toDecrypt.length - iv.length);
        return result;
    }

    /**
     * AES加密. 结果为Base64编码
     *
     * @param data
     * @param seed
     *
     * @return
     */
    public static String encrypt(String data, String seed) {
        // Null or empty data is returned unchanged, and any failure is printed and yields null.
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        try {
            byte[] result = encrypt(data.getBytes(charset), seed);
            String base64Result = Base64Encoder.encode(result);
            return base64Result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成随机SecretKey, SecretKey可以采用HEX编码，保证字符获取.
     */
    public static String generateKey() {
        try {
            // Twenty random bytes become a 40-character upper-case hex string through toHex.
            SecureRandom random = SecureRandom.getInstance(SHA1PRNG);
            byte[] seed = new byte[20];
            random.nextBytes(seed);
            String result =  toHex(seed);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] getKey(String seed) {
        String s = start;
        String e = end;
        // The SHA-1 hex of the wrapped seed is 40 characters and is cut to its first 32 below. The
        // zero padding applies only if the digest string comes back shorter than 32.
        String source = s + seed + e;
        String shaEncrypt = shaEncrypt(source);
        StringBuffer sb = new StringBuffer(32);
        sb.append(shaEncrypt);
        while (sb.length() < 32) {
            sb.append("0");
        }

        if (sb.length() > 32) {
            sb.setLength(32);
        }
        return DeEnCode.encode(sb.toString());
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        sr.setSeed(seed);
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    /**
     * Gives the lower-case hex of the SHA-1 digest of the UTF-8 bytes, 40 characters long, or null
     * if SHA-1 is unavailable.
     */
    public static String shaEncrypt(String data) {
        byte[] bytes = data.getBytes(charset);
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-1");
            md.update(bytes);
            byte[] digest = md.digest();
            String result = bytes2Hex(digest);
            return result;
        } catch (NoSuchAlgorithmException e) {

        }
        return null;
    }

    /**
     * byte转换成hex.
     * @param buf
     * @return
     */
    public static String toHex(byte[] buf) {
        // A null array gives an empty string rather than an exception.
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
     * AES加密.
     *
     * @param data 待加密数据
     * @param seed  种子
     *
     * @return 加密后的数据, after the random IV (one block) that it was encrypted with.
     */
    public static byte[] encrypt(byte[] data, String seed) throws Exception {
        byte[] keyBytes = getKey(seed);
        SecretKeySpec key = new SecretKeySpec(keyBytes, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // A new random IV on each call means encrypting the same data twice gives different
        // output.
        byte[] iv = new byte[cipher.getBlockSize()];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        byte[] encrypted = cipher.doFinal(data);
        // The result is laid out as the IV followed by the ciphertext. For example, 5 bytes of
        // data pad to one 16-byte block, giving 32 bytes in all.
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }
}
