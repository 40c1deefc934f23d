// Stand-in for the device SDK class com.lorreno.common.configwifi.LCSmartConfig (outside code, not served): the native Wi-Fi smart
// config that hands a device the network's name and password (and writes the pairing sound to a file); a device, so a plain
// stand-in: it sends nothing and writes no sound file.
package com.lorreno.common.configwifi;

public class LCSmartConfig {
    public enum ConfigType {
        LCConfigWifi_Type_ALL
    }

    public static void startConfig(String deviceId, String ssid, String ssidPassword, String capabilities, ConfigType type,
                                   String audioFilePath, boolean withAudio, int timeoutMs, int times) {}

    public static void stopConfig() {}
}
