/*
 * Exposes permission handling to the JavaScript bridge: request asks the OS for the Android
 * permissions behind a named capability, and getState reports that capability as one of four
 * status strings. Both go through getAndroidPermission, which maps a case-insensitive name such as
 * "Camera" or "PhotoLibrary" to the permission list for the running SDK level, and returns null
 * for names it does not know. pluginInitialize injects the matching JS asset when the plugin
 * starts.
 */
package com.landatix.plugin;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvara.permission.PermissionUtil;

import java.io.IOException;

import bridge.BridgePlugin;
import bridge.PluginCallback;

import permission.PermissionChecker;

@Keep
public class DHBPluginPermissions extends BridgePlugin {



    /**
     * Status strings handed back to JS through pluginCallback.success; notSupported is also
     * returned for unknown capability names instead of an error.
     */
    public static final String authorized = "authorized";
    public static final String denied  = "denied";
    public static final String notDetermined  = "notDetermined";
    public static final String notSupported  = "notSupported";

    /**
     * Capability names accepted from JS; isSupportedPermission compares against them ignoring
     * case, but the notification checks in request and getState use exact equals.
     */
    final String bluetooth = "Bluetooth";
    final String location = "Location";
    final String notification = "Notification";
    final String camera = "Camera";
    final String photoLibrary = "PhotoLibrary";
    final String microphone = "Microphone";

    private String[] getAndroidPermission(String type){
        // Lower-casing first lets "photoLibrary" and "PHOTOLIBRARY" match the same case; a null
        // type throws NullPointerException here.
        type = type.toLowerCase();
        switch (type) {
            case "bluetooth":
                // From Android 12 (API 31) Bluetooth access is split into scan, advertise and
                // connect permissions; older releases use the single BLUETOOTH permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT
                    };
                } else {
                    return new String[]{
                            Manifest.permission.BLUETOOTH
                    };
                }

            case "location":
                return new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                };

            case "notification":
                return new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                };

            case "camera":
                return new String[]{ Manifest.permission.CAMERA };

            case "photolibrary":
                // From Android 13 (API 33) media access uses READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO; earlier releases use the external-storage pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                    };
                } else {
                    return new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                }

            case "microphone":
                return new String[]{ Manifest.permission.RECORD_AUDIO };
            default:
                return null;
        }
    }

    private boolean isSupportedPermission(String type){
        return bluetooth.equalsIgnoreCase(type) ||
                location.equalsIgnoreCase(type) ||
                notification.equalsIgnoreCase(type) ||
                camera.equalsIgnoreCase(type) ||
                photoLibrary.equalsIgnoreCase(type) ||
                microphone.equalsIgnoreCase(type);
    }

    /**
     * 申请权限
     * @param webArguments 权限类型
     * @param pluginCallback 回调
     */
    @Keep
    public void request(String webArguments, PluginCallback pluginCallback) {
        FragmentActivity activity = engine.getActivity();
        // Reports a missing activity through the callback rather than throwing.
        if(activity == null){
            pluginCallback.error(new NullPointerException("Context is null"));
            return;
        }

        String[] perm = getAndroidPermission(webArguments);
        if(perm == null){
            pluginCallback.success(notSupported);
            return;
        }

        // Exact match: only "Notification" with this capitalisation returns early when
        // notifications are already enabled; any other spelling goes straight to the permission
        // request below.
        if(webArguments.equals(notification)){
            boolean enabled = PermissionChecker.isNotificationEnabled(activity);
            if(enabled){
                pluginCallback.success(authorized);
                return ;
            }
        }

        final PermissionUtil mPermissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
        });
        // Posts the request to the UI thread; pluginCallback is not handed on from here, so this
        // path sends no status back.
        activity.runOnUiThread(() -> mPermissionUtil.requestPermissions(activity, perm));
    }


    /**
     * 获取权限状态
     * @param webArguments 权限类型
     * @param pluginCallback 回调
     */
    @Keep
    public void getState(String webArguments, PluginCallback pluginCallback){
        // Unknown names are rejected before the activity is checked, so they get notSupported even
        // when no activity is attached.
        if(!isSupportedPermission(webArguments)){
            pluginCallback.success(notSupported);
            return;
        }

        FragmentActivity activity = engine.getActivity();
        if(activity == null){
            pluginCallback.error(new NullPointerException("Context is null"));
            return;
        }

        String[] perm = getAndroidPermission(webArguments);
        if(perm == null){
            pluginCallback.success(notSupported);
            return;
        }

        // Notification state is handed to PermissionChecker.checkNotificationState together with
        // the callback, which answers in place of the checks below.
        if(notification.equals(webArguments)){
            PermissionChecker.checkNotificationState(activity, pluginCallback);
            return;
        }

        // Example: a granted camera gives authorized, a camera refused once (rationale flag true)
        // gives denied, and one never asked gives notDetermined. Only perm[0] is consulted for the
        // rationale, so for Bluetooth on API 31+ that is BLUETOOTH_SCAN.
        boolean enabled = PermissionChecker.hasPermissions(activity, perm);
        String result = notDetermined;
        if(enabled){
            result = authorized;
        }else {
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm[0]);
            result = shouldShow ? denied : notDetermined;
        }
        pluginCallback.success(result);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    @Keep
    public void pluginInitialize(String args) {
        Log.d("TAG","TAG");
        try {
            // Loads dhbpluginPermissions.js into the engine; a read failure or interruption is
            // printed and initialization carries on.
            injectJSCodeFromAsset("dhbpluginPermissions.js");
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

}
