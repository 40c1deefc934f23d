package com.mm.android.care.common.entity.doorbell;

import java.io.Serializable;

/**
 * A ring tone of a door bell: its index, name and whether it is the one chosen.
 */
public class RingsInfo implements Serializable {
    private int index;
    private String ringsName;
    private boolean checked;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRingsName() {
        return ringsName;
    }

    public void setRingsName(String ringsName) {
        this.ringsName = ringsName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
