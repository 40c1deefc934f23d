// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.List;

public class LCPBCamera implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public LCPBCamera getCameraParam() { return null; }
    public static int getChannelID() { return 0; }
    public static String getDeviceID() { return null; }
    public static String getEncryptKey() { return null; }
    public static int getEndTime() { return 0; }
    public static int getFileIndex() { return 0; }
    public static boolean getIsByFile() { return false; }
    public static boolean getIsByTime() { return false; }
    public static boolean getIsCloud() { return false; }
    public static int getOffsetTime() { return 0; }
    public static List<LCPBRecordFileInfo> getRecordFilelist() { return null; }
    public static int getStartTime() { return 0; }
    public static String getToken() { return null; }
    public static LCPBCamera isPlaceHolder() { return null; }
    public static boolean setFileIndex(int arg0) { return false; }
    public static boolean setOffsetTime(int arg0) { return false; }
}
