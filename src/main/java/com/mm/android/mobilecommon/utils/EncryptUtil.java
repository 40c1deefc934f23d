package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

/**
 * Encryption of the app's own local picture files (snapshots stored below Android R). The app's key
 * is not in the tree: each install makes a random AES key on first use and keeps it in SPUtils'
 * default preferences, so the files an install writes read back there. Data layout: a 16-byte IV,
 * then AES/CBC/PKCS5 cipher text.
 */
public class EncryptUtil {

    private static final String KEY_PREFERENCE = "local_picture_key";
    private static final int IV_LENGTH = 16;

    private static synchronized SecretKeySpec key() {
        String stored = (String) SPUtils.get(KEY_PREFERENCE, "");
        if (TextUtils.isEmpty(stored)) {
            byte[] raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            stored = Base64.encodeToString(raw, Base64.NO_WRAP);
            SPUtils.put(KEY_PREFERENCE, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return out;
    }

    /**
     * Throws when the data was not written by encrypt (too short, or padding that does not check).
     */
    public static byte[] decrypt(byte[] data) throws Exception {
        if (data == null || data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not encrypted data");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /**
     * Writes srcPath encrypted to destPath; false when reading, encrypting or writing fails.
     */
    public static boolean encryptImageFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(new File(srcPath));
             FileOutputStream out = new FileOutputStream(new File(destPath))) {
            out.write(encrypt(IOUtils.toByteArray(in)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
