package com.mm.android.mobilecommon.entity.user;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The on/off states of a device's abilities: the device's own (deviceMap, ability name to state)
 * and each channel's, keyed by channel index (channelArray).
 */
public class AbilityStatusInfo implements Serializable {
    private HashMap<String, String> deviceMap;
    private transient SparseArray<HashMap<String, String>> channelArray;

    public HashMap<String, String> getDeviceMap() {
        return deviceMap;
    }

    public void setDeviceMap(HashMap<String, String> deviceMap) {
        this.deviceMap = deviceMap;
    }

    public SparseArray<HashMap<String, String>> getChannelArray() {
        return channelArray;
    }

    public void setChannelArray(SparseArray<HashMap<String, String>> channelArray) {
        this.channelArray = channelArray;
    }
}
