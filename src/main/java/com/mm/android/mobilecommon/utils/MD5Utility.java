package com.mm.android.mobilecommon.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text: upper case (getMD5, getMD5DefaultEncode) or lower case (getMD5Lower).
 */
public class MD5Utility {

    public static String getMD5(String text) throws NoSuchAlgorithmException {
        return MD5Helper.encode(text);
    }

    public static String getMD5Lower(String text) {
        return MD5Helper.encodeToLowerCase(text);
    }

    /** The MD5 of the text's bytes in the platform's default charset, upper-case hex. */
    public static String getMD5DefaultEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return MD5Helper.convertToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.defaultCharset())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
