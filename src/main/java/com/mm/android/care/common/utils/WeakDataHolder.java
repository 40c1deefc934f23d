/*
 * Process-wide key/value store: the nested Holder class builds the single instance the first time
 * getInstance is called, and each entry stays in its HashMap until clearData removes it.
 */
package com.mm.android.care.common.utils;

import java.util.HashMap;
import java.util.Map;

public class WeakDataHolder {

    private Map<String, Object> map = new HashMap<>();

    private WeakDataHolder() {
    }

    private static class Holder {
        private static final WeakDataHolder instance = new WeakDataHolder();

        static WeakDataHolder getInstance3() {
            return instance;
        }
    }

    public static WeakDataHolder getInstance() {
        return Holder.getInstance3();
    }

    public void saveData(String key, Object obj) {
        map.put(key, obj);
    }

    public Object getData(String key) {
        Object data = map.get(key);
        if (data == null) {
            // A missing key and a key stored with null both give null.
            return null;
        }
        return data;
    }


    public void clearData(String key) {

        // A key saved with a null value is never removed here.
        if (map.get(key) != null) {
            map.remove(key);
        }

    }
}
