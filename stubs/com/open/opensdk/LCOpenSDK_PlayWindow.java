// Stand-in for the open SDK's renderer com.open.opensdk.LCOpenSDK_PlayWindow (outside code, not served): a player
// window that decodes and draws a stream; a plain stand-in: it plays and draws nothing, keeps only the values set on it.
package com.open.opensdk;

public class LCOpenSDK_PlayWindow {
    private int index;
    private long playGroupHandle;
    private float scale = 1f;
    private LCOpenSDK_EventListener windowListener;

    public void setWindowListener(LCOpenSDK_EventListener listener) { this.windowListener = listener; }
    public void uninitPlayWindow() { windowListener = null; }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public float getScale() { return scale; }
    public void setIdentity() { scale = 1f; }
    public boolean setWindowSize(int width, int height) { return false; }
    public boolean isStreamPlayed() { return false; }
    public void doEZoomBegin() {}
    public void doEZooming(float scale) { this.scale = scale; }
    public void doEZoomEnd() {}
    public void doTranslateBegin() {}
    public void doTranslating(float x, float y) {}
    public void doTranslateEnd() {}
    public long getPlayGroupHandle() { return playGroupHandle; }
    public void setPlayGroupHandle(long playGroupHandle) { this.playGroupHandle = playGroupHandle; }
    public int addToPlayGroup() { return 0; }
    public int delFromPlayGroup() { return 0; }
    public static long openPlayGroup() { return 0; }
    public static void closePlayGroup(long groupHandle) {}
}
