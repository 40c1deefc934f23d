package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;

/**
 * A part behind a gateway channel as a row of the gateway's part list: its serial, name, type (0 to
 * 6: smoke, gas, air conditioner, switch, curtain, light, outlet; -1 a header row of a kind) and
 * whether it is online (1).
 */
public class GatewayPartInfo implements Serializable {
    private final String sn;
    private final String name;
    private final int type;
    private final int online;

    public GatewayPartInfo(String sn, String name, int type, int online) {
        this.sn = sn;
        this.name = name;
        this.type = type;
        this.online = online;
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

    public int getOnline() {
        return online;
    }
}
