/*
 * Detects the ROM family: MIUI from the manufacturer string, EMUI from a reflectively read system
 * property.
 */
package com.zalletia.reactmoudle;

import android.os.Build;

import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * Is MIUI ROM
     */
    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Is EMUI ROM
     */
    public static boolean isEMUI() {
        int emuiVersion = 0;
        try {
            // SystemProperties is not in the public SDK, so its get method is reached by
            // reflection.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getmothed = systemProperties.getDeclaredMethod("get", String.class);
            String platformApiLevel = (String) getmothed.invoke(systemProperties, "ro.build.hw_emui_api_level");
            // Any lookup or parse failure leaves the version at 0, giving false.
            emuiVersion = Integer.parseInt(platformApiLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emuiVersion > 0;
    }
}
