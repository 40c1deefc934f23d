/*
 * Static helpers for the app's device screens: reading a coarse GPS position, a short vibration,
 * posting DMSSCommonEvent objects on the default EventBus, and writing a bitmap or copying a
 * temporary file to a path. They also map model, marking, serial-prefix and ability strings to
 * integer device type codes, hash strings, and open the Wi-Fi or app settings screens. The two
 * getDevTypeCodeBySerial overloads work together: the four-argument one starts from the
 * two-argument result and may replace it. The class keeps no state of its own; each method reads
 * only its arguments, the Context, or the ProviderManager account provider.
 */
package com.mm.android.mobilecommon.utils;

import org.greenrobot.eventbus.EventBus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CommonHelper {
    public CommonHelper() {
    }

    /**
     * Returns {longitude, latitude}: index 0 holds longitude and index 1 latitude. Both stay 0.0
     * in any of these cases: the location service is missing, the GPS provider is off, neither
     * location permission is granted, there is no last known fix, or an exception is thrown.
     */
    public static double[] getGpsInfo(Context context) {
        double[] latitudeAndLongitude = new double[]{0.0D, 0.0D};

        try {
            LocationManager locationManager = (LocationManager)context.getSystemService("location");
            if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                // Returns early only when both permissions are denied, where 0 means granted;
                // either permission alone lets the lookup go ahead.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    return latitudeAndLongitude;
                }

                // Reads only the cached last fix and requests no new one, so the result can be
                // stale or null.
                Location location = locationManager.getLastKnownLocation("gps");
                if (location != null) {
                    // The int cast drops the fractional degrees toward zero, so a longitude of
                    // 120.75 becomes 120.0 and a latitude of -33.9 becomes -33.0.
                    latitudeAndLongitude[0] = (double)((int)location.getLongitude());
                    latitudeAndLongitude[1] = (double)((int)location.getLatitude());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latitudeAndLongitude;
    }

    public static boolean isAndroidNorLater() {
        // Always true, so any caller's branch for earlier releases never runs.
        return true;
    }

    public static void longClickVibrator(Context context) {
        Vibrator vib = (Vibrator)context.getSystemService("vibrator");
        // A fixed 30 ms pulse used as feedback on a long click.
        vib.vibrate(30L);
    }

    public static void notifyDMSSCommonEvent(String type) {
        // Subscribers to DMSSCommonEvent on the default bus get an event with only the type set;
        // the overload below also attaches a Bundle.
        DMSSCommonEvent event = new DMSSCommonEvent(type);
        EventBus.getDefault().post(event);
    }

    public static void notifyDMSSCommonEvent(String type, Bundle bundle) {
        DMSSCommonEvent event = new DMSSCommonEvent(type);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Writes the bitmap to path as JPEG at quality 100. An existing file is deleted first, and if
     * that delete fails the method returns without writing. Missing parent directories are
     * created. Write errors are printed and not thrown, so the caller cannot tell whether the save
     * worked.
     */
    public static void savePhotoToLocal(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.exists()) {
            if (!file.delete()) {
                return;
            }
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileOutputStream fileoutputstream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
            fileoutputstream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the bytes of tempFileName to url after the same delete and mkdirs preparation as the
     * bitmap overload. The source file is left in place, and IO errors are only printed.
     */
    public static void savePhotoToLocal(String url, String tempFileName) {
        File tempFile = new File(tempFileName);
        File file = new File(url);
        if (file.exists()) {
            if (!file.delete()) {
                return;
            }
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileInputStream fileInputStream = new FileInputStream(tempFileName);
             FileOutputStream fileOutputStream = new FileOutputStream(url)) {
            byte[] buffer = new byte[1024];

            int byteread;
            while((byteread = fileInputStream.read(buffer)) != -1) {
                // Writes only byteread bytes, so the last, shorter chunk does not also write
                // leftover bytes from the previous read.
                fileOutputStream.write(buffer, 0, byteread);
            }

            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Refines the code from the two-argument lookup by the full model name and the ability string.
    public static int getDevTypeCodeBySerial(String serialPrefix, String deviceModel, String deviceMarking, String ability) {
        // Turning null into "" lets every contains call below run without a null check.
        serialPrefix = TextUtils.isEmpty(serialPrefix) ? "" : serialPrefix;
        deviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
        deviceMarking = TextUtils.isEmpty(deviceMarking) ? "" : deviceMarking;
        ability = TextUtils.isEmpty(ability) ? "" : ability;
        // The marking checks below replace this base code only when one of them matches, and the
        // first match in order wins. For example, "IPC-H3AE" already matches "IPC-H3A" (both give
        // 32), and any marking that starts with "ASC" gives 20.
        int devTypeCode = getDevTypeCodeBySerial(serialPrefix, deviceModel);
        if (deviceMarking.contains("IPC-WL46AP") || deviceMarking.contains("IPC-A42EN-S2-Cayenne")) {
            devTypeCode = 21;
        } else if (deviceMarking.contains("IPC-L26")) {
            devTypeCode = 9;
        } else if (deviceMarking.contains("ASC3202B") || deviceMarking.startsWith("ASC")) {
            devTypeCode = 20;
        } else if (deviceMarking.contains("HY-SAV849HA-G") || deviceMarking.contains("HY-SAV849HA-E")) {
            devTypeCode = 16;
        } else if (deviceMarking.contains("HY-FT121LD")) {
            devTypeCode = 22;
        } else if (deviceMarking.contains("IPC-WDS-S2-USA")) {
            devTypeCode = 24;
        } else if (deviceMarking.contains("ARC3000H") || deviceMarking.contains("ARC3800H")) {
            devTypeCode = 11;
        } else if (deviceMarking.contains("IPC-E2AP") || deviceMarking.contains("IPC-E4AP") || deviceMarking.contains("IPC-H2AE") || deviceMarking.contains("IPC-H4AE")) {
            devTypeCode = 25;
        } else if (deviceMarking.contains("IPC-H3A") || deviceMarking.contains("IPC-H5A") || deviceMarking.contains("IPC-H3AE") || deviceMarking.contains("IPC-H5AE")) {
            devTypeCode = 32;
        } else if (deviceMarking.contains("SD-MT1H2000HI-A") || deviceMarking.contains("SD-MT1H4000HI-A") || deviceMarking.contains("SD-MT1C2000NB-A") || deviceMarking.contains("SD-MT1C4000NB-A")) {
            devTypeCode = 26;
        } else if (deviceMarking.contains("IPC-H3B") || deviceMarking.contains("IPC-H5B")) {
            devTypeCode = 27;
        } else if (deviceMarking.contains("IPC-P3BP-360B") || deviceMarking.contains("IPC-P5BP-360B") || deviceMarking.contains("IPC-P3BP-PV-360B-Crystal") || deviceMarking.contains("IPC-P5BP-PV-360B-Crystal") || deviceMarking.contains("IPC-P3BP-PV-360B-Diamond") || deviceMarking.contains("IPC-P5BP-PV-360B-Diamond")) {
            devTypeCode = 28;
        } else if (deviceMarking.contains("IPC-C3AP") || deviceMarking.contains("IPC-C5AP")) {
            devTypeCode = 29;
        } else if (deviceMarking.contains("IPC-T3DP-IL") || deviceMarking.contains("IPC-T5DP-IL")) {
            devTypeCode = 31;
        } else if (deviceMarking.contains("IPC-H3D-3F") || deviceMarking.contains("IPC-H5D-5F")) {
            devTypeCode = 33;
        } else if (deviceMarking.contains("IPC-P3D-3FIL") || deviceMarking.contains("IPC-P5D-5FIL")) {
            devTypeCode = 34;
        } else if (deviceMarking.contains("IPC-C2KP-P") || deviceMarking.contains("IPC-C4KP-P")) {
            devTypeCode = 35;
        } else if (deviceMarking.contains("SD-MT2H3000NB-B") || deviceMarking.contains("SD-MT2H5000NB-C")) {
            devTypeCode = 36;
        } else if (deviceMarking.contains("SDT3A200-2F-NB-0400-C") || deviceMarking.contains("SDT3A400-4F-NB-0400-C") || deviceMarking.contains("SDT3A300-3F-NB-0400-A")) {
            devTypeCode = 37;
        } else if (deviceMarking.contains("SDT3A200-2F-NB1-0400-A")) {
            devTypeCode = 38;
        } else if (deviceMarking.contains("IPC-C26E")) {
            devTypeCode = 8;
        } else if (deviceMarking.contains("IPC-HDBW2449FP-AS-E2-IL-0280B")) {
            devTypeCode = 40;
        }

        // The ability string overrides everything. "Dormant" without "WORKMV2" gives 18, and
        // "Dormant,WORKMV2" gives 39 whatever the marking is. Without "Dormant", the marking code
        // or the base code stands.
        if (ability.contains("Dormant") && !ability.contains("WORKMV2")) {
            return 18;
        }
        return ability.contains("Dormant") && ability.contains("WORKMV2") ? 39 : devTypeCode;
    }

    /**
     * Model rules come first, exact names and then substrings in a fixed order. The serial prefix
     * is used only when no model rule matches. For example, model "DH-NVR4104" contains "NVR" and
     * gives 3; an empty model with prefix "IPC" gives 2; an unknown prefix gives -99.
     */
    public static int getDevTypeCodeBySerial(String serialPrefix, String deviceModel) {
        String temSerialPrefix = TextUtils.isEmpty(serialPrefix) ? "" : serialPrefix;
        String temDeviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
        if ("Ring1XX".equals(temDeviceModel)) {
            return 6;
        } else if ("DB11".equals(temDeviceModel)) {
            return 5;
        } else if ("DS11".equals(temDeviceModel)) {
            return 6;
        } else if (temDeviceModel.contains("IPC-C26E") || temDeviceModel.contains("ADC2W")) {
            return 8;
        } else if (temDeviceModel.contains("IPC-L26")) {
            return 9;
        } else if ("XVR".equals(temDeviceModel)) {
            return 3;
        } else if (temDeviceModel.contains("IPC-F46F")) {
            return 13;
        } else if (temDeviceModel.contains("IPC-F26F")) {
            return 14;
        } else if (temDeviceModel.toUpperCase().contains("DB6I")) {
            return 15;
        } else if (!temDeviceModel.toUpperCase().contains("VTO") && !temDeviceModel.equals("HUHUWBDVH-VT03221E")) {
            if (temDeviceModel.contains("NVR")) {
                return 3;
            } else if (!temDeviceModel.contains("DH-HY-SAV849HA-E") && !temDeviceModel.contains("DHI-HY-SAV849HAP-E") && !temDeviceModel.contains("DHI-HY-SAV849HAN-E")) {
                if (!temDeviceModel.contains("W452AD") && !temDeviceModel.contains("IPC-WL46")) {
                    if (temDeviceModel.toUpperCase().contains("DHI-ASC3202B") || temDeviceModel.toUpperCase().contains("ASC3202B")) {
                        return 20;
                    }

                    // Fall back to the device category
                    switch (temSerialPrefix) {
                        // Prefixes are matched exactly and case-sensitively, so "ipc" or "IPC2"
                        // fall to -99. A String switch throws NullPointerException on null, which
                        // the normalization above prevents.
                        case "IPDOME":
                        case "TPC-SD":
                        case "SD":
                            return 7;
                        case "TPC-BF":
                        case "IPC":
                        case "TPC":
                            return 2;
                        case "DB":
                        case "CHIME":
                        case "DOORBELL":
                            return 5;
                        case "DS":
                            return 24;
                        case "TS":
                            return 4;
                        case "ARC":
                            return 11;
                        case "BSC":
                            return 17;
                        case "DVR":
                        case "NVR":
                        case "XVR":
                        case "HCVR":
                            return 3;
                        case "VTH":
                            return 19;
                        case "VTO":
                            return 12;
                        case "IVSS":
                            return 10;
                        default:
                            return -99;
                    }
                } else {
                    return 21;
                }
            } else {
                return 16;
            }
        } else {
            return 12;
        }
    }

    /**
     * Each step multiplies by 32 (shift by 5), adds the char code minus 96 (so 'a' adds 1), and
     * reduces mod 11113. For "ab": 1, then 32+2 = 34. Characters below 'a' add negative amounts
     * and Java's % keeps the sign, so for example "0" gives -48. Results lie in -11112..11112, and
     * null or empty gives 0.
     */
    public static int strToHash(String str) {
        if (str != null && !str.isEmpty()) {
            int result = 0;

            for(int i = 0; i < str.length(); ++i) {
                result = ((result << 5) + (str.charAt(i) - 96)) % 11113;
            }

            return result;
        } else {
            return 0;
        }
    }

    public static boolean isIPType(int deviceType) {
        // Codes 1, 2 and 3 count as IP types. getDevTypeCodeBySerial returns 2 for the camera
        // prefixes and 3 for the recorder models and prefixes.
        return deviceType == 3 || deviceType == 2 || deviceType == 1;
    }

    public static boolean isIPType(Device device) {
        // A null device gives false instead of being dereferenced.
        return device != null && isIPType(device.getDeviceType());
    }

    public static boolean isLoadPhoto() {
        // True only when the icon's lastMD5 differs from avatarMD5. TextUtils.equals treats two
        // nulls as equal, so both null gives false, as does missing user info or a missing icon.
        if (ProviderManager.getAccountProvider().getUserInfo() != null && ProviderManager.getAccountProvider().getUserInfo().getUserIcon() != null) {
            return !TextUtils.equals(ProviderManager.getAccountProvider().getUserInfo().getUserIcon().lastMD5, ProviderManager.getAccountProvider().getUserInfo().getUserIcon().avatarMD5);
        } else {
            return false;
        }
    }

    public static String replaceNullContent(String content) {
        return content == null ? "" : content;
    }

    private static boolean hasSIMAbility(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        } else {
            // Needs "ESF" together with one of the three SIM markers; a null or empty model gives
            // false.
            return deviceModel.contains("ESF") && (deviceModel.contains("SIMCA") || deviceModel.contains("SIMV1") || deviceModel.contains("SIMSS"));
        }
    }

    public static boolean checkGooglePlayService(Context context) {
        // 0 is ConnectionResult.SUCCESS; any other status gives false.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    public static void gotoWifiSetting(Context context) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
        intent.setComponent(cn);
        PackageManager packageManager = context.getPackageManager();
        // When no activity resolves to the explicit Settings component, the generic Wi-Fi settings
        // action is used instead.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 131072);
        if (list.isEmpty()) {
            intent = new Intent("android.settings.WIFI_SETTINGS");
        }

        context.startActivity(intent);
    }

    public static void gotoPermissionSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI points the details screen at this app, where the user can change its
        // permissions.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        // The fallback is returned only when the package lookup throws; otherwise the installed
        // versionName is returned.
        String versionName = "2.60";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
