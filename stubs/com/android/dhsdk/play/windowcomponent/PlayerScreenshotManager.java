// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;

public class PlayerScreenshotManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public PlayerScreenshotManager() {}
    public PlayerScreenshotManager(IPlayWindowInner playWindow, com.android.dhsdk.play.playManagerInner.ILCPlayer player) {}
    public int init(Context arg0) { return 0; }
    public void screenshotAsync(int arg0, int arg1) {}
    public void setCustomPlayerScreenshotProvider(IPlayerScreenshotProvider arg0) {}
    public void setScreenshotEnable(boolean arg0) {}
    public void setScreenshotSavePath(String arg0) {}
}
