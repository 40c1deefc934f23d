package com.mm.android.care.common.utils;

import java.security.SecureRandom;

/**
 * Converts between hexadecimal strings and byte arrays and parses decimal integers into bytes. It
 * also produces 16 random bytes with every value in the range 0 to 127.
 */
public class HexUtil {
    /**
     * 把16进制字符串转成字节数组
     */
    public static byte[] hexStringToByte(String hex) {
        // An odd-length input drops its last character: "ABC" yields one byte. Each pair combines
        // the high and low digits: "1F" gives 1 << 4 | 15 = 31.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toUpperCase().toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(achar[pos]) << 4 | (byte) "0123456789ABCDEF".indexOf(achar[pos + 1]));
        }
        return result;
    }

    /**
     * 取出秘钥的Hex数据
     */
    public static String bytesToHexString(byte[] src) {
        // Each byte becomes exactly two upper-case digits; 0x0A is "a" from toHexString, padded to
        // "0A".
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String sTemp;
        for (int i = 0; i < src.length; i++) {
            sTemp = Integer.toHexString(0xFF & src[i]);
            if (sTemp.length() < 2)
                stringBuffer.append(0);
            stringBuffer.append(sTemp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 生成随机秘钥
     */
    public static byte[] generateSeedKey() {
        SecureRandom sr = new SecureRandom();
        byte[] key = new byte[16];
        sr.nextBytes(key);
        for (int i = 0; i < 16; i++) {
            // Masking with 0x7F clears the top bit, so every key byte lies between 0 and 127.
            key[i] = (byte) (0x7F & key[i]);
        }
        return key;
    }

    /**
     * int 转换 Byte
     */
    public static byte intToByte(int value) {
        // Parses the decimal text of value, so only -128..127 succeed; 200 makes the Byte
        // constructor throw NumberFormatException.
        String sValue = String.valueOf(value);
        Byte bValue = new Byte(sValue);
        return bValue.byteValue();
    }

    /**
     * 16进制的字符串表示转成字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Returns null, not an empty array, for null or "" input.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 字符(十六进制)转成字节
     */
    private static byte charToByte(char c) {
        // Returns the digit's index in "0123456789ABCDEF", so callers must upper-case the input
        // first, as hexStringToBytes does.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
