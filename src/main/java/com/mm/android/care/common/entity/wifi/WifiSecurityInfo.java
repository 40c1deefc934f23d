package com.mm.android.care.common.entity.wifi;

import java.io.Serializable;

/**
 * A Wi-Fi security kind by name, and whether it is the chosen one.
 */
public class WifiSecurityInfo implements Serializable {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
