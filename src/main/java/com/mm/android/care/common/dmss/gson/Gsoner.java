/*
 * Shares one Gson instance across the app, built lazily on the first getInstance call, and parses
 * JSON text into a Type the caller supplies.
 */
package com.mm.android.care.common.dmss.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Gsoner {

    private Gsoner() {
    }

    /**
     * The JVM initializes this nested class only on first use, so INSTANCE is built once without
     * explicit locking.
     */
    private static class GsonerInstance {
        private static final Gson INSTANCE = new Gson();
        static Gson getGson() {
            return INSTANCE;
        }
    }

    public static Gson getInstance() {
        return GsonerInstance.getGson();
    }

    /**
     * Accepts any JSON, not only arrays. T is not checked against type, so a mismatch surfaces as
     * a ClassCastException at the caller.
     */
    public static <T> T parseJSONArray(String value, Type type){
        return getInstance().fromJson(value,type);
    }

}
