// Stand-in for the device SDK class com.android.dhsdk.play.camera.PBCamera.LCPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.camera.PBCamera;

import java.util.List;

public class LCPBCameraParam extends com.android.dhsdk.play.camera.inner.LCBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int getChannelID() { return 0; }
    public String getDeviceID() { return null; }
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
    public boolean isEmpty() { return false; }
    public static boolean setFileIndex(int arg0) { return false; }
    public static boolean setOffsetTime(int arg0) { return false; }
}
