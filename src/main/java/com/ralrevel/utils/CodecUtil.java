package com.ralrevel.utils;

import android.util.Base64;

/** Text form of binary data (the encrypted codes sent to and read from the cloud): Base64 on one line. */
public final class CodecUtil {

    private CodecUtil() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
