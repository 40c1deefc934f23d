package com.mm.android.mobilecommon.entity.device;

import java.io.Serializable;

/**
 * A door of an access controller: its index and name.
 */
public class AscDoorChannel implements Serializable {
    private int doorIndex;
    private String name;

    public int getDoorIndex() {
        return doorIndex;
    }

    public void setDoorIndex(int doorIndex) {
        this.doorIndex = doorIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
