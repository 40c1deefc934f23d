package deviceinfo;

/** This phone's device data that the start reads from the app's properties: the encryption key. */
public class DeviceInfo2 {
    private static String encryptKey;

    public static void setEncryptKey(String key) {
        encryptKey = key;
    }

    public static String cryptKey() {
        return encryptKey;
    }
}
