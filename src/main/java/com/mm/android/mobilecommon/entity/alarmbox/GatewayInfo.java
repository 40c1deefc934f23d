package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;

/**
 * A part of a gateway as a row of the device list: its serial (for a channel, the channel
 * number), name and type (0 a sensor, 1 a remote, -1 a header row of a kind).
 */
public class GatewayInfo implements Serializable {
    private final String sn;
    private final String name;
    private final int type;

    public GatewayInfo(String sn, String name, int type) {
        this.sn = sn;
        this.name = name;
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
