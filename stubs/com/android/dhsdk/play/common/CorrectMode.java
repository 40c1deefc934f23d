// Stand-in for the device SDK class com.android.dhsdk.play.common.CorrectMode (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.common;

public class CorrectMode implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final int FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA = 0;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA = 1;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ = 2;
    public static final int FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION = 3;
    public static final int FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION = 4;
    public static final int FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION = 5;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION = 6;
    public static final int FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION = 7;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION = 8;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION = 9;
    public static final int FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION = 10;
    public static final int FISHEYECALIBRATE_MODE_PHONE = 11;
    public static boolean getValue(int arg0) { return false; }
}
