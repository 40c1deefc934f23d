package com.talberel.care.entitydefine;

import java.io.Serializable;

/**
 * What adding a device learns of it: its ability list, its capability set (as JSON text) and
 * whether it is online ("online" or "offline").
 */
public class DeviceAddInfo implements Serializable {

    private String ability;
    private String caps;
    private String status;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getCaps() {
        return caps;
    }

    public void setCaps(String caps) {
        this.caps = caps;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
