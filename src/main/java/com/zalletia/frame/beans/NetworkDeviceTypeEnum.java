package com.zalletia.frame.beans;

import com.zalletia.frame.R;

/**
 * The tabs of the network device list: each names its title and the device catalog that the
 * list requests (searchType). ALL's empty catalog lists every network device.
 */
public enum NetworkDeviceTypeEnum {
    ALL(R.string.device_mudule_dvice_filter_all_type, ""),
    SWITCH(R.string.network_device_type_switch, "TS"),
    BRIDGE(R.string.network_device_type_bridge, "WB"),
    AC(R.string.network_device_type_ac, "AC"),
    FAT_AP(R.string.network_device_type_fat_ap, "AP"),
    FIT_AP(R.string.network_device_type_fit_ap, "ThinAP"),
    OTHER(R.string.device_function_other, "other");

    private final int displayNameRes;
    private final String typeParam;

    NetworkDeviceTypeEnum(int displayNameRes, String typeParam) {
        this.displayNameRes = displayNameRes;
        this.typeParam = typeParam;
    }

    public int getDisplayNameRes() {
        return displayNameRes;
    }

    public String getTypeParam() {
        return typeParam;
    }
}
