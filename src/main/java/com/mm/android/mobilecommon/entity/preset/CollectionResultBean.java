package com.mm.android.mobilecommon.entity.preset;

import java.io.Serializable;

/**
 * The preset point that adding a collection (preset) made: its index.
 */
public class CollectionResultBean implements Serializable {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
