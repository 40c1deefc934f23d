/*
 * ORMLite row that records one preview window so a split screen can be rebuilt: the channel it
 * showed and its place on the screen. A screen of four windows is stored as four rows, each with
 * split 4 and its own windowIndex. The door-station subclass inherits these columns into its own
 * table.
 */
package com.mm.android.care.common.base.cloud.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One window of the last live preview, kept to restore it: the channel (device sn and channel
 * number), its window index and the split (number of windows) of the screen.
 */
@DatabaseTable(tableName = "MemoryPreview")
public class MemoryPreviewEntity implements Serializable {
    /**
     * Public so that queries can name the same columns the annotations below declare.
     */
    public static final String COL_ID = "id";
    public static final String COL_SN = "sn";
    public static final String COL_CHANNEL_NUM = "channelNum";
    public static final String COL_WINDOW_INDEX = "windowIndex";
    public static final String COL_SPLIT = "split";

    /**
     * generatedId lets the database assign the id when a row is created, so a new row needs no id
     * set.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_SN)
    private String sn;
    @DatabaseField(columnName = COL_CHANNEL_NUM)
    private int channelNum;
    @DatabaseField(columnName = COL_WINDOW_INDEX)
    private int windowIndex;
    @DatabaseField(columnName = COL_SPLIT)
    private int split;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
    }
}
