// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.window.PlayWindowResource (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.window;

public class PlayWindowResource implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public PlayWindowResource() {}
    /** The play window's XML attributes; the stand-in keeps its defaults. */
    public PlayWindowResource(android.content.Context context, android.util.AttributeSet attrs) {}
    public int getCellWindowBorderColor() { return 0; }
    public float getCellWindowBorderWidth() { return 0; }
    public float getCellWindowCornerRadius() { return 0; }
    public int getPlayDefaultStatusBackgroundColor() { return 0; }
    public int getPlayDefaultStatusIcon() { return 0; }
    public int getPlayFailedBackground() { return 0; }
    public int getPlayFailedBackgroundColor() { return 0; }
    public int getPlayFailedIcon() { return 0; }
    public CharSequence getPlayFailedText() { return null; }
    public int getPlayWindowFooter() { return 0; }
    public int getPlayWindowHeader() { return 0; }
    public static boolean setPlayLoadingBackground(int arg0) { return false; }
    public void setPlayWinBackground(Object arg0) {}
}
