// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.IPTZListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent;

import android.os.Message;
import com.android.dahua.dhplaycomponent.common.PtzOperation;

public class IPTZListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void handleBusiness(Message msg) {}
    public void onPTZControl(int arg0, PtzOperation arg1, boolean arg2, boolean arg3) {}
    public void onPTZZooming(int windowIndex, float ratio, PtzOperation operation, com.android.dahua.dhplaycomponent.common.PtzZoomState state) {}
}
