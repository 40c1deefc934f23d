package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

/**
 * A door of an access controller: its id and name.
 */
public class DoorInfo implements Serializable {
    private String doorId;
    private String doorName;

    public String getDoorId() {
        return doorId;
    }

    public String getDoorName() {
        return doorName;
    }
}
