// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.utils.PlayerUtil (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing; its window-index and file-name rules hand on to the tree's own copy of this class (com.android.dahua.dhplaycomponent...PlayerUtil).
package com.android.dhsdk.play.windowcomponent.utils;

import com.android.dhsdk.play.common.PlayStatusType;

public class PlayerUtil implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int PlayStatusType;
    public int RtspUtil;
    /** The app's screenshot folder: "screenshot" under its files directory. */
    public static String getDefaultScreenshotFilePath(android.content.Context context) {
        return new java.io.File(context.getFilesDir(), "screenshot").getAbsolutePath();
    }
    public static int getInnerSubIndexBySubIndex(int arg0, int arg1) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.getInnerSubIndexBySubIndex(arg0, arg1); }
    public static String getNewFileNameBySubIndex(int arg0, String arg1) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.getNewFileNameBySubIndex(arg0, arg1); }
    public static int getParentIndexByWinIndex(int arg0) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.getParentIndexByWinIndex(arg0); }
    /** The player's result table is the player's own: with no player here no code is known. */
    public static PlayStatusType getPlayStatusByCameraInfo(String arg0, String arg1, int arg2) { return com.android.dhsdk.play.common.PlayStatusType.eStatusUnknown; }
    public static int getSubIndexByWinIndex(int arg0) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.getSubIndexByWinIndex(arg0); }
    public static boolean isAllDigits(String arg0) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.isAllDigits(arg0); }
    public static boolean isChildWindow(int arg0) { return com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil.isChildWindow(arg0); }
    public static boolean isStreamDataReady(int type, String code) { return false; }
    public static boolean sensitiveCameraFields(String arg0) { return false; }
}
