/*
 * Holds static helpers around one private SharedPreferences file named "dhdata". saveValue writes
 * string or boolean entries into it, and getPrefs hands back the same file for reading.
 */
package com.melrarix.dhutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DHDataUtils {

    private static final Map<String, String> operatorNames = new HashMap<String, String>() {{
        put("46000", "中国移动");
        put("46002", "中国移动");
        put("46007", "中国移动");
        put("46008", "中国移动");
        put("46001", "中国联通");
        put("46006", "中国联通");
        put("46009", "中国联通");
        put("46003", "中国电信");
        put("46005", "中国电信");
        put("46011", "中国电信");
        put("46004", "中国卫通");
        put("46020", "中国铁通");
    }};

    private static final List<String> knownKeys = new ArrayList<String>() {{
        add("9774d56d682e549c");
        add("0123456789abcdef");
    }};

    /**
     * Only String and Boolean values are stored; any other type, including null, returns without
     * writing. apply() commits asynchronously, so a read right after the call sees the in-memory
     * value while the disk write may still be pending.
     */
    public static void saveValue(Context context, String key, Object value) {
        if (value instanceof String) {
            context.getSharedPreferences("dhdata", Context.MODE_PRIVATE).edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            context.getSharedPreferences("dhdata", Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
        } else {
            return;
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("dhdata", Context.MODE_PRIVATE);
    }
}
