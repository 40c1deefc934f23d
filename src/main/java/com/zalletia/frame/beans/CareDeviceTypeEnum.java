/*
 * Device-type filter options, each pairing a display string resource, a type parameter and the
 * device type codes it covers; getTypeEnum maps a parameter back to its option and defaults to
 * ALL.
 */
package com.zalletia.frame.beans;

import com.zalletia.frame.R;

public enum CareDeviceTypeEnum {
    ALL(R.string.device_mudule_dvice_filter_all_type, "", new String[]{}),
    CAMERA(R.string.web_cos_report_device_camera, "camera", new String[]{"IPC", "IPDome", "TPC", "TPC-BF", "SD"}),
    RECORDER(R.string.web_cos_report_device_recorder, "videoRecorder", new String[]{"EVS", "IVSS", "NVR", "XVR", "DVR", "HCVR"}),
    ALARM(R.string.mobile_flutter_permission_alarm, "ARC", new String[]{"ARC"}),
    SWITCH(R.string.Son_Activate_Device_Network, "TS", new String[]{"TS", "WB", "AP", "AC"}),
    VTO(R.string.Son_Activate_Device_Type4, "vto", new String[]{"VTO"}),
    AccessControl(R.string.device_type_door_access, "bsc", new String[]{"BSC"}),
    OTHER(R.string.device_function_other, "other", new String[]{"OTHER"});

    private int displayNameRes;
    private String typeParam;
    private String[] typeScope;

    /**
     * Scans values() in declaration order with case-sensitive equals, so "TS" gives SWITCH while
     * "ts", null or an unknown value give ALL; an empty string matches ALL directly.
     */
    public static CareDeviceTypeEnum getTypeEnum(String typeParam) {
        for (CareDeviceTypeEnum value : values()) {
            if (value.getTypeParam().equals(typeParam)) {
                return value;
            }
        }
        return CareDeviceTypeEnum.ALL;
    }

    CareDeviceTypeEnum(int displayNameRes, String typeParam, String[] typeScope) {
        this.displayNameRes = displayNameRes;
        this.typeParam = typeParam;
        this.typeScope = typeScope;
    }

    public int getDisplayNameRes() {
        return displayNameRes;
    }

    public String getTypeParam() {
        return typeParam;
    }

    /**
     * Hands out the enum's own array, so changing its elements changes the scope for every user.
     */
    public String[] getTypeScope() {
        return typeScope;
    }
}
