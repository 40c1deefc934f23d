/*
 * Converts a byte array to a lowercase hex string, with two characters per byte.
 */
package com.galtedex.core.utils;

/**
 * 十六进制相关转换工具类
 */
public class HexUtils {

    /**
     * 字节数组转为十六进制字符串
     */
    public static String bytesToHex(byte[] b) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xf0 before the shift avoids sign extension: byte -1 gives 0xf0 >> 4 =
            // 15, which is 'f', and then & 0x0f gives 'f', so the result is "ff".
            buf.append(hexArray[(b[i] & 0xf0) >> 4]);
            buf.append(hexArray[b[i] & 0x0f]);
        }
        return buf.toString();
    }
}
