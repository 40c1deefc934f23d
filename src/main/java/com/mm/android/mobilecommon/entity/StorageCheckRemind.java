package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The live view's answer to the storage error tip, kept as JSON: the device, the day it was given
 * and whether to remind again that day.
 */
public class StorageCheckRemind implements Serializable {
    public String sn;
    public int year;
    public int month;
    public int day;
    public boolean needRemind;
}
