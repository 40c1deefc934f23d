package com.mm.android.care.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes Base64 text (wrapped or one line) to bytes, or to the UTF-8 text they hold.
 */
public class Base64Decoder {

    public static byte[] decodeToBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String decode(String text) {
        return new String(decodeToBytes(text), StandardCharsets.UTF_8);
    }
}
