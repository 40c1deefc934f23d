package com.mm.android.mobilecommon.entity;

import com.ralrevel.bean.LinkedChanelEntity;

/**
 * A channel linked to a recorder, as the device list and its edit pages pass it on: the fields of
 * the device's LinkedChanelEntity, plus the ID of the device that fills the channel.
 */
public class LinkedChanelBeans extends LinkedChanelEntity {
    public String DeviceID;

    /** Copies the channel as the device reported it. */
    public void mapper(LinkedChanelEntity entity) {
        Type = entity.Type;
        Channel = entity.Channel;
        UniqueChannel = entity.UniqueChannel;
        Enable = entity.Enable;
        sn = entity.sn;
        connectMode = entity.connectMode;
        errorMessage = entity.errorMessage;
        connectionState = entity.connectionState;
        DeviceInfo = entity.DeviceInfo;
    }
}
