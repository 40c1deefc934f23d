package com.telberen.ecloud.utils;

/**
 * Base64 text (no line breaks) of bytes.
 */
public class Base64
{
    public static String encode(byte[] data)
    {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
