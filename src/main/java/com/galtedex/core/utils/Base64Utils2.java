/*
 * Encodes a byte array as a single standard-alphabet Base64 string through android.util.Base64.
 */
package com.galtedex.core.utils;

import android.util.Base64;

public class Base64Utils2 {
    /**
     * Base64编码
     */
    public static String encodeToBase64(byte[] bytes) {
        // 使用 NO_WRAP，结果中不带换行符'\n'
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
