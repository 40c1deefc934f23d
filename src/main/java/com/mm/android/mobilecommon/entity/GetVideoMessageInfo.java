package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A video (leave-word) message stored on a device: its file and its start and end time
 * (yyyy-MM-dd HH:mm:ss).
 */
public class GetVideoMessageInfo implements Serializable {
    private String filePath;
    private String startTime;
    private String endTime;

    public String getFilePath() {
        return filePath;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
