package com.mm.android.care.common.utils;

import android.util.Base64;

/**
 * Encodes bytes as one line of Base64 text.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
