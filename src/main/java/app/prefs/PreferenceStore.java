/*
 * A singleton wrapper over the private SharedPreferences file "dh_data". It stores ints, longs,
 * strings and booleans as native typed entries, or, when the key "Preferences_Version" is present,
 * as strings encrypted by CryptoUtil. getInstance records the application context in a static
 * field before the holder class creates the one instance, whose constructor reads "Phone_IMEI" and
 * passes it to CryptoUtil and DeviceInfo2. Every put and get rechecks the version key, so the mode
 * can change between calls. The getters without a default return 0 or an empty string for a
 * missing key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.CryptoUtil;
import app.device.DeviceInfo2;

public class PreferenceStore {
    /**
     * Static, and overwritten on each getInstance call. getPreferences reads it, so it must be
     * assigned before the first preferences access.
     */
    private static Context appContext;
    /**
     * Filled lazily by getPreferences on first use and then reused for the life of the singleton.
     */
    private SharedPreferences preferences = null;

    private SharedPreferences getPreferences() {
        if (this.preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            this.preferences = appContext.getSharedPreferences("dh_data", 0);
        }
        return this.preferences;
    }

    /**
     * The instance is created the first time getInstance touches this class, which happens only
     * after appContext has been assigned.
     */
    private static class InstanceHolder {
        private static PreferenceStore instance = new PreferenceStore();

        static PreferenceStore getInstance() {
            return instance;
        }
    }

    public static PreferenceStore getInstance(Context context) {
        // Must come before the holder access below, because building the instance reads
        // preferences through appContext.
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    private PreferenceStore() {
        SharedPreferences preferences2 = getPreferences();
        // The fixed string is the fallback when no IMEI is stored. Both classes receive the value
        // from this class only here, at construction.
        CryptoUtil.setImei(preferences2.getString("Phone_IMEI", "11:22:33:44:55:66"));
        DeviceInfo2.setImei(preferences2.getString("Phone_IMEI", "11:22:33:44:55:66"));
    }

    // Once "Preferences_Version" exists, every value is stored as an encrypted string
    private void putEncrypted(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, CryptoUtil.encrypt(appContext, value));
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences preferences2 = getPreferences();
        // With the version key present, the int is stored as encrypted text; otherwise it is
        // stored as a native int. The other put methods switch the same way.
        if (preferences2.contains("Preferences_Version")) {
            putEncrypted(key, Integer.valueOf(value));
            return;
        }
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences preferences2 = getPreferences();
        if (preferences2.contains("Preferences_Version")) {
            putEncrypted(key, Long.valueOf(value));
            return;
        }
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences preferences2 = getPreferences();
        if (preferences2.contains("Preferences_Version")) {
            putEncrypted(key, value);
            return;
        }
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences preferences2 = getPreferences();
        if (preferences2.contains("Preferences_Version")) {
            putEncrypted(key, Boolean.valueOf(value));
            return;
        }
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences2 = getPreferences();
        // The presence check comes first, so a missing key returns defaultValue in either mode.
        if (!preferences2.contains(key)) {
            return defaultValue;
        }
        if (preferences2.contains("Preferences_Version")) {
            // Boolean.valueOf on the decrypted text yields true only for "true", in any letter
            // case; any other text reads as false.
            return Boolean.valueOf(CryptoUtil.decrypt(appContext, preferences2.getString(key, ""))).booleanValue();
        }
        return preferences2.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        SharedPreferences preferences2 = getPreferences();
        int i = 0;
        // A missing key yields 0 in both modes, so a stored 0 and an absent key look the same to
        // callers.
        if (!preferences2.contains(key)) {
            return 0;
        }
        if (preferences2.contains("Preferences_Version")) {
            String encryValue = preferences2.getString(key, "");
            try {
                // If the decrypted text is not a valid int, for example "abc", the exception is
                // printed and 0 is returned.
                i = Integer.valueOf(CryptoUtil.decrypt(appContext, encryValue)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return i;
        }
        return preferences2.getInt(key, 0);
    }

    public long getLong(String key) {
        SharedPreferences preferences2 = getPreferences();
        long j = 0;
        if (!preferences2.contains(key)) {
            return 0;
        }
        if (preferences2.contains("Preferences_Version")) {
            String encryValue = preferences2.getString(key, "");
            try {
                // Same recovery as getInt: unparsable decrypted text gives 0 after the stack trace
                // is printed.
                j = Long.valueOf(CryptoUtil.decrypt(appContext, encryValue)).longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return j;
        }
        return preferences2.getLong(key, 0);
    }

    public String getString(String key) {
        SharedPreferences preferences2 = getPreferences();
        if (!preferences2.contains(key)) {
            return "";
        }
        if (preferences2.contains("Preferences_Version")) {
            return String.valueOf(CryptoUtil.decrypt(appContext, preferences2.getString(key, "")));
        }
        return preferences2.getString(key, "");
    }
}
