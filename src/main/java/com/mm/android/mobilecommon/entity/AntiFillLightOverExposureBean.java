package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The anti over-exposure mode of a channel's fill light, and the modes the channel offers.
 */
public class AntiFillLightOverExposureBean implements Serializable {
    private String mode;
    private final List<String> modesCap = new ArrayList<>();

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<String> getModesCap() {
        return modesCap;
    }
}
