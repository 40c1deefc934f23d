/*
 * Keeps small app values in the private shared-preferences file app_cache through one process-wide
 * instance. That instance is created on the first getInstance call from the application context,
 * so it holds no activity. Writes use apply, so a value reads back at once while the disk write
 * finishes later.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value cache, kept in one shared-preferences file. */
public class CacheManager {
    private static CacheManager instance;
    private final SharedPreferences preferences;

    private CacheManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        // Later calls ignore their context and return the first instance; synchronized keeps two
        // threads from creating two instances.
        if (instance == null) instance = new CacheManager(context);
        return instance;
    }

    public static CacheManager forContext(Context context) {
        return getInstance(context);
    }

    public static CacheManager getCache(Context context) {
        return getInstance(context);
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public void put(String key, Object value) {
        // Types other than Boolean, Integer and Long are stored as their String.valueOf text. For
        // example 1.5f is kept as "1.5" and can only be read back with getString. A null value
        // stores a null string, which SharedPreferences treats as removing the key.
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else putString(key, value == null ? null : String.valueOf(value));
    }

    /** Kotlin's cache[key] = value. */
    public void set(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, the same as a stored 0. Reading a key stored with another type
     * throws ClassCastException, for example getInt after put(key, 5L).
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /** Drops the key and its value. */
    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    /** The same as removeKey. */
    public void clearKey(String key) {
        removeKey(key);
    }
}
