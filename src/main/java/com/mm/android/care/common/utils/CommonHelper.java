/*
 * Static helpers: a small string hash, mapping of device type and model strings to numeric type
 * codes, opening Wi-Fi settings, decrypting the "SV" value from an encrypted payload, a short
 * vibration, and posting DMSSCommonEvent objects on the default EventBus. The methods share no
 * state and can be called in any order.
 */
package com.mm.android.care.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.Sha256Utils;
import com.mm.android.mobilecommon.utils.StringUtils;

import org.json.JSONObject;

public class CommonHelper {
    /**
     * Rolling hash whose magnitude stays below 11113; a null or empty key gives 0.
     */
    public static int strToHash(String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }

        int hashCode = 0;
        for (int i = 0; i < key.length(); i++) {
            // Each step shifts the running value left by 5 and adds the char's offset from 'a'
            // plus one, e.g. "b" gives 2 and "ba" gives 2*32+1=65; characters below 'a' add
            // negative amounts and Java's % keeps the sign, so "A" gives -31.
            hashCode = ((hashCode << 5) + (key.charAt(i) - 'a'+1)) % 11113;
        }
        return hashCode;
    }

    /**
     * A null device counts as not IP type.
     */
    public static boolean isIPType(final Device device) {
        if (device == null) {
            return false;
        } else {
            return isIPType(device.getDeviceType());
        }
    }

    public static boolean isIPType(int nDeviceType) {
        // Only type codes 1, 2 and 3 count as IP type.
        if (nDeviceType == 3 ||
                nDeviceType == 2 ||
                nDeviceType == 1 ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 复杂设备前缀都要处理的
     * @param str
     * @return
     */
    public static int getDevTypeCodeBySerial(String devType, String str) {
        // The model string str is tested first, in this order, and the first match wins; devType
        // is used only when none matches. So "IPC-C26E-X" gives 8 whatever devType says, and a
        // model containing both "VTO" and "NVR" gives 12 because the VTO check runs first.
        if ("Ring1XX".equals(str)) {
            return 6;
        }
        if ("DB11".equals(str)) {
            return 5;
        }
        if ("DS11".equals(str)) {
            return 6;
        }
        if (str != null && (str.contains("IPC-C26E") || str.contains("ADC2W"))) {
            return 8;
        }
        if (str != null && str.contains("IPC-L26")) {
            return 9;
        }

        if ("XVR".equals(str)){
            return 3;
        }

        if (str != null && str.contains("IPC-F46F")) {
            return 13;
        }
        if (str != null && str.contains("IPC-F26F")) {
            return 14;
        }
        if (str != null && str.contains("DB6I")){
            return 15;
        }

        // The VTO test is case-insensitive, unlike the other substring tests.
        if (!TextUtils.isEmpty(str) && (str.toUpperCase().contains("VTO") || str.equals("HUHUWBDVH-VT03221E"))) {
            return 12;
        }
        if (str != null && str.contains("NVR")) {
            return 3;
        }
        if (str != null && (str.contains("DH-HY-SAV849HA-E") || str.contains("DHI-HY-SAV849HAP-E") || str.contains("DHI-HY-SAV849HAN-E"))) {
            return 16;
        }
        int devTypeCode;
        // Switching on a String throws NullPointerException for a null devType, so devType must be
        // non-null whenever str matches none of the checks above.
        switch (devType){
            case "IPDOME":
            case "TPC-SD":
            case "SD":
                devTypeCode = 7;
                break;
            case "TPC-BF":
            case "IPC":
                devTypeCode = 2;
                break;
            case "DB":
            case "CHIME":
            case "DOORBELL":
                devTypeCode = 5;
                break;
            case "TS":
                devTypeCode = 4;
                break;
            case "ARC":
                devTypeCode = 11;
                break;
            case "BSC":
                devTypeCode = 17;
                break;
            case "DVR":
            case "NVR":
            case "XVR":
            case "HCVR":
                devTypeCode = 3;//硬盘录像机
                break;
            case "VTO":
                devTypeCode = 12;//门口机
                break;
            case "IVSS":
                devTypeCode = 10;
                break;
            default:
                // -99 marks an unrecognised devType.
                devTypeCode = -99;

        }
        return devTypeCode;
    }

    public static String replaceNullContent(String str) {
        return str == null ? "" : str;
    }

    /**
     * 跳转到Wifi设置界面
     */
    public static void gotoWifiSetting(Context context) {
        Intent intent = new Intent();
        // Targets the Settings app's Wi-Fi screen directly; if no activity resolves that
        // component, the generic ACTION_WIFI_SETTINGS intent is used instead.
        ComponentName componentName = new ComponentName("com.android.settings","com.android.settings.wifi.WifiSettings");
        intent.setComponent(componentName);
        if(context.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_ALL).isEmpty()){
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        }
        context.startActivity(intent);

    }

    /**
     * 解密SV码信息
     * @param iMac
     * @param cloudUid
     * @param encodeInfo
     * @param encodeRandom
     * @return
     */
    public static String decodeSvCodeInfo(String iMac, String cloudUid, String encodeInfo, String encodeRandom, String encodeSvCodeInfo) {
        // Both the random value and the encrypted payload must be non-empty, otherwise "" is
        // returned without decrypting.
        if (StringUtils.notNullNorEmpty(encodeRandom) && StringUtils.notNullNorEmpty(encodeSvCodeInfo)) {
            try {
                // The key material is the SHA-256 digest of encodeInfo followed by the MD5 of iMac
                // + encodeInfo + cloudUid, so all three values must match those used when the
                // payload was produced.
                String aesDecodeKey = AesUtiles.aesDecodeStr3(encodeRandom,
                        Sha256Utils.getSHA256ByteArray(encodeInfo + MD5Utility.getMD5DefaultEncode(iMac + encodeInfo + cloudUid)),
                        encodeSvCodeInfo);
                if (StringUtils.notNullNorEmpty(aesDecodeKey)) {
                    // The decrypted text must be a JSON object; a missing "SV" field yields "",
                    // and any decrypt or parse exception is printed and also ends in "".
                    JSONObject jsonObject = new JSONObject(aesDecodeKey);
                    return jsonObject.optString("SV", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static void longClickVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 30 ms as long-press feedback.
        vibrator.vibrate(30);
    }

    public static void notifyDMSSCommonEvent(final String type) {
        DMSSCommonEvent event = new DMSSCommonEvent(type);
        // Posted on the default EventBus, so only subscribers registered there receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    public static void notifyDMSSCommonEvent(final String type, final Bundle bundle) {
        DMSSCommonEvent event = new DMSSCommonEvent(type);
        // The bundle travels with the event as its payload.
        event.setBundle(bundle);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

}
