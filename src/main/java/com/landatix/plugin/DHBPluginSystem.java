/*
 * Answers JS bridge queries about the app, device, network, Bluetooth and Wi-Fi, and opens the
 * system or app-details settings screens. Each query reads from engine.getActivity() at call time,
 * so results reflect whatever activity is attached when JS calls in. Several methods turn failures
 * into fallback values such as an empty app name, "unknow" or false, while getWIFISSID throws
 * RuntimeException with a reason instead. pluginInitialize loads dhbpluginSystem.js and blocks
 * until the engine reports that it was evaluated.
 */
package com.landatix.plugin;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import bridge.BridgePlugin;

@Keep
public class DHBPluginSystem extends BridgePlugin {
    private static final String TAG = "DHBPluginSystem";

    @Keep
    public Map<String, Object> getAppInfo() {
        PackageManager packageManager = engine.getActivity().getPackageManager();
        String packageName = engine.getActivity().getPackageName();
        // Defaults returned when getPackageInfo or getAppName throws: appName "", appVersion ""
        // and appBuildVersion 0, while appIdentifier still carries the package name.
        String appName = "";
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appName = getAppName(engine.getActivity());
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appName", appName);
        map.put("appVersion", versionName);
        map.put("appBuildVersion", versionCode);
        map.put("appIdentifier", packageName);
        return map;
    }

    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {}
        // Uses "Unknown" when the package lookup failed, and the application label otherwise.
        final String appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
        return appName;
    }

    @Keep
    public String getNetworkConnectionType() {
        // Returns "wifi" or "cellular" for the active network's legacy type. The exact string
        // "unknow" is returned for a missing service, for no active network, for any other type
        // such as Ethernet, and when an exception is thrown.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) engine.getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return "unknow";
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "unknow";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "cellular";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknow";
    }

    @Keep
    public Boolean getSystemBlueToothState() {
        // getDefaultAdapter returns null on devices without Bluetooth, which reports false, the
        // same as Bluetooth being switched off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.d(TAG, "设备不支持蓝牙");
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    @Keep
    public Map<String, Object> getSystemInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("os", "Android");
        map.put("systemVersion", Build.VERSION.RELEASE);
        map.put("systemName", "Android");
        map.put("deviceName", Build.DEVICE);
        // deviceUUID carries Build.BOARD, the board name, so devices built on the same board
        // report the same value.
        map.put("deviceUUID", Build.BOARD);
        map.put("deviceModelName", Build.MODEL);
        return map;
    }

    @Keep
    public String getWIFISSID() throws RuntimeException {
        try {
            WifiManager wifiManager = (WifiManager) engine.getActivity()
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                throw new RuntimeException("WiFi service unavailable");
            }
            // Android 12+ (API level 31+): 检查位置权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A denied fine-location permission stops here with its own message, which the
                // catch below prefixes.
                if (engine.getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == android.content.pm.PackageManager.PERMISSION_DENIED) {
                    throw new RuntimeException("Location permission required for WiFi info");
                }
            }
            android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A network id of -1 means no configured network is currently connected.
            if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
                throw new RuntimeException("Not connected to WiFi network");
            }
            String ssid = wifiInfo.getSSID();
            // Android wraps a UTF-8 SSID in double quotes, so "\"Home\"" becomes Home; an SSID
            // without surrounding quotes is returned unchanged.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (Exception e) {
            // Every failure above, including the deliberate throws, is rewrapped here, so callers
            // always see the "Failed to get WiFi SSID: " prefix followed by the original message.
            throw new RuntimeException("Failed to get WiFi SSID: " + e.getMessage());
        }
    }


    public void injectJS() throws IOException, InterruptedException {

        // 1. 打开 Asset 中的 JS 文件
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginSystem.js");

        // 2. 读取文件内容
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsBuilder = new StringBuilder();
        // Lines are appended with no separator, so the script must not depend on line breaks; a //
        // comment, for example, would swallow the code joined after it.
        String line;
        do {
            line = reader.readLine();
            if (line != null) {
                jsBuilder.append(line);
            }
        } while (line != null);

        reader.close();
        inputStream.close();

        // 3. 将 JS 代码注入到 engine 中
        String jsCode = jsBuilder.toString();
        // The one-element array lets the anonymous callback set a flag that this method can read.
        // The loop polls it every 100 ms with no timeout, so the method returns only after
        // onReceiveValue has run.
        Boolean[] a = { false };
        engine.evaluateScript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                a[0] = true;
            }
        });

        // 等待 JS 执行完成
        while (a[0] == false){
            Thread.sleep(100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Keep
    public Boolean openAppSetting(){
        try {
            Context context = engine.getActivity();
            if(context == null){
                Log.e(TAG, "activity is null");
                return false;
            }

            Intent intent = new Intent();
            // Opens this app's details page in system settings through a package: URI; any failure
            // to start it, such as no matching activity, returns false.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri); context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Keep
    public Boolean openSystemSetting(){
        try {
            Context context = engine.getActivity();
            if(context == null){
                Log.e(TAG, "activity is null");
                return false;
            }
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void pluginInitialize(String args) {
        Log.d("TAG","TAG");
        try {
            // injectJS blocks until evaluation reports back, so initialization does not return
            // before the script has run.
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
