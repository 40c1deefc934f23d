/*
 * Encrypts and decrypts strings with a cipher set up from the static fields, with Base64 for the
 * ciphertext. getEncryptStr and getDecryptStr derive the key from the uid through getKeyBytes,
 * which takes the MD5 of the upper-cased uid as upper-case hex. They then call cbcEncrypt or
 * cbcDecrypt with IV_STR's bytes as the IV. A round trip works only with the same uid and the same
 * field values on both sides.
 */
package com.mm.android.care.common.utils;

import com.lorreno.opensdk.api.utils.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 * cos用户敏感数据加解密方案
 */
public class CosAes256Utils {

    /**
     * These public fields are read on every call, so their values at call time set the IV, the
     * fallback key, the Cipher transformation and the key algorithm.
     */
    public static String   IV_STR                  = "";
    public static String   DEFAULT_KEY             = "";
    public static String   ALGORITHM               = "";
    public static String   ALGORITHM_AES           = "";

    //加密
    public static String getEncryptStr(String encryStr, String uid) throws Exception {
        // An empty uid falls back to DEFAULT_KEY; a null uid throws.
        byte[] strkey = getKeyBytes(uid.isEmpty() ? DEFAULT_KEY : uid);
        // Uses the platform default charset, matching new String(...) in getDecryptStr.
        byte[] strDst = encryStr.getBytes();
        byte[] encryptBytes = cbcEncrypt(strDst, strkey, IV_STR.getBytes());

        return Base64.encode(encryptBytes);
    }

    //解密
    public static String getDecryptStr(String decryStr, String uid) throws Exception {
        byte[] strkey = getKeyBytes(uid.isEmpty() ? DEFAULT_KEY : uid);
        byte[] encryptBytes = Base64.decode(decryStr);
        byte[] decryptBytes = cbcDecrypt(encryptBytes, strkey, IV_STR.getBytes());

        return new String(decryptBytes);
    }

    public static byte[] getKeyBytes(String inKey) {
        // Upper-casing first makes the key case-insensitive: "abc" and "ABC" give the same bytes.
        String key = inKey.toUpperCase();
        // 先做MD5 摘要
        String strking = md5Hex(key);
        String md5Str = strking.toUpperCase();
        // The 32 hex characters are ASCII, so this yields 32 key bytes.
        byte[] zb = md5Str.getBytes();
        return zb;
    }

    public static String md5Hex(String msg) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(msg.getBytes("UTF-8"));
            return byteArr2HexStr(digest);
        } catch (Exception e) {
            // Returns null if the digest or the UTF-8 encoding fails.
            return null;
        }
    }

    public static String byteArr2HexStr(byte[] arrB) throws Exception {
        int iLen = arrB.length;

        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];

            // 把负数转换为正数
            while (intTmp < 0) {
                // Maps a signed byte to 0..255, e.g. -1 becomes 255, written "ff".
                intTmp = intTmp + 256;
            }

            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                // Pads to two digits, e.g. 10 becomes "0a"; the digits are lower-case.
                sb.append("0");
            }

            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * AES加密
     *
     * @param content 待加密内容
     * @param key 加密的密钥
     * @return
     */
    public static byte[] cbcEncrypt(byte[] content, byte[] key, byte[] vector) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher cipher = Cipher.getInstance(ALGORITHM);

        IvParameterSpec ivps = new IvParameterSpec(vector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivps);
        return cipher.doFinal(content);
    }

    /**
     * AES解密
     *
     * @param content 密文的字节数组
     * @param key 加密的密钥
     * @return
     */
    public static byte[] cbcDecrypt(byte[] content, byte[] key, byte[] vector) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec ivps = new IvParameterSpec(vector);

        // Decryption recovers the text only with the same key and IV bytes that were used to
        // encrypt.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivps);
        return cipher.doFinal(content);
    }

}
