/*
 * Stores string settings in the private "dh_data" SharedPreferences file through a lazily created
 * singleton, and encrypts values with Crypto whenever the marker key "Preferences_Version" is
 * present in that file. getInstance has to run first, because it sets the static context that
 * getPreferences and the Crypto calls read. The singleton's constructor then passes the stored
 * "Phone_IMEI" value, or a fixed default, to both Crypto and DeviceInfo2. saveString and getValue
 * each check the marker on every call, so they agree on whether a stored value is ciphertext.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendarel.RouterProviders;
import jp.DeviceInfo2;
import ts.Crypto;

/**
 * 支持本地数据加密（存在 Preferences_Version 时加密读写）
 */

public class AppPreferences {

    /**
     * Static, and overwritten on every getInstance call; it is the only context used by
     * getPreferences, putEncrypted and getValue.
     */
    private static Context appContext;

    private SharedPreferences preferences = null;

    private static class InstanceHolder {
        private static AppPreferences INSTANCE;

        static {
            INSTANCE = new AppPreferences();
        }

        static AppPreferences getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Runs once, when InstanceHolder is first touched, so the device ID is read from storage at
     * that moment only.
     */
    private AppPreferences() {
        SharedPreferences sp = getPreferences();
        Crypto.setDeviceId(sp.getString("Phone_IMEI", "11:22:33:44:55:66"));
        DeviceInfo2.setDeviceId(sp.getString("Phone_IMEI", "11:22:33:44:55:66"));
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("dh_data", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static AppPreferences getInstance(Context context) {
        // The context is assigned before the holder class is touched, because the holder's static
        // initializer calls the constructor, and the constructor needs appContext to open the
        // file.
        appContext = context == null ? RouterProviders.RouterConfig.getInstance().getAPPContext() : context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    private void putEncrypted(String key, Object value) {
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putString(key, Crypto.encrypt(appContext, value));
        ed.commit();
    }

    public String getValue(String key) {
        SharedPreferences sp = getPreferences();
        // A missing key returns "" straight away, before the marker check or any decryption.
        if (!sp.contains(key)) {
            return "";
        }
        boolean isEncrypting = sp.contains("Preferences_Version");
        String value = sp.getString(key, "");
        // Prefixing "" turns whatever decrypt returns into a String, so a null result comes back
        // as the text "null".
        return isEncrypting ? "" + Crypto.decrypt(appContext, value) : value;
    }

    public void saveString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if (preferences.contains("Preferences_Version")) {
            putEncrypted(key, value);
            return;
        }
        SharedPreferences.Editor ed = preferences.edit();
        ed.putString(key, value);
        ed.commit();
    }
}
