package com.mm.android.care.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.mm.android.care.ProviderManager;

/**
 * What the phone is: its model and Android version, and the few models and versions that the
 * screens treat apart.
 */
public class OSHelper {

    public static String getRomModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The Huawei P8 (GRA-TL00). */
    public static boolean isHUAWEIGRATL00() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.contains("GRA-TL00");
    }

    /** Older than Android 11 (R). */
    public static boolean isLessSDK_INT_R() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /** A phone (not the pad layout) on Android 5 or later, but not on Android 8 (O, 8.0 and 8.1). */
    public static boolean isNotPadModeAndSDKGteLollipopAndNotO() {
        int sdk = Build.VERSION.SDK_INT;
        return !ProviderManager.getDMSSCompatibleProvider().isPadMode()
                && sdk >= Build.VERSION_CODES.LOLLIPOP
                && sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1;
    }

    /** Whether the user lets the screen rotate with the phone. */
    public static boolean isScreenAutoRotate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
