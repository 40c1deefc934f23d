/*
 * Process-wide store for the log viewer's filter settings, kept under three key groups: the main
 * filter, the floating filter and the temp log settings. Construction tries to open a
 * multi-process MMKV store, importing the "ylog_preference" SharedPreferences into it when the
 * store is empty, and otherwise uses that SharedPreferences file directly. Lists are saved as Gson
 * JSON strings and parsed back on each read; keywords are saved as plain strings. Every getter and
 * setter goes through the one preferences field chosen at construction.
 */
package com.selnovel.sdk.devops.log.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import core.AppContext;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class FilePreference {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FilePreference instance = null;
    private static final Gson gson = new Gson();
    /**
     * Holds either the MMKV store or the plain SharedPreferences file; it is set once in the
     * constructor and all keys live here.
     */
    SharedPreferences preferences;

    private FilePreference() {
        SharedPreferences preference = null;
        try {
            // lets the ClassNotFoundException handler below compile
            if (false) {
                throw new ClassNotFoundException();
            }
            // MMKV must be initialized with a context before mmkvWithID can open a store.
            MMKV.initialize(AppContext.getContext());
            // MULTI_PROCESS_MODE lets other processes of the app open the same "ylog_mmkv" store.
            MMKV mmkv = MMKV.mmkvWithID("ylog_mmkv", MMKV.MULTI_PROCESS_MODE);
            if (mmkv != null) {
                // Existing "ylog_preference" data is imported only when the store holds no keys;
                // otherwise the MMKV contents are left as they are.
                if (mmkv.count() == 0) {
                    mmkv.importFromSharedPreferences(AppContext.getContext().getSharedPreferences("ylog_preference", Context.MODE_PRIVATE));
                }
                // MMKV implements SharedPreferences, so the rest of the class can use it through
                // the same interface as the fallback.
                preference = mmkv;
            }
        } catch (ClassNotFoundException cnfe) {
            // falls back to SharedPreferences below
        } catch (Throwable e) {
            // Any other failure while setting up MMKV is logged and swallowed, leaving preference
            // null so the fallback below applies.
            AppLogger.logThrowable("DLOG", "FilePreference", e);
        }

        preferences = preference;
        // Covers both a thrown failure and mmkvWithID returning null; either way the plain
        // "ylog_preference" file is used, so preferences is never null after construction.
        if (preference == null) {
            preferences = AppContext.getContext().getSharedPreferences("ylog_preference", Context.MODE_PRIVATE);
        }
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building one.
     */
    public static FilePreference getInstance() {
        if (instance == null) {
            synchronized (FilePreference.class) {
                if (instance == null) {
                    instance = new FilePreference();
                }
            }
        }
        return instance;
    }

    public String getFilterKeyWords() {
        // Keyword settings are plain strings, so a missing key gives an empty string rather than
        // null.
        return preferences.getString("FilterKeyWords", "");
    }

    public List<Integer> getFilterLevels() {
        // A missing key returns a fresh empty list; a stored value is parsed by Gson into a new
        // ArrayList each call, so changing the returned list does not change the stored setting
        // until a setter is called.
        String levels = preferences.getString("FilterLevels", null);
        if (levels == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(levels, new TypeToken<ArrayList<Integer>>() {
            }.getType());
        }
    }

    public List<String> getProcessNames() {
        String processNames = preferences.getString("ProcessNames", null);
        if (processNames == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(processNames, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<String> getFilterTags() {
        String tags = preferences.getString("FilterTags", null);
        if (tags == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(tags, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<String> getFilterTypes() {
        String types = preferences.getString("FilterTypes", null);
        if (types == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(types, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public String getFloatingFilterKeyWords() {
        return preferences.getString("FloatingFilterKeyWords", "");
    }

    public List<Integer> getFloatingFilterLevels() {
        String levels = preferences.getString("FloatingFilterLevels", null);
        if (levels == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(levels, new TypeToken<ArrayList<Integer>>() {
            }.getType());
        }
    }

    public List<String> getFloatingFilterTags() {
        String floatingTags = preferences.getString("FloatingFilterTags", null);
        if (floatingTags == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(floatingTags, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<String> getFloatingFilterTypes() {
        String floatingTypes = preferences.getString("FloatingFilterTypes", null);
        if (floatingTypes == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(floatingTypes, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    /**
     * Gives callers the raw store; keys written through it bypass the JSON conversion the typed
     * getters expect.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public List<String> getTempLogTags() {
        String tags = preferences.getString("TempLogTags", null);
        if (tags == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(tags, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<String> getTempLogTypes() {
        String types = preferences.getString("TempLogTypes", null);
        if (types == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(types, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public List<String> getTempProcessNames() {
        String processNames = preferences.getString("TempProcessNames", null);
        if (processNames == null) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(processNames, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public void setFilterLevels(List<Integer> levels) {
        // apply() does not wait for the write to finish. Passing null stores the JSON text "null",
        // which the matching getter then parses back to null instead of an empty list.
        preferences.edit().putString("FilterLevels", gson.toJson(levels)).apply();
    }

    public void setProcessNames(List<String> processNames) {
        preferences.edit().putString("ProcessNames", gson.toJson(processNames)).apply();
    }

    public void setFilterTags(List<String> tags) {
        preferences.edit().putString("FilterTags", gson.toJson(tags)).apply();
    }

    public void setFilterTypes(List<String> types) {
        preferences.edit().putString("FilterTypes", gson.toJson(types)).apply();
    }

    public void setFloatingFilterLevels(List<Integer> levels) {
        preferences.edit().putString("FloatingFilterLevels", gson.toJson(levels)).apply();
    }

    public void setFloatingFilterTags(List<String> tags) {
        preferences.edit().putString("FloatingFilterTags", gson.toJson(tags)).apply();
    }

    public void setFloatingFilterTypes(List<String> types) {
        preferences.edit().putString("FloatingFilterTypes", gson.toJson(types)).apply();
    }

    public void setTempLogTags(List<String> tags) {
        preferences.edit().putString("TempLogTags", gson.toJson(tags)).apply();
    }

    public void setTempLogTypes(List<String> types) {
        preferences.edit().putString("TempLogTypes", gson.toJson(types)).apply();
    }

    public void setTempProcessNames(List<String> processNames) {
        preferences.edit().putString("TempProcessNames", gson.toJson(processNames)).apply();
    }

    public void setFilterKeyWords(String FilterKeyWords) {
        // A null argument is stored as-is, and the getter then returns null, not its "" default.
        preferences.edit().putString("FilterKeyWords", FilterKeyWords).apply();
    }

    public void setFloatingFilterKeyWords(String FilterKeyWords) {
        preferences.edit().putString("FloatingFilterKeyWords", FilterKeyWords).apply();
    }

}
