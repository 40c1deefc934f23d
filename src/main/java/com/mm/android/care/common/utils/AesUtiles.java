package com.mm.android.care.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption of the security-code info that the cloud hands out encrypted.
 */
public class AesUtiles {

    /**
     * Decrypts Base64 cipherText with the given key (16, 24 or 32 bytes), the first 16 bytes of
     * random (padded with zeros) being the IV. Returns "" when it can't be decrypted.
     */
    public static String aesDecodeStr3(String random, byte[] key, String cipherText) {
        try {
            byte[] iv = Arrays.copyOf(random.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
