// Stand-in for the device SDK class com.android.dhsdk.play.IPTZListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play;

import android.os.Message;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;

public class IPTZListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void handleBusiness(Message msg) {}
    public void onPTZControl(int windowIndex, PtzOperation operation, boolean isStopOperation, boolean isDoubleCtrl) {}
    public void onPTZZooming(int windowIndex, float ratio, PtzOperation operation, PtzZoomState state) {}
}
