/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Both public methods first
 * fit the key to 32 characters and the IV to 16 characters, by truncating or by padding with '0'.
 * They then convert the key, the IV and the data to UTF-8 bytes and pass them to aesCrypt.
 * Ciphertext travels as text through CodecUtil.encode and CodecUtil.decode. Failures inside the
 * crypt step are printed and become an empty string, so a caller cannot tell a failure from empty
 * input.
 */
package com.ralrevel.add_device.utils;

import android.text.TextUtils;

import com.ralrevel.utils.CodecUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Keeps the first 16 characters or right-pads with '0'; for example "abc" becomes "abc"
     * followed by 13 zeros. Lengths are counted in chars, so the result is 16 bytes in UTF-8 only
     * when every char is ASCII.
     */
    private static String padKey16(String userPswd) {
        if (userPswd.length() > 16) {
            userPswd = userPswd.substring(0, 16);
        } else {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < 16 - userPswd.length(); i++) {
                result.append("0");
            }
            userPswd = userPswd + result;
        }
        return userPswd;
    }

    /**
     * Same rule as padKey16 with a length of 32, which gives a 32-byte AES-256 key for ASCII text;
     * "secret" becomes "secret" followed by 26 zeros.
     */
    private static String padKey32(String userPswd) {
        if (userPswd.length() > 32) {
            userPswd = userPswd.substring(0, 32);
        } else {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < 32 - userPswd.length(); i++) {
                result.append("0");
            }
            userPswd = userPswd + result;
        }
        return userPswd;
    }

    /**
     * Returns "" for null or empty input, for any decoding or cipher failure, and when aesCrypt
     * returns null, for example when a wrong key makes the padding check fail.
     */
    public static String decrypt(String key, String iv, String eDataStr) {
        if (TextUtils.isEmpty(eDataStr))
            return "";

        // Padding runs outside the try, so a null key or iv throws to the caller instead of
        // producing "".
        String iv2 = padKey16(iv);
        String key2 = padKey32(key);

        byte[] dData;

        try {
            dData = aesCrypt(CodecUtil.decode(eDataStr), key2.getBytes("UTF-8"), iv2.getBytes("UTF-8"), false);
            if (dData == null)
                return "";
            else
                eDataStr = new String(dData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return eDataStr;
    }

    /**
     * The reverse of decrypt: the UTF-8 plaintext is encrypted and the ciphertext is turned into
     * text by CodecUtil.encode. Empty input and any failure yield "".
     */
    public static String encrypt(String key, String iv, String dataString) {
        if (TextUtils.isEmpty(dataString))
            return "";

        String iv2 = padKey16(iv);
        String key2 = padKey32(key);

        byte[] eData = null;

        try {
            eData = aesCrypt(dataString.getBytes("UTF-8"), key2.getBytes("UTF-8"), iv2.getBytes("UTF-8"), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(eData==null)
            return "";

        String eDataString = CodecUtil.encode(eData);

        return eDataString;
    }

    /**
     * isEncrypt selects the cipher mode for both directions. The IV must be 16 bytes and the key
     * 16, 24 or 32 bytes, otherwise init throws and the method returns null.
     */
    private static byte[] aesCrypt(byte[] srcData, byte[] userKey, byte[] userIv, boolean isEncrypt) {
        byte[] resultBuf;

        try {
            SecretKeySpec key = new SecretKeySpec(userKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(userIv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//algorithm/mode/padding
            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, iv);
            resultBuf = cipher.doFinal(srcData);
        } catch (Exception e) {
            e.printStackTrace();
            resultBuf = null;
        }
        return resultBuf;
    }

}
