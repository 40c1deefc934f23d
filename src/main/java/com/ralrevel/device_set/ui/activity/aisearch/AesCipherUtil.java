/*
 * Decrypts a hex-encoded AES/CBC ciphertext into a string, with a key and IV built from fixed
 * values and the running app's identity. decrypt derives a 32-byte key with PBKDF2 from a fixed
 * seed string and a salt built from decimal character codes. It then hashes the seed's parsed
 * bytes together with bytes from the package name and version name to get the IV. aesDecrypt turns
 * the hex text into bytes and runs the cipher with both. The result therefore depends on the
 * calling app's package name and version name.
 */
package com.ralrevel.device_set.ui.activity.aisearch;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *@desc: AES解密，密钥由PBKDF2派生，IV由包名和版本号派生
 */

public class AesCipherUtil {

    /**
     * Any exception in the chain yields an empty string; a null from aesDecrypt also ends here,
     * because new String(null) throws.
     */
    public static String decrypt(Context context, String _ciphText) {
        try {
            final String b1 = getSeedString();
            final String b2 = buildSaltString();
            final int iterations = 1000;
            // 256 bits gives a 32-byte key, so the cipher runs as AES-256.
            final int outputKeyLength = 256;

            final byte[] keySpec = deriveKey(b1, b2, iterations, outputKeyLength);

            // The same seed serves twice: as PBKDF2 password characters for the key, and as parsed
            // decimal bytes for the IV.
            final String b3 = getSeedString();
            final byte[] b4 = getPackageInfoBytes(context);
            final byte[] ivSpec = deriveIv(b3, b4);

            byte[] aes = aesDecrypt(_ciphText, keySpec, ivSpec);

            // Decodes the plaintext bytes with the platform default charset.
            return new String(aes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null on any failure, such as bad hex, invalid padding, or a key or IV of the wrong
     * size.
     */
    private static byte[] aesDecrypt(String _ciphText, byte[] keySpec, byte[] ivSpec) {
        try {
            byte[] rawText = hexToBytes(_ciphText);
            SecretKeySpec key = new SecretKeySpec(keySpec, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivSpec));
            // doFinal removes the padding and throws if the input is not a whole number of 16-byte
            // blocks or the last block's padding is invalid.
            byte[] last_text = cipher.doFinal(rawText);

            return last_text;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getSeedString() {
        return "3-45-49-67-94-93-77-78-124-81-82-116-28-88-80-9";
    }

    // IV: 前16字节 SHA1(种子字节 + 包信息字节)
    private static byte[] deriveIv(String b3, byte[] b4) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] b_a = parseDecimalBytes(b3);
            byte[] ivInput = new byte[b_a.length + b4.length];
            System.arraycopy(b_a, 0, ivInput, 0, b_a.length);
            System.arraycopy(b4, 0, ivInput, b_a.length, b4.length);
            digest.update(ivInput);
            // SHA-1 gives 20 bytes; only the first 16 are kept, because a CBC IV must match the
            // 16-byte AES block size.
            byte[] ivSpec = Arrays.copyOfRange(digest.digest(), 0, 16);
            return ivSpec;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] deriveKey(String b1, String b2, int iterations, int outputKeyLength) throws Exception {
        PBEKeySpec keySpec = new PBEKeySpec(b1.toCharArray(), b2.getBytes(), iterations, outputKeyLength);
        SecretKeyFactory keyFactory;
        byte[] keySpec1;

        keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        keySpec1 = keyFactory.generateSecret(keySpec).getEncoded();
        return keySpec1;
    }

    // 16字节：包名前8字节 + 版本名前8字节
    private static byte[] getPackageInfoBytes(Context context) {
        String packageName = context.getPackageName();
        String packageVerName = "";
        try {
            // If the lookup fails the version stays empty, so bytes 8 to 15 of the result remain
            // zero.
            packageVerName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The array starts zeroed, so short names leave zeros behind; for example, version "1.0"
        // fills bytes 8 to 10 and leaves 11 to 15 as zero.
        byte[] b4 = new byte[16];
        byte[] packageBytes = packageName.getBytes();
        byte[] packageVerBytes = packageVerName.getBytes();
        System.arraycopy(packageBytes, 0, b4, 0, packageBytes.length > 8 ? 8 : packageBytes.length);
        System.arraycopy(packageVerBytes, 0, b4, 8, packageVerBytes.length > 8 ? 8 : packageVerBytes.length);

        return b4;
    }

    /**
     * Each comma-separated decimal becomes one char of the salt; PBKDF2 later uses the string's
     * getBytes() encoding.
     */
    private static String buildSaltString() {
        StringBuffer b2Buf = new StringBuffer();
        String ids = "71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86";
        String[] idArr = ids.split(",");

        for (int i = 0; i < idArr.length; i++) {
            b2Buf.append((char) Integer.parseInt(idArr[i]));
        }
        return b2Buf.toString();
    }

    private static byte[] parseDecimalBytes(String b3) {
        String[] decimalArr = b3.split("-");
        byte[] b3Bytes = new byte[decimalArr.length];
        for (int i = 0; i < decimalArr.length; i++) {
            Integer decimalVal = Integer.parseInt(decimalArr[i]);
            // Each value must lie within -128 to 127, or Byte.parseByte throws.
            b3Bytes[i] = Byte.parseByte(decimalVal.toString());
        }
        return b3Bytes;
    }

    /**
     * Reads two hex digits per byte, e.g. "1f" gives 1*16+15 = 31; an odd trailing digit is
     * ignored, and empty input returns null.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
