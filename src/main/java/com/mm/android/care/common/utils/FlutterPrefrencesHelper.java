/*
 * Reads and writes strings and booleans in the "FlutterSharedPreferences" file, using keys
 * prefixed with "flutter.". It shares one lazily created instance. getInstance must run before any
 * other call, because it sets the static application Context that getConfig later uses to open the
 * file. The three-argument putString and two-argument getString store and read values encrypted
 * with Aes256Utils under the given key string.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import logging.AppLogger;

/********************************************************************
 *<p>
 *作用描述：&lt;只实现返回字符串和bool
 *******************************************************************/
public class FlutterPrefrencesHelper {
    /**
     * Prepended to every key, so getString("name") reads the entry "flutter.name".
     */
    public final String FlutterPerfix = "flutter.";
    /**
     * Overwritten with the application context on every getInstance call and shared by the single
     * instance.
     */
    private static Context mContext;
    private SharedPreferences mSharedPreferences = null;
    private String flutterPreName = "FlutterSharedPreferences";

    public static FlutterPrefrencesHelper getInstance(Context context) {
        mContext = context.getApplicationContext();
        return Instance.getPreferencesHelper();
    }

    private static class Instance {
        /**
         * Created once, when the holder class is first loaded, by the first getInstance call.
         */
        private static FlutterPrefrencesHelper preferencesHelper = new FlutterPrefrencesHelper();

        static FlutterPrefrencesHelper getPreferencesHelper() {
            return preferencesHelper;
        }
    }

    /**
     * Opens the preferences file on first use and caches it. It depends on mContext having been
     * set by getInstance.
     */
    private SharedPreferences getConfig() {
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(flutterPreName, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = getConfig();
        return preferences.getBoolean(FlutterPerfix + key, defValue);
    }

    /**
     * Returns "" for a missing key.
     */
    public String getString(String key) {
        SharedPreferences preferences = getConfig();
        return preferences.getString(FlutterPerfix + key, "");
    }

    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences preferences = getConfig();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(FlutterPerfix + key, value);
            // commit writes synchronously on the calling thread; any exception is only printed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences preferences = getConfig();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(FlutterPerfix + key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /******************************value加密相关方法，********************************************/
    /**
     * 取解密后的值
     *
     * @param key          the key
     * @param decryptedStr 解密的密钥
     * @return 解密后的值 string
     */
    public String getString(String key, String decryptedStr) {
        SharedPreferences preferences = getConfig();
        String value = "";
        String keyStr = "";
        try {
            if (preferences.contains(FlutterPerfix + key)) {
                //先得到字符串
                keyStr = preferences.getString(FlutterPerfix + key, "");
                AppLogger.debug("dev* ", "解密前数据：" + keyStr);
                //再解密
                value = Aes256Utils.getDecryptStr(keyStr, decryptedStr);
                AppLogger.debug("dev* ", "decrypt ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug("dev* ", "Exception e " + e.getMessage());

        } finally {
            return value;
        }
    }

    /**
     * Save key value.
     *
     * @param key          the key
     * @param value        这里是字符串类型的值
     * @param decryptedStr 加密秘钥
     */
    public void putString(String key, String value, String decryptedStr) {
        try {
            String keyStr = Aes256Utils.getEncryptStr(value, decryptedStr);
            AppLogger.debug("dev* ", "Encrypt ok");
            SharedPreferences preferences = getConfig();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(FlutterPerfix + key, keyStr);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.debug("dev* ", "Exception e " + e.getMessage());
        }
    }

}
