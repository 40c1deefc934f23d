// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.IPTZListener (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PtzOperation;

public class IPTZListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void onPTZControl(int arg0, PtzOperation arg1, boolean arg2, boolean arg3) {}
    public void onPTZZooming(int arg0, float arg1, int arg2, int arg3) {}
}
