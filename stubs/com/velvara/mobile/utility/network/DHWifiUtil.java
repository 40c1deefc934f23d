// Stand-in for the outside Wi-Fi utility com.velvara.mobile.utility.network.DHWifiUtil (not served):
// only the members the app calls, done through Android's WifiManager.
package com.velvara.mobile.utility.network;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class DHWifiUtil {
    private final WifiManager wifiManager;

    public DHWifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The scan result of the Wi-Fi the phone is connected to, or null. */
    public ScanResult b() {
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        List<ScanResult> results = wifiManager.getScanResults();
        if (info == null || info.getSSID() == null || results == null) {
            return null;
        }
        String ssid = info.getSSID().replace("\"", "");
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) {
                return result;
            }
        }
        return null;
    }
}
