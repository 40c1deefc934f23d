/*
 * Hashes text with MD5 and formats the 16-byte digest as 32 hex characters, uppercase from md5Hex
 * and lowercase from md5HexLower. Failures, including a null input, are printed and become null or
 * an empty string rather than exceptions.
 */
package com.galtedex.core.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * MD5加密工具类 使用简单的MessageDigest.getInstance("MD5")算法实现
 */
public class Md5Utils {
    
    private static byte[] hexDigits = new byte[]{
            0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
            0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66
    };
    
    /**
     * 将字节数组转换为十六进制字符串
     */
    private static String toHexString(byte[] b) {
        // Two output characters per byte, high nibble first; the mask after the shift keeps a
        // negative byte's sign bits out of the index, so each index is 0 to 15.
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hexDigits[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hexDigits[b[i] & 0x0f];
        }
        return new String(buff);
    }
    
    /**
     * 将字符串md5加密,转换为32位的十六进制表示，最后都转大写
     */
    public static String md5Hex(String text) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed as its bytes
            // in that charset.
            messageDigest.update(text.getBytes());
            result = toHexString(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            return result.toUpperCase();
        } else {
            return null;
        }
    }
    
    public static String md5HexLower(String password) {
        String s = md5Hex(password);
        // Returns an empty string, not null, when hashing failed.
        if (!TextUtils.isEmpty(s)) {
            return s.toLowerCase();
        }
        return "";
    }
}
