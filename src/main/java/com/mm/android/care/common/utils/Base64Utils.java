package com.mm.android.care.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base64 text of bytes, strings and image files. encrypt gives Base64.DEFAULT text (wrapped
 * lines), encode and encodeImage one line; the decoders take either.
 */
public class Base64Utils {

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String encrypt(String text) {
        return text == null ? null : encrypt(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decryptByDefault(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String decrypt(String text) {
        return text == null ? "" : new String(decryptByDefault(text), StandardCharsets.UTF_8);
    }

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * The image file at path as one line of Base64, or "" when it can't be read.
     */
    public static String encodeImage(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
