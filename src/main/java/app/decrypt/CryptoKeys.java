/*
 * Exposes two static strings that the image loader passes as its decryption credentials.
 */
package app.decrypt;

public class CryptoKeys {
    private static String key = "";
    private static String iv = "";
    public static String getKey() {
        return key;
    }

    public static String getIv() {
        return iv;
    }
}
