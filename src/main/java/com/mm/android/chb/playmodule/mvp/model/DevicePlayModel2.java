/*
 * Adds to the shared play model contract a call that plays a device channel's recording between
 * two times.
 */
package com.mm.android.chb.playmodule.mvp.model;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;

import player.PlayController;

public interface DevicePlayModel2 extends PlayModelApi{

    void startPlaybackByTime(PlayController playController, Device device, int channelId, NET_TIME currentTime, NET_TIME endDate);

}
