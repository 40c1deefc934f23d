package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The storage space of one channel.
 */
public class SingleChannelStorage implements Serializable {
    private String totalSpace;
    private String usedSpace;

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getUsedSpace() {
        return usedSpace;
    }
}
