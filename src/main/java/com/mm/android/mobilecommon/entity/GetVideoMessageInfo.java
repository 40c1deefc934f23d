package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A video (leave-word) message stored on a device: its file, its start and end time
 * (yyyy-MM-dd HH:mm:ss), its length and its thumbnail.
 */
public class GetVideoMessageInfo implements Serializable {
    private String filePath;
    private String startTime;
    private String endTime;
    private long length;
    private String thumbnail;

    public String getFilePath() {
        return filePath;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getLength() {
        return length;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
