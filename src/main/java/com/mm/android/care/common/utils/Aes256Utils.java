/*
 * Provides two AES schemes for strings over Base64 text, both running through cbcEncrypt and
 * cbcDecrypt. Those two read the transformation and key algorithm names from the mutable public
 * statics ALGORITHM and ALGORITHM_AES. getEncryptStr and getDecryptStr key the cipher with the
 * uppercase MD5 hex of the uppercased key, using DEFAULT_KEY when the key is empty, and use the
 * shared IV_STR. encryptStr instead pads or cuts the key itself, to 32 characters for the key and
 * 16 for the IV, so getDecryptStr cannot read its output.
 */
package com.mm.android.care.common.utils;

import com.lorreno.opensdk.api.utils.Base64;
import com.mm.android.care.common.exception.BusinessException;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes256Utils {
    public static String ALGORITHM = "";
    public static String ALGORITHM_AES = "";
    public static String IV_STR = "";
    public static String DEFAULT_KEY = "";

    private static final Map<String, byte[]> device2Bytes = new HashMap<>();

    /**
     * MD5 hex is 32 characters, giving 32 ASCII bytes, a 256-bit AES key; because the input is
     * uppercased before hashing, "abc" and "ABC" yield the same key.
     */
    public static byte[] getKeyBytes(String skey) {
        return md5Hex(skey.toUpperCase()).toUpperCase().getBytes();
    }

    /**
     * 数值转16进制
     *
     * @param arrB 字节型数组
     * @return java.lang.String 16进制的字符串
     */
    public static String byteArr2HexStr(byte[] arrB) throws Exception {
        // Lowercase hex: negative bytes are raised by 256, e.g. -1 becomes 255 and then "ff", and
        // values under 16 get a leading zero, e.g. 5 gives "05".
        int iLen = arrB.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * md5加密
     *
     * @param str 待加密字符串
     * @return java.lang.String
     */
    public static String md5Hex(String str) {
        // Returns null if MD5 is unavailable or the hex conversion throws.
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            return byteArr2HexStr(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加密字符串，加密字符串为空时返回null
     *
     * @param encryptStr 加密字符串
     * @param key        密钥
     * @return 返回密文(base64字节数组转换成base64字符串)
     */
    public static String encryptStr(String encryptStr, String key) throws Exception {
        // Empty input gives null. For key "abc", getKey32 gives "abc" followed by 29 zeros and
        // getIv gives "abc" followed by 13 zeros.
        if (encryptStr.isEmpty()) {
            return null;
        } else {
            byte[] raw = getKey32(key).getBytes();
            byte[] iv = getIv(key).getBytes();
            byte[] encryptedData = cbcEncrypt(encryptStr.getBytes(), raw, iv);
            return Base64.encode(encryptedData);
        }
    }

    /**
     * 解密字符串，密钥为空时使用默认密钥
     *
     * @param decryptStr 解密字符串 先解base64 再解密
     * @param key        密钥
     * @return 返回明文字符串
     */
    public static String getDecryptStr(String decryptStr, String key) throws Exception {
        byte[] skey;
        // Falls back to DEFAULT_KEY for an empty key, the same rule as getEncryptStr, so the two
        // round-trip.
        if (key.isEmpty()) {
            skey = getKeyBytes(DEFAULT_KEY);
        } else {
            skey = getKeyBytes(key);
        }
        // Padded Base64 text has a length that is a multiple of four, so other lengths are logged
        // and rejected with a BusinessException before decoding.
        if (decryptStr.toCharArray().length % 4 != 0) {
            LogUtil.d("Aes256Utils", "待转换Base64字节数组:" +
                    decryptStr + "\n长度不为4的倍数！");
            throw new BusinessException("待转换Base64字节数组长度不为4的倍数");
        }
        // IV_STR is read at call time and must match the value in use when the text was encrypted.
        byte[] decrypt1 = cbcDecrypt(Base64.decode(decryptStr), skey, IV_STR.getBytes());
        return new String(decrypt1);
    }

    /**
     * 加密字符串，密钥为空时使用默认密钥
     *
     * @param encryptStr 加密字符串
     * @param key        密钥
     * @return 返回密文base64字符串
     */
    public static String getEncryptStr(String encryptStr, String key) throws Exception {
        byte[] skey;

        if (key.isEmpty()) {

            skey = getKeyBytes(DEFAULT_KEY);
        } else {

            skey = getKeyBytes(key);
        }
        return Base64.encode(cbcEncrypt(encryptStr.getBytes(), skey, IV_STR.getBytes()));
    }

    /**
     * Builds a new Cipher on each call, so calls share no cipher state.
     */
    public static byte[] cbcEncrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Key deskey = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher c1 = Cipher.getInstance(ALGORITHM);
        c1.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv));
        return c1.doFinal(data);
    }

    public static byte[] cbcDecrypt(byte[] rawData, byte[] key, byte[] iv) throws Exception {
        Key deskey = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher c1 = Cipher.getInstance(ALGORITHM);
        c1.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(iv));
        return c1.doFinal(rawData);
    }

    /**
     * Shorter keys are right-padded with '0' and longer ones cut: a 40-character key keeps its
     * first 32 characters.
     */
    public static String getKey32(String key) {
        int needLength = 32;
        if (key.length() == needLength) {
            return key;
        } else if (key.length() > needLength) {
            // 使用截取处理
            return key.substring(0, needLength);
        } else {
            int num = needLength - key.length();
            StringBuilder keyBuilder = new StringBuilder(key);
            for (int i = 0; i < num; i++) {
                keyBuilder.append("0");
            }
            return keyBuilder.toString();
        }
    }

    /**
     * Same rule with length 16; for a 20-character key the IV is its first 16 characters, which
     * are also the first 16 characters of the getKey32 result.
     */
    public static String getIv(String key) {
        int needLength = 16;
        if (key.length() == needLength) {

            return key;
        } else if (key.length() > needLength) {

            // 使用截取处理
            return key.substring(0, needLength);
        } else {

            int num = needLength - key.length();
            StringBuilder keyBuilder = new StringBuilder(key);
            for (int i = 0; i < num; i++) {
                keyBuilder.append("0");
            }
            return keyBuilder.toString();
        }
    }
}
