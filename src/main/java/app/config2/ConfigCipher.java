/*
 * Decrypts hex-encoded configuration text with AES in CBC mode. The key comes from PBKDF2 over two
 * built-in values, and the IV mixes one of them with a salt built from the app's phone id and
 * version name. Because of that salt, ciphertext only decrypts under the device identity and
 * version it was made for. decrypt is the single public entry point and calls the private helpers
 * in a fixed order: key source and passphrase, key, IV, then AES. Every failure is logged and
 * turned into an empty string rather than thrown.
 */
package app.config2;

import android.content.Context;

import com.mm.android.care.common.utils.DeviceUtils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigCipher
{
    public static String decrypt(Context context, String hexStr)
    {
        try
        {
            String source = getKeySource();
            String passphrase = getPassphrase();
            // The key source is the PBKDF2 password and the passphrase is its salt; 256 bits gives
            // a 32-byte key, so AES-256 is used.
            byte[] key = deriveKey(source, passphrase, 1000, 256);
            byte[] iv = deriveIv(source, buildDeviceSalt(context));

            // If aesDecrypt fails it returns null, and new String(null) then throws, which the
            // catch below turns into "".
            byte[] raw = aesDecrypt(hexStr, key, iv);
            // Decodes with the platform default charset, not an explicit one.
            String str = new String(raw);
            return str;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    private static byte[] aesDecrypt(String hexStr, byte[] key, byte[] iv)
    {
        try
        {
            byte[] content = hexToBytes(hexStr);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // PKCS7Padding must match the padding used when the data was encrypted, or doFinal
            // throws a padding error.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec,ivParameterSpec);
            byte[] resultBytes = cipher.doFinal(content);
            return resultBytes;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Key source as dash-separated signed byte values.
     */
    private static String getKeySource()
    {
        String source = "0" + "-" + "0" + "-" + "0" + "-" + "0" + "-" + "0"
                + "-" + "0" + "-" + "0" + "-" + "0" + "-" + "0" + "-"
                + "0" + "-" + "0" + "-" + "0" + "-" + "0" + "-" + "0"
                + "-" + "0" + "-" + "0";
        return source;
    }

    /**
     * Hashes the key-source bytes followed by the 16-byte salt with SHA-1 and keeps the first 16
     * of the 20 digest bytes, which is exactly one AES block as CBC needs.
     */
    private static byte[] deriveIv(String source, byte[] salt)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            byte[] sourceBytes = toKeyBytes(source);
            byte[] iv = new byte[sourceBytes.length + salt.length];
            System.arraycopy(sourceBytes, 0, iv, 0, sourceBytes.length);
            System.arraycopy(salt, 0, iv, sourceBytes.length, salt.length);
            sha.update(iv);
            byte[] tmpIv = Arrays.copyOfRange(sha.digest(), 0, 16);
            return tmpIv;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * keySize is in bits, so 256 yields 32 bytes; iterations and salt must match those used to
     * encrypt.
     */
    private static byte[] deriveKey(String password, String salt,
                                    int iterations, int keySize) throws Exception
    {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(),
                salt.getBytes(), iterations, keySize);
        SecretKeyFactory factory = SecretKeyFactory
                .getInstance("PBKDF2WithHmacSHA1");
        byte[] tmpKey = factory.generateSecret(pbeKeySpec).getEncoded();
        return tmpKey;
    }

    /**
     * Salt: app phone id (first 8 bytes); app version name (first 8 bytes)
     */
    private static byte[] buildDeviceSalt(Context context)
    {
        String appPhoneId = DeviceUtils.getAppPhoneId(context);
        String appVersionName = DeviceUtils.getAppVersionName(context);

        // The salt is always 16 bytes: bytes 0..7 hold the phone id and bytes 8..15 hold the
        // version name. Each part is truncated to 8 bytes or left zero-padded, e.g. version "1.2"
        // fills bytes 8..10 and leaves 11..15 zero.
        byte[] salt = new byte[16];
        byte[] phoneGuidBytes = appPhoneId.getBytes();
        byte[] phoneModelBytes = appVersionName.getBytes();
        System.arraycopy(phoneGuidBytes, 0, salt, 0, phoneGuidBytes.length > 8 ? 8 : phoneGuidBytes.length);
        System.arraycopy(phoneModelBytes, 0, salt, 8, phoneModelBytes.length > 8 ? 8 : phoneModelBytes.length);
        return salt;
    }

    /**
     * Passphrase built from comma-separated character codes.
     */
    private static String getPassphrase()
    {
        StringBuffer buffer = new StringBuffer();
        String passphrase = "0" + "," + "0" + "," + "0" + "," + "0" + ","
                + "0" + "," + "0" + "," + "0" + "," + "0" + "," + "0"
                + "," + "0" + "," + "0" + "," + "0" + "," + "0" + ","
                + "0" + "," + "0" + "," + "0";
        String[] passArrays = passphrase.split(",");
        for (int i = 0; i < passArrays.length; i++)
        {
            // Each comma-separated decimal number becomes one char of the passphrase.
            buffer.append((char) Integer.parseInt(passArrays[i]));
        }
        return buffer.toString();
    }

    private static byte[] toKeyBytes(String password)
    {
        String[] sourceLiterals = password.split("-");
        byte[] keyBytes = new byte[sourceLiterals.length];
        for (int i = 0; i < keyBytes.length; i++)
        {
            // Parsing through int and back normalises the text, e.g. "007" becomes "7".
            // Byte.parseByte then requires -128..127 and throws outside it.
            String tmp = String.valueOf(Integer.parseInt(sourceLiterals[i]));
            keyBytes[i] = Byte.parseByte(tmp);
        }
        return keyBytes;
    }

    public static byte[] hexToBytes(String src)
    {
        if (src.length() < 1)
            return null;
        // An odd-length input drops its last character. For a single-line file, this discards the
        // trailing '\n' that ConfigLoader appends. Example: "0aFF" gives {10, -1}.
        byte[] encrypted = new byte[src.length() / 2];
        for (int i = 0; i < src.length() / 2; i++)
        {
            int high = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(src.substring(i * 2 + 1, i * 2 + 2), 16);
            encrypted[i] = (byte) (high * 16 + low);
        }
        return encrypted;
    }
}
