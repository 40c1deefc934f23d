package com.mm.android.mobilecommon.entity.preset;

import java.io.Serializable;

/**
 * The preset point that adding a collection (preset) made: its index, and the cloud's result code
 * (10000 added, 15001 the name is taken).
 */
public class CollectionResultBean implements Serializable {
    private int index;
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
