package com.mm.android.care.common.entity.wifi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi settings of a device: whether its Wi-Fi is on, and the networks it sees.
 */
public class WifiConfig implements Serializable {
    private boolean enable;
    private List<WifiInfo> wifiInfos = new ArrayList<>();

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The cloud's Wi-Fi list answers carry the switch as text ("true" is on). */
    public void setEnable(String enable) {
        this.enable = Boolean.parseBoolean(enable);
    }

    public List<WifiInfo> getWifiInfos() {
        return wifiInfos;
    }

    public void setWifiInfos(List<WifiInfo> wifiInfos) {
        this.wifiInfos = wifiInfos;
    }
}
