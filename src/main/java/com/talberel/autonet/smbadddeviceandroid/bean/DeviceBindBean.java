/*
 * Holds two boolean flags, isBind and isMine, with no rule here linking them; a
 * default-constructed instance has both false, which cannot be told apart from an explicit false.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceBindBean implements Serializable {
    public boolean isBind;
    public boolean isMine;

    public DeviceBindBean(boolean isBind, boolean isMine) {
        this.isBind = isBind;
        this.isMine = isMine;
    }

    public boolean getIsBind() {
        return isBind;
    }

    public boolean getIsMine() {
        return isMine;
    }

    public void setIsBind(boolean bind) {
        isBind = bind;
    }

    public void setIsMine(boolean mine) {
        isMine = mine;
    }

    public DeviceBindBean() {
    }
}
