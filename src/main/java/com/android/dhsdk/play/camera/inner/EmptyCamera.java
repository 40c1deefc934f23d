package com.android.dhsdk.play.camera.inner;

/**
 * The camera of a window that shows nothing: it keeps the window's place in the list and plays no
 * stream.
 */
public class EmptyCamera extends Camera {
    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public String getDeviceSN() {
        return "";
    }

    @Override
    public int getChannelId() {
        return -1;
    }
}
