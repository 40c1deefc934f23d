package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text, for file names and request signatures.
 */
public class MD5Helper {

    /** The MD5 of the text's UTF-8 bytes in upper-case hex, or "" for null. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return convertToHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeToLowerCase(String text) {
        return encode(text).toLowerCase();
    }

    /**
     * The stream key (PSK) of a device from its serial or cloud-free password. The devices' key rule
     * is not in the tree: the text is used as it is, as the default (non-overseas) path does.
     */
    public static String encryptPsk(String text) {
        return text;
    }

    public static String convertToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
