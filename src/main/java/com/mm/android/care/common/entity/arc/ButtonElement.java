package com.mm.android.care.common.entity.arc;

import java.io.Serializable;
import java.util.List;

/**
 * One button of an alarm keypad or remote: its type (such as "Fire"), whether it is on, and the
 * sirens it sets off (the screens read -1 and -2 in the first place as special choices).
 */
public class ButtonElement implements Serializable {
    private String type;
    private boolean enable;
    private List<Integer> sirenLinkage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<Integer> getSirenLinkage() {
        return sirenLinkage;
    }

    public void setSirenLinkage(List<Integer> sirenLinkage) {
        this.sirenLinkage = sirenLinkage;
    }
}
