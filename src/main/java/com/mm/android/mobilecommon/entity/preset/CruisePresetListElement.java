package com.mm.android.mobilecommon.entity.preset;

import java.io.Serializable;

/**
 * A preset point of a cruise: its index and its place in the cruise.
 */
public class CruisePresetListElement implements Serializable {
    private int presetIndex;
    private int sortPosition;

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }
}
