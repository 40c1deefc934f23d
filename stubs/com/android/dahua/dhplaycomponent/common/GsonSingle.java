// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.GsonSingle (outside code, not served): part of the video play SDK; hands out one shared Gson.
package com.android.dahua.dhplaycomponent.common;

import com.google.gson.Gson;

public class GsonSingle {
    private static final Gson GSON = new Gson();

    public static Gson getGsonInstance() { return GSON; }
}
