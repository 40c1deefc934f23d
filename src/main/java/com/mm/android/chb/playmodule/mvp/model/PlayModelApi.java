/*
 * Contract shared by the play models: device and channel lookups by id, serial or number, cloud
 * and local stream-type storage, stored password and login mode, and preview and playback layout
 * preferences. PlayModel implements all of it, and DevicePlayModel2, PlayModelAlias, PlaybackModel
 * and PlayControlModel extend it.
 */
package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;

import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.db.MemoryChannel;

import java.util.List;

public interface PlayModelApi {
    MemoryChannel getMemoryChannel(boolean isDoor);

    /**
     * Asynchronous: the answer arrives as what 1 on handler, not as a return value.
     */
    void verifyPassword2(String username, WindowInfo windowInfo, String password, Handler handler);

    int getPtzConfig();

    int getCaptureMode();

    List<MemoryPreviewEntity> getMemoryPreviewList2();

    Channel getChannelByDidAndNum(int did, int channelNum);

    /**
     * Takes the offset cloud channel id; PlayModel stores the type shifted by 2.
     */
    void setCloudStreamType(int channelId, int streamType);

    void setLocalStreamType(int channelId, int streamType);

    DeviceEntity getDeviceEntity(int deviceId);

    ChannelEntity getChannelEntity(int channelId);

    ChannelEntity getChannelBySnAndNum(String sn, int channel);

    Device getDevice(int deviceId);

    Channel getChannel(int channelId);

    Device getDeviceByChannelId(int channelId);

    DeviceEntity getDeviceEntityBySn(String sn);

    List<ChannelEntity> getChannelListBySn(String deviceSn);

    void updateLoginMode(int deviceId, int loginMode);

    void setPreviewMaxWindow(boolean previewMaxWindow, int previewMaxwindowchannel);

    boolean isPreviewMaxWindow();

    /**
     * Reads the same stored channel as getPreviewWindowChannel; in PlayModel they differ only in
     * the fallback when nothing was stored, -1000 here and 0 there.
     */
    int getPreviewMaxWindowChannel();

    int getPreviewWindowChannel();

    /**
     * Returns -1 when no cloud value is stored.
     */
    int getCloudStreamType(int channelId);

    void setDevicePassword(int deviceId, String password);

    int getLocalStreamType(int channelId);

    DoorDevice getDoorDevice(int deviceId);

    void setPlaybackMaxWindow(boolean playbackMaxWindow, int playbackmaxwindowIndex);

    boolean isPlaybackMaxWindow();

    /**
     * The window that setPlaybackMaxWindow stored as maximized (0 when none was stored).
     */
    int getPlaybackMaxWindowIndex();

    void setMemorySwitchOn(boolean open);

    boolean isMemorySwitchOn();

    void setPreSplit(int splitIndex);

    int getPreSplit();

}
