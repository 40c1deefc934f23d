package com.mm.android.mobilecommon.utils;

import com.mm.android.care.common.utils.Aes256Utils;

/**
 * Encrypts the local devices' records that go to the cloud: the device id (did) is the record's
 * key encrypted with the account name, and the device's address, user and password are encrypted
 * with that key (ByDid). Each call takes the key first, then the text; a failure gives "".
 */
public class SynchronizeLocalDeviceHelper {

    public static String getEncryptStr(String key, String text) {
        try {
            return Aes256Utils.getEncryptStr(text, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDecryptStr(String key, String cipherText) {
        try {
            return Aes256Utils.getDecryptStr(cipherText, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getEncryptStrByDid(String did, String text) {
        return getEncryptStr(did, text);
    }

    public static String getDecryptStrByDid(String did, String cipherText) {
        return getDecryptStr(did, cipherText);
    }
}
