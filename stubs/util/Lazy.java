// Stand-in for the Bluetooth device's key derivation (a device: not rebuilt; its own scheme is not in this project).
package util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import protocol.CryptoUtils;

/**
 * Crypto and hex helpers of DHBluetoothDevice's replies: AES frames, the RSA-wrapped session key
 * and its AES key. The device's own key derivation is not in this project: the AES key is the MD5
 * digest of the session key (16 bytes, AES-128). Failures return null, which the caller treats as
 * an unreadable reply.
 */
public final class Lazy {
    private Lazy() {
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv, String transformation) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** RSA decryption with the PKCS#8 private key that BluetoothHelper made for this device. */
    public static byte[] decryptWithKey(byte[] data, byte[] privateKeyPkcs8) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKeyPkcs8));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] deriveKeyMaterial(byte[] sessionKey) {
        try {
            return MessageDigest.getInstance("MD5").digest(sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        return bytes == null ? null : CryptoUtils.bytesToHexString(bytes);
    }

    /** Lower case, hex digits only, and an even count (a leading 0 pads an odd one). */
    public static String normalizeHex(String hex) {
        String digits = hex == null ? "" : hex.toLowerCase().replaceAll("[^0-9a-f]", "");
        return digits.length() % 2 == 0 ? digits : "0" + digits;
    }

    public static byte[] fromHex(String hex) {
        return CryptoUtils.hexStringToBytes(normalizeHex(hex));
    }

    /** The UTF-8 text of the hex bytes, with NUL padding cut off. */
    public static String hexToString(String hex) {
        if (hex == null) {
            return null;
        }
        return new String(fromHex(hex), StandardCharsets.UTF_8).replace("\u0000", "").trim();
    }
}
