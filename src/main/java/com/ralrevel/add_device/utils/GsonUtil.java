/*
 * Lazily creates one Gson on first use and reuses it for every conversion; fromJson2 takes a
 * reflective Type, so generic targets such as lists can be parsed.
 */
package com.ralrevel.add_device.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> T fromJson2(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }
}
