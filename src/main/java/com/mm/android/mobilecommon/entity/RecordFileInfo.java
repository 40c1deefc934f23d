package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A cell of the playback record grid: a record (info, its length and thumbnail) under the hour it
 * starts in (handle_date), an hour title (title, with or without its text) or an empty cell that
 * pads an hour's last row (emeptyPath).
 */
public class RecordFileInfo implements Serializable {
    public String handle_date;
    private RecordFileInfoV1 info;
    private String thumbnail;
    private long fileLength;
    private boolean title;
    private boolean showTitleDate;
    private boolean emeptyPath;

    public String getHandle_date() {
        return handle_date;
    }

    public void setHandle_date(String handle_date) {
        this.handle_date = handle_date;
    }

    public RecordFileInfoV1 getInfo() {
        return info;
    }

    public void setInfo(RecordFileInfoV1 info) {
        this.info = info;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isShowTitleDate() {
        return showTitleDate;
    }

    public void setShowTitleDate(boolean showTitleDate) {
        this.showTitleDate = showTitleDate;
    }

    public boolean isEmeptyPath() {
        return emeptyPath;
    }

    public void setEmeptyPath(boolean emeptyPath) {
        this.emeptyPath = emeptyPath;
    }
}
