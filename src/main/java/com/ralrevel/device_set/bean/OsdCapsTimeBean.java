package com.ralrevel.device_set.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Time title capabilities of a channel's OSD: whether the time title and its week day can be
 * shown.
 */
@Keep
public class OsdCapsTimeBean implements Serializable {
    public boolean support;
    public boolean supportWeek;

    public boolean getSupport() {
        return support;
    }

    public boolean getSupportWeek() {
        return supportWeek;
    }
}
