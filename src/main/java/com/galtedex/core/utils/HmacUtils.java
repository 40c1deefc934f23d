/*
 * Computes an HMAC of UTF-8 text under a UTF-8 key, using the algorithm named by the caller, and
 * returns either lowercase hex or raw bytes. On an unknown algorithm or a rejected key, both
 * methods print the stack trace and return an empty result instead of throwing.
 */
package com.galtedex.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    /**
     * Masking with 0xff turns the signed byte into 0 to 255, and single digits get a leading zero.
     * Each byte therefore gives exactly two lowercase characters, so bytes {10, -1} become "0aff".
     */
    public static String bytesToHex(byte[] hash) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            String hex = Integer.toHexString(0xff & b);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }


    /**
     * The hmacSHA1 parameter is the algorithm name used for both the key spec and Mac.getInstance,
     * so the two always match.
     */
    public static String hmacHex(String data, String key, String hmacSHA1) {
        try {
            SecretKeySpec signingKey = null;
            signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), hmacSHA1);
            Mac mac = null;
            mac = Mac.getInstance(hmacSHA1);
            mac.init(signingKey);
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(digest);

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            // A real digest is never empty, so callers can treat an empty string as failure.
            return "";
        }
    }

    public static byte[] hmacBytes(String data, String key, String hmacSHA1) {
        byte[] result = new byte[]{};
        try {
            SecretKeySpec signingKey = null;
            signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), hmacSHA1);
            Mac mac = null;
            mac = Mac.getInstance(hmacSHA1);
            mac.init(signingKey);
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }

        // Stays empty unless doFinal returned, so a zero-length array means failure.
        return result;
    }

}
