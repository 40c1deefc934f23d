package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * One entry of the home menu: the index of the function it opens. The menu's order is the order of
 * its list, which the preferences keep.
 */
public class NewMenuItem implements Serializable {
    private int index;

    public NewMenuItem(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
