// Stand-in for the maker's native cloud component (no registry serves it; the project lacks its
// sources). The device-password sealing with the account password is done for real (AES-256/CBC
// under a key derived from the account password, Base64 text). The P2P link to a device and the
// cloud commands need the maker's relay and servers: here there are none, so a connection request
// ends with an error and a cloud command returns no answer (its callers read that as a failure).
package com.mm.easy4IpApi;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Easy4IpComponentApi {
    /** The code that a connection request ends with when no relay can be reached. */
    public static final int ERROR_NO_CONNECTION = -1;

    private static final Easy4IpComponentApi INSTANCE = new Easy4IpComponentApi();

    public static Easy4IpComponentApi getInstance() {
        return INSTANCE;
    }

    public static Easy4IpComponentApi instance() {
        return INSTANCE;
    }

    /** The cloud tasks' short names: n() the instance, a/b open and seal a device password, h and m cloud commands. */
    public static Easy4IpComponentApi n() {
        return INSTANCE;
    }

    public String a(String key, String password) {
        return decryptPassword(key, password);
    }

    public String b(String key, String password) {
        return encryptPassword(key, password);
    }

    public String h(String deviceSn, String params) {
        return modifyDeviceName(deviceSn, params);
    }

    /** Sets the alarm server of the account's devices: a cloud command, so no answer here. */
    public String m(String params) {
        return null;
    }

    /** Seals a device password with the account password, as the cloud stores it. */
    public String encryptPassword(String key, String password) {
        if (password == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens what encryptPassword sealed; text that isn't sealed (a plain password) comes back as it is. */
    public String decryptPassword(String key, String password) {
        if (password == null || password.isEmpty()) {
            return password;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(password, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return password;
        }
    }

    public String encryptDevicePassword(String key, String password) {
        return encryptPassword(key, password);
    }

    public String decryptDevicePassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String decryptDevPassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String resolveDevicePassword(String key, String password) {
        return decryptPassword(key, password);
    }

    public String decrypt(String key, String password) {
        return decryptPassword(key, password);
    }

    public String transformPassword(String key, String password) {
        return encryptPassword(key, password);
    }

    public void requestConnection(String userName, String password, String deviceSn, String channelSn, Easy4IpCallback listener) {
        if (listener != null) {
            listener.onUpgradeResult(ERROR_NO_CONNECTION);
        }
    }

    public String setCloudAlarmPush(String deviceSn, String params) {
        return null;
    }

    public String modifyDeviceName(String deviceSn, String params) {
        return null;
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(Arrays.copyOf(digest, 16)));
        return cipher;
    }
}
