/*
 * Wraps a list of SmbUpnpBean entries together with two flags and a mode String.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object needs the List implementation it holds, and each element, to be
 * Serializable. SmbUpnpBean elements already are.
 */
@Keep
public class SmbUpnpList implements Serializable {
    public boolean enable;
    public boolean startDeviceDiscover;
    public String mode;
    public List<SmbUpnpBean> mapTable;

    /**
     * Keeps the caller's list object itself. Later adds or removes on that list show up here, and
     * getMapTable returns the same reference.
     */
    public SmbUpnpList(boolean enable, boolean startDeviceDiscover, String mode, List<SmbUpnpBean> mapTable) {
        this.enable = enable;
        this.startDeviceDiscover = startDeviceDiscover;
        this.mode = mode;
        this.mapTable = mapTable;
    }

    public boolean getEnable() {
        return enable;
    }

    public List<SmbUpnpBean> getMapTable() {
        return mapTable;
    }

    public String getMode() {
        return mode;
    }

    public boolean getStartDeviceDiscover() {
        return startDeviceDiscover;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMapTable(List<SmbUpnpBean> mapTable) {
        this.mapTable = mapTable;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStartDeviceDiscover(boolean startDeviceDiscover) {
        this.startDeviceDiscover = startDeviceDiscover;
    }

    /**
     * Leaves mapTable null and both flags false, so readers must handle a null list.
     */
    public SmbUpnpList() {
    }

}
