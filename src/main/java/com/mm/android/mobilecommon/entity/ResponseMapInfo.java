package com.mm.android.mobilecommon.entity;

import java.util.TreeMap;
import java.io.Serializable;

/**
 * The answers a device may give, by index, and the index that is chosen (-1 for none).
 */
public class ResponseMapInfo implements Serializable {
    private TreeMap<Integer, String> responseMap;
    private int index;

    public TreeMap<Integer, String> getResponseMap() {
        return responseMap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
