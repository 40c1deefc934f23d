package com.mm.android.mobilecommon.entity;

import android.util.SparseBooleanArray;

import java.io.Serializable;

/**
 * The PIR detection area of a device: the result code, the sectors that are on and the radius.
 */
public class PIRAreaInfo implements Serializable {
    private int result;
    private transient SparseBooleanArray boolArray;
    private int radius;

    public int getResult() {
        return result;
    }

    public SparseBooleanArray getBoolArray() {
        return boolArray;
    }

    public int getRadius() {
        return radius;
    }
}
