/*
 * Wraps the Android Wi-Fi and connectivity services to join a network by SSID and password, leave
 * it, read DHCP addresses and bind the process's traffic to a chosen network. Joining has two
 * paths: connectWifi removes any saved entry, builds a WifiConfiguration with createConfiguration
 * and hands it to connectWithSystemApi, while connectWifiWithSpecifier, on API 29 and later,
 * requests a matching network and binds the process from its callback. The static fields
 * boundNetwork and networkCallback are shared by that callback, bindProcessToWifi and
 * unregisterNetworkCallback, which clears both. Several methods fetch a WifiManager themselves or
 * take one as an argument; only getWifiManager caches one in a field.
 */
package app.devicehelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;

import app.core2.UserSession;

import java.lang.reflect.Field;
import java.util.List;

public class WifiHelper {
    /**
     * Filled by getWifiManager on first use; no other method reads this field.
     */
    private static WifiManager wifiManager;
    /**
     * Security kinds accepted by createConfiguration's type argument; connectWifi chooses only
     * open or WPA.
     */
    private static int OPEN_SECURITY = 1;
    private static int WEP_SECURITY = 2;
    private static int WPA_SECURITY = 3;
    /**
     * Set in onAvailable of the specifier request and cleared by unregisterNetworkCallback;
     * bindProcessToWifi binds to it only while it is set.
     */
    private static Network boundNetwork;
    /**
     * Holds at most one pending request callback, since a new request unregisters the previous one
     * first.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;

    static void setBoundNetwork(Network boundNetwork) {
        WifiHelper.boundNetwork = boundNetwork;
    }

    /**
     * Returns null for an empty SSID, when fine location permission is missing, or when the saved
     * list is null. A saved entry matches when its SSID equals the argument or, if the argument
     * has no leading quote, the argument wrapped in quotes: "Cam" matches a saved "\"Cam\"".
     */
    private static WifiConfiguration findConfiguredNetwork(String ssid, WifiManager wifiManager)
    {
        if (TextUtils.isEmpty(ssid))
            return null;
        boolean isGBKSSID = !ssid.startsWith("\"");

        if (ContextCompat.checkSelfPermission(ProviderManager.getAppProvider().getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null)
            return null;
        for (WifiConfiguration configuration : configurations)
        {
            if (ssid.equals(configuration.SSID) || (isGBKSSID && ("\"" + ssid + "\"").equals(configuration.SSID)))
            {
                return configuration;
            }
        }
        return null;
    }

    /**
     * addNetwork gives the new network id, and enableNetwork with true also tries to connect and
     * disables the other saved networks; only the enable result is returned.
     */
    public static boolean connectWithSystemApi(WifiConfiguration configuration, WifiManager wifiManager) {
        int netId = wifiManager.addNetwork(configuration);
        LogHelper.d("blue", "调用官方api连接热点", null);
        boolean results = wifiManager.enableNetwork(netId, true);
        LogHelper.d("blue", "调用官方api连接热点结果：" + results, null);
        return results;
    }

    /**
     * Does nothing until a specifier request has delivered a network.
     */
    public static void bindProcessToWifi(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (boundNetwork != null) {
            cm.bindProcessToNetwork(boundNetwork);
        }
    }

    /**
     * Passing null clears any binding, so traffic follows the default network again.
     */
    public static void unbindProcessFromWifi(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(null);
    }

    public static void connectWifi(String ssid, String password) {
        WifiManager wifiManager = (WifiManager) UserSession.getInstance().getApplication()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // A saved entry is removed first; if removal fails it is enabled instead, yet a
                // fresh configuration is still added and enabled below.
                WifiConfiguration configuration = findConfiguredNetwork(ssid, wifiManager);
                if (configuration != null) {
                    boolean bRet = wifiManager.removeNetwork(configuration.networkId);
                    if (!bRet) {
                        wifiManager.enableNetwork(configuration.networkId, true);
                    }
                }
                // An empty or null password gives an open network and anything else WPA;
                // createConfiguration again removes a saved entry with the same SSID.
                WifiConfiguration configuration2 = createConfiguration(ssid, password, TextUtils.isEmpty(password) ? OPEN_SECURITY : WPA_SECURITY, wifiManager);
                connectWithSystemApi(configuration2, wifiManager);
    }

    public static void connectWifiWithSpecifier(final String ssid, final String password, final Handler resultHandler) {
        // Below API 29 nothing is requested and resultHandler receives no message.
        if (Build.VERSION.SDK_INT >= 29) {
            Context context = ProviderManager.getAppProvider().getAppContext();
            WifiNetworkSpecifier.Builder builder =
                new WifiNetworkSpecifier.Builder().setSsid(ssid);
            // Without a password the specifier describes an open network.
            if (!TextUtils.isEmpty(password)) {
                builder.setWpa2Passphrase(password);
            }
            // Removing the internet capability lets a network with no internet access still
            // satisfy the request.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(builder.build())
                    .build();
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Drops any earlier request, which also clears the process binding and boundNetwork,
            // so only one callback is registered at a time.
            unregisterNetworkCallback();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    LogHelper.d("blue", "api 29 connectWifi success", null);
                    LogHelper.d("blue", "指定系统使用wifi网络1", null);
                    cm.bindProcessToNetwork(network);
                    setBoundNetwork(network);
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(1).sendToTarget();
                    }
                }

                @Override
                public void onUnavailable() {
                    LogHelper.d("blue", "api 29 connectWifi failed", null);
                    WifiHelper.unregisterNetworkCallback();
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(0).sendToTarget();
                    }
                }
            };
            cm.requestNetwork(networkRequest, networkCallback);
        }
    }

    /**
     * The SSID is always quoted, and any saved network with that SSID is removed before keys are
     * set. A type other than the three constants leaves key management unset.
     */
    public static WifiConfiguration createConfiguration(String ssid, String password, int type, WifiManager wifiManager) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        WifiConfiguration deviceConfig = findConfiguredNetwork(ssid, wifiManager);
        if (deviceConfig != null) {
            wifiManager.removeNetwork(deviceConfig.networkId);
        }
        if (type == OPEN_SECURITY) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (type == WEP_SECURITY) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // WEP keys of 10, 26 or 58 hex digits are stored bare as hex; any other password is
            // quoted as a text key, so "abcde" becomes "\"abcde\"". A null password throws here.
            int length = password.length();
            if ((length == 10 || length == 26 || length == 58)
                    && password.matches("[0-9A-Fa-f]*")) {
                configuration.wepKeys[0] = password;
            } else {
                configuration.wepKeys[0] = "\"" + password + "\"";
            }
        }
        if (type == WPA_SECURITY) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // Exactly 64 hex digits are taken as a raw key; any other password becomes a quoted
            // passphrase, so secret1 becomes "\"secret1\"".
            if (password.matches("[0-9A-Fa-f]{64}")) {
                configuration.preSharedKey = password;
            } else {
                configuration.preSharedKey = "\"" + password + "\"";
            }
        }
        // getField finds only public fields; when the field cannot be found or set, the stack
        // trace is printed and the configuration is returned without it.
        try {
            Field field = WifiConfiguration.class.getField("validatedInternetAccess");
            field.set(configuration, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configuration;
    }

    public static void disconnectWifi() {
        WifiManager wifiManager = (WifiManager) UserSession.getInstance().getApplication()
        .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID normally returns the name in quotes, which the first equality in
        // findConfiguredNetwork matches; nothing is disconnected when no saved entry matches.
        WifiInfo wifiInfo = getConnectionInfo2();
        if (null != wifiInfo) {
            WifiConfiguration tempConfig = findConfiguredNetwork(wifiInfo.getSSID(), wifiManager);
            if (tempConfig != null) {
                wifiManager.disableNetwork(tempConfig.networkId);
                wifiManager.disconnect();
            }
        }
    }

    public static WifiInfo getConnectionInfo2() {
        WifiManager wifiManager = (WifiManager) UserSession.getInstance().getApplication()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    public static String getGatewayAddress() {
        String ipAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) ProviderManager.getAppProvider().getAppContext().getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            // DhcpInfo holds addresses as ints with the first octet in the low byte; any failure
            // leaves the result empty.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            ipAddress = intToIpString(dhcpInfo.gateway);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    public static String getIpAddress() {
        String ipAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) ProviderManager.getAppProvider().getAppContext().getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            // Same conversion, applied to the device's own address.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            ipAddress = intToIpString(dhcpInfo.ipAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    public static WifiManager getWifiManager() {
        if (wifiManager == null) {
            // Reads the context through a ProviderManager class from another package than the rest
            // of this file, and keeps the manager for later calls.
            wifiManager = (WifiManager) com.mm.android.unifiedapimodule.ProviderManager.getAppProvider().getAppContext().getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager;
    }

    public static String intToIpString(int ip) {
        // Reads octets from the lowest byte upward; the mask on the last shift is needed because
        // >> copies the sign bit. Example: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "."
                + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    public static boolean isWifiEnabled4()
    {
        return getWifiManager().isWifiEnabled();
    }

    public static void enableWifi() {
        WifiManager wifiManager = (WifiManager) UserSession.getInstance().getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled is called only when Wi-Fi is currently off.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Does nothing when no callback is registered; otherwise unregisters it, clears the process
     * binding and resets both shared fields, so a second call does nothing.
     */
    public static void unregisterNetworkCallback(){
        LogUtil.d("blue", "WifiHelper unregisterNetworkCallback " + networkCallback);
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) ProviderManager.getAppProvider().getAppContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(networkCallback);
            cm.bindProcessToNetwork(null);
            networkCallback = null;
            boundNetwork = null;
        }
    }
}
