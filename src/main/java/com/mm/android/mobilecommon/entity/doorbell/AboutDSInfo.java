package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

/**
 * A device that can be linked with a doorbell (a door station or chime in the "about" list): its
 * serial, its name and whether it is chosen.
 */
public class AboutDSInfo implements Serializable {
    private String sn;
    private String name;
    private boolean checked;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
