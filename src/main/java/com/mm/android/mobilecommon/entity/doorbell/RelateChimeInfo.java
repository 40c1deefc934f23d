package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

/**
 * A chime linked to a door bell.
 */
public class RelateChimeInfo implements Serializable {
    private String bellSN;

    public String getBellSN() {
        return bellSN;
    }
}
