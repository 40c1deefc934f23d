/*
 * Returns the MD5 of the string's bytes in the platform default charset, as uppercase hex built
 * from HexUtils.bytesToHex; a missing MD5 provider surfaces as NoSuchAlgorithmException.
 */
package com.galtedex.core.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Digest {
    public static String md5Upper(String message) throws NoSuchAlgorithmException {
        MessageDigest alg = MessageDigest.getInstance("MD5");
        alg.update(message.getBytes());
        byte[] digest = alg.digest();
        return HexUtils.bytesToHex(digest).toUpperCase();
    }
}
