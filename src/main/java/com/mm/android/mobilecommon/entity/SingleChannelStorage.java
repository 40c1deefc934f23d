package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The storage of one channel: its space in bytes and its state (text such as "normal" or "abnormal").
 */
public class SingleChannelStorage implements Serializable {
    private long totalSpace;
    private long usedSpace;
    private String status;

    public long getTotalSpace() {
        return totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public String getStatus() {
        return status;
    }
}
