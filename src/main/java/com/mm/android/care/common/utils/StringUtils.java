package com.mm.android.care.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text checks, the RTSP login secret of a device (the password kept encrypted with the device's
 * serial number as key, and read back with it) and encryption with the cloud's RSA public key.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean notNullNorEmpty(String text) {
        return !isNullOrEmpty(text);
    }

    /** The device password encrypted with the device's serial number; "" when it can't be. */
    public static String getRTSPAuthPassword(String password, String sn) {
        if (isNullOrEmpty(password) || isNullOrEmpty(sn)) {
            return "";
        }
        try {
            return Aes256Utiles.encrypt(sn, password);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Reverses getRTSPAuthPassword: the plain password; "" when it can't be read. */
    public static String decodeRTSPAuthString(String secret, String sn) {
        if (isNullOrEmpty(secret) || isNullOrEmpty(sn)) {
            return "";
        }
        try {
            return Aes256Utiles.decrypt(sn, secret);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text encrypted with an RSA public key (X.509, Base64), as Base64; "" on failure. */
    public static String encryptByPublicKey(String text, String publicKey) {
        if (text == null || isNullOrEmpty(publicKey)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text AES-CBC encrypted (PKCS5 padding) with the key and iv as UTF-8 bytes, as Base64; "" on failure. */
    public static String cbcEncrypt(String content, String key, String iv) {
        if (content == null || isNullOrEmpty(key) || isNullOrEmpty(iv)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A server address without surrounding blanks and trailing slashes. */
    public static String checkServerAddress(String address) {
        if (address == null) {
            return "";
        }
        String result = address.trim();
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
