package com.mm.android.care.common.entity.arc;

import java.io.Serializable;
import java.util.List;

/**
 * An area (room) of an alarm hub: its id (-1 for none), name, whether it is enabled, its arming
 * mode ("p1" full, "T" delayed, ...), the zones (part short addresses) in it, and the list
 * selection state of the screens.
 */
public class AreaRoomBean implements Serializable {
    private int id;
    private String name;
    private boolean enable;
    private String mode;
    private List<Integer> zone;
    private boolean selected;
    private boolean mulSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<Integer> getZone() {
        return zone;
    }

    public void setZone(List<Integer> zone) {
        this.zone = zone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMulSelected() {
        return mulSelected;
    }

    public void setMulSelected(boolean mulSelected) {
        this.mulSelected = mulSelected;
    }
}
