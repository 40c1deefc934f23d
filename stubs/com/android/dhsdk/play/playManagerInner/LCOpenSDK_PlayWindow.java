// Stand-in for the device SDK class com.android.dhsdk.play.playManagerInner.LCOpenSDK_PlayWindow (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.playManagerInner;

import com.open.opensdk.LCOpenSDK_ConvertOsdInfo;

public class LCOpenSDK_PlayWindow implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static String getHandleKey() { return null; }
    public static boolean getPlayGroupSpeed(boolean arg0) { return false; }
    public static boolean isStreamPlayed() { return false; }
    public static int pausePlayGroup(boolean arg0, boolean arg1) { return 0; }
    public static boolean seek(long arg0) { return false; }
    public static boolean seekAsyncPlayGroupEx(boolean arg0, long arg1, long arg2, String arg3) { return false; }
    public static boolean seekPlayGroup(boolean arg0, long arg1) { return false; }
    public static long setMediaStream(long arg0) { return 0; }
    public static boolean setOSDInfo(LCOpenSDK_ConvertOsdInfo arg0) { return false; }
    public static int setPlayGroupCacheMode(boolean arg0, int arg1) { return 0; }
    public static boolean setPlayGroupSpeed(boolean arg0, float arg1) { return false; }
    public static boolean setWindowSize(int arg0, int arg1) { return false; }
    public static boolean stepPlayGroup(boolean arg0) { return false; }
}
