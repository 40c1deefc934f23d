package com.mm.android.mobilecommon.entity.arc;

import java.util.List;

/**
 * An alarm hub as the cloud describes it (the fields of com.talberel.care.entitydefine.arc
 * .ArcDeviceInfo), with its system information, how it joined the network and its room mode.
 */
public class ArcDeviceInfo extends com.talberel.care.entitydefine.arc.ArcDeviceInfo {
    private List systemInfoList;
    private String currIntoNet;
    private String roomMode;

    public List getSystemInfoList() {
        return systemInfoList;
    }

    public String getCurrIntoNet() {
        return currIntoNet;
    }

    public String getRoomMode() {
        return roomMode;
    }
}
