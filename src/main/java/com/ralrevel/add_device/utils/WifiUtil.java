/*
 * Wraps WifiManager to look up saved networks, to match the current connection against scan
 * results, and to leave the current network. The connection info, the scan results and the saved
 * configurations are cached in fields. refreshConnectionInfo reloads the connection info, and scan
 * reloads the other two. SSIDs reported by the system may be wrapped in double quotes, so lookups
 * either add quotes or strip them before comparing.
 */
package com.ralrevel.add_device.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiUtil {
    private WifiInfo connectionInfo;
    private List<WifiConfiguration> configuredNetworks;
    private final String packageName;
    private List<ScanResult> scanResults;
    private ArrayList<String> ssidList;
    private WifiManager wifiManager;

    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WIFICIPHER_INVALID
    }

    public WifiUtil(Context context) {
        this.packageName = "com.example.app";
        this.ssidList = new ArrayList<>();
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.connectionInfo = this.wifiManager.getConnectionInfo();
    }

    /**
     * Quotes a bare SSID to match the quoted form stored in WifiConfiguration.SSID, so home
     * becomes "home", while an SSID that already starts with a quote is used as given. Returns
     * null for empty input, when the saved list is unavailable, or when no entry matches.
     */
    public WifiConfiguration findConfiguration(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        if (!ssid.startsWith("\"")) {
            ssid = "\"" + ssid + "\"";
        }
        List<WifiConfiguration> configurations = this.wifiManager.getConfiguredNetworks();
        if (configurations == null) {
            return null;
        }
        Iterator<WifiConfiguration> it = configurations.iterator();
        while (it.hasNext()) {
            WifiConfiguration config = it.next();
            if (config.SSID.equals(ssid)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Leaves the current network only when it is a saved network and its SSID does not contain
     * deviceSSID. contains is used because the quoted current SSID still contains a bare
     * deviceSSID, so being on the device's own network leaves the connection in place.
     */
    public void disconnectCurrentWifi(String deviceSSID) {
        WifiInfo connectionInfo = refreshConnectionInfo();
        if (connectionInfo != null) {
            String SSID = connectionInfo.getSSID();
            WifiConfiguration configuration = findConfiguration(SSID);
            AppLogger.logInfo("30847", "" + SSID + "=disconnectCurrentWifi===" + connectionInfo.getSSID().equals(deviceSSID));
            if (!connectionInfo.getSSID().contains(deviceSSID) && configuration != null) {
                // disableNetwork stops the saved network from being joined again automatically,
                // and disconnect then drops the current link.
                this.wifiManager.disableNetwork(configuration.networkId);
                this.wifiManager.disconnect();
            }
        }
    }

    public WifiInfo refreshConnectionInfo() {
        this.connectionInfo = this.wifiManager.getConnectionInfo();
        return this.connectionInfo;
    }

    /**
     * Scans only when no results are cached, so the results may come from an earlier scan. Quotes
     * are stripped from both SSIDs before comparing, so "\"home\"" matches "home". Returns null
     * when nothing matches, when there are no results, or on any exception.
     */
    public ScanResult findCurrentScanResult() {
        if (this.wifiManager == null) {
            return null;
        }
        refreshConnectionInfo();
        if (this.connectionInfo.getSSID() != null) {
            try {
                if (this.scanResults == null) {
                    scan();
                }
                if (this.scanResults == null) {
                    return null;
                }
                for (ScanResult result : this.scanResults) {
                    if (result.SSID.replaceAll("\"", "").equals(this.connectionInfo.getSSID().replaceAll("\"", ""))) {
                        return result;
                    }
                }
                return null;
            } catch (Exception exp) {
                return null;
            }
        }
        return null;
    }

    public void enableWifi() {
        if (!this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * startScan only requests a scan, and getScanResults returns the latest results the system
     * holds, which may come from before this request.
     */
    public void scan() {
        this.wifiManager.startScan();
        this.scanResults = this.wifiManager.getScanResults();
        this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
    }
}
