// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.GsonSingle (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public class GsonSingle implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** One Gson shared by the SDK's callers. */
    public static com.google.gson.Gson getGsonInstance() { return GSON; }
}
