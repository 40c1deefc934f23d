package jp;

/** This phone's id as the app's preferences store it ("Phone_IMEI"), set when they open. */
public class DeviceInfo2 {
    private static String deviceId;

    public static void setDeviceId(String id) {
        deviceId = id;
    }
}
