package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The light state of a sound-and-light camera and the countdown it reported, with the phone time it arrived at.
 */
public class SoundCameraStatusInfo implements Serializable {
    private long clientLocalTime;
    private int countDownTime;
    private boolean searchLightOn;
    private boolean whiteLightOn;

    public long getClientLocalTime() {
        return clientLocalTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public boolean isSearchLightOn() {
        return searchLightOn;
    }

    public boolean isWhiteLightOn() {
        return whiteLightOn;
    }
}
