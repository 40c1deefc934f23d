package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The storage of one channel: its space and its state (text such as "normal" or "abnormal").
 */
public class SingleChannelStorage implements Serializable {
    private String totalSpace;
    private String usedSpace;
    private String status;

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getUsedSpace() {
        return usedSpace;
    }

    public String getStatus() {
        return status;
    }
}
