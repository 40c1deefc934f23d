/*
 * Starts time-span playback off the calling thread. The task runs on the inherited rxThread and
 * hands the device, channel and time span to the PlayController, which plays cloud or local
 * recordings depending on the device id.
 */
package com.mm.android.chb.playmodule.mvp.model;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;

import player.PlayController;

public class DevicePlayModelImpl extends PlayModel implements DevicePlayModel2 {

    @Override
    public void startPlaybackByTime(final PlayController playController, final Device device, final int channelId, final NET_TIME currentTime, final NET_TIME endDate) {
        // Built with a null handler, so the task posts no result message of its own.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // ids from 1000000 up are cloud devices
                if (device.getId() >= 1000000) {
                    playController.playCloudRecordByTime(device, channelId, currentTime, endDate);
                } else {
                    playController.playLocalRecordByTime(device, channelId, currentTime, endDate);
                }
            }
        };
        // Returns at once; the controller call happens later on the worker.
        rxThread.createThread(baseRxOnSubscribe);
    }
}
