package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The answer of switching a channel's white light (or search light): whether the device has the
 * search light, whether the switch succeeded, and the light mode it is in.
 */
public class WhiteLightModeInfo implements Serializable {
    private final boolean support;
    private final boolean result;
    private final String lightMode;

    public WhiteLightModeInfo(boolean support, boolean result, String lightMode) {
        this.support = support;
        this.result = result;
        this.lightMode = lightMode;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isResult() {
        return result;
    }

    public String getLightMode() {
        return lightMode;
    }
}
