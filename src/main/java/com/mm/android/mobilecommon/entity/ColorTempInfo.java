package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The colour temperature of a light and the values it supports.
 */
public class ColorTempInfo implements Serializable {
    private String colorTemperature;
    private List<String> supports;

    public String getColorTemperature() {
        return colorTemperature;
    }

    public List<String> getSupports() {
        return supports;
    }
}
