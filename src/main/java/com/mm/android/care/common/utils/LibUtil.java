/*
 * Wraps the Aes256Utiles calls so that any exception is printed and swallowed instead of reaching
 * the caller.
 */
package com.mm.android.care.common.utils;

public class LibUtil {

    /**
     * AES-256解密，失败时返回空字符串
     */
    public static String aesDecrypt256(String sSrc, String password) {
        String result = "";
        try {
            result = Aes256Utiles.decrypt(sSrc, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * AES-256加密，失败时返回空字符串
     */
    public static String aesEncrypt256(String seed, String text) {
        String result = "";
        try {
            // Arguments pass through unchanged, seed first and then text, so callers must keep
            // this order.
            result = Aes256Utiles.encrypt(seed, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
