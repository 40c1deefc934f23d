package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

/**
 * The motion detection of a channel: its grid (rows, columns, region text), sensitivity, threshold and stall.
 */
public class MotionRegionInfo implements Serializable {
    private int stall;
    private int sensitive;
    private int threshold;
    private String region;
    private int row;
    private int column;

    public int getStall() {
        return stall;
    }

    public int getSensitive() {
        return sensitive;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getRegion() {
        return region;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setStall(int stall) {
        this.stall = stall;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
