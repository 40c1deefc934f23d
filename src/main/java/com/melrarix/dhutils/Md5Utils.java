/*
 * Hashes a string with MD5 and returns the digest as 32 uppercase hex characters.
 */
package com.melrarix.dhutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {


    static private byte[] hexChars = {(byte) '0', (byte) '1',
            (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
            (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'};

    /**
     * byte数组转化为字符串
     *
     * @param orgData byte数组
     * @return result字符串
     */
    private static String bytesToHex(byte[] orgData) {
        byte[] result = new byte[orgData.length * 2];
        int destPos = 0;
        for (byte element : orgData) {
            // The mask is needed because a negative byte sign-extends on shift: 0xA7 is -89, -89
            // >> 4 is -6, and -6 & 0xf is 10, which gives 'a'; the low nibble 7 gives '7'.
            result[destPos++] = hexChars[(element >> 4) & 0xf]; // 取第一个字符
            result[destPos++] = hexChars[element & 0xf];// 取第二个字符
        }
        return new String(result);

    }

    /**
     * 获取字符串的md5的摘要
     *
     * @param value 字符串
     * @return 摘要
     */
    public static String md5(String value) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently where defaults differ; a null value throws NullPointerException.
            md.update(value.getBytes());
            byte[] digest = md.digest();
            result = bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns null only if MD5 is unavailable.
        return result != null ? result.toUpperCase() : result;
    }
}
