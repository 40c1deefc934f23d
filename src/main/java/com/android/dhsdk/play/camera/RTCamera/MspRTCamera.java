/*
 * A live Camera that holds a long handle instead of a parameter object. It reports no device
 * serial and channel 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class MspRTCamera extends Camera {

    private long msppHandle;

    public MspRTCamera(){
        className = "MspRTCamera";
        // Built before any setter runs, so the handle still has its default 0 and the code is
        // "MspRTCamera-0". setMsppHandle does not rebuild it.
        uniqueCode = "MspRTCamera" + "-" + msppHandle;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        return null;
    }

    public long getMsppHandle() {
        return msppHandle;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public void setMsppHandle(long msppHandle) {
        this.msppHandle = msppHandle;
    }
}
