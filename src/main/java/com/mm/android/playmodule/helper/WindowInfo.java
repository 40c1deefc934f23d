/*
 * Describes what one play window shows: the device, the main and optional sub channel, their ids
 * and indexes, talk and reuse flags, and request metadata. Callers fill it through setters, then
 * call registerWindow. That call copies the current values into a Hashtable stored in windowParams
 * under the window's index, so any setter called afterwards does not reach that stored table.
 * getEffectiveChannelIndex picks between the main and sub channel indexes for dual-eye devices.
 */
package com.mm.android.playmodule.helper;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;

import java.util.HashMap;
import java.util.Hashtable;

public class WindowInfo {
    /**
     * The kind of source the window plays. Instances start as direct.
     */
    public enum CameraType {
        direct,
        rtsp,
        http,
        file,
        cloud;
    }

    CameraType cameraType;
    String channelId;
    Channel channel;
    Device device;
    WindowChannelInfo channelInfo;
    int channelIndex;
    String deviceId;
    String deviceSn;
    HashMap<Integer, Hashtable<String, Object>> windowParams;
    Channel subChannel;
    String subChannelId;
    int subChannelIndex;
    boolean canReuse;
    boolean canOptTalk;
    boolean offlineDevice;

    /**
     * Copied into the window table as "start_play_time".
     */
    long playStartTime;

    public void setPlayRequestId(String playRequestId) {
        this.playRequestId = playRequestId;
    }

    String playRequestId;

    /**
     * Ids start as "0", except the sub channel id, which starts as "1". Both indexes start at -1,
     * the same value as PlayConstants.invalidValue.
     */
    public WindowInfo() {
        deviceId = "0";
        deviceSn = "0";
        channelId = "0";
        subChannelId = "1";
        channelIndex = -1;
        subChannelIndex = -1;
        canReuse = false;
        canOptTalk = false;
        cameraType = CameraType.direct;
        playStartTime = 0;
        playRequestId = "";
        // Created here so registerWindow can add to it without a null check.
        windowParams = new HashMap<>();
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public Channel getSubChannel() {
        return subChannel;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public int getSubChannelIndex() {
        return subChannelIndex;
    }

    public void setSubChannel(Channel subChannel) {
        this.subChannel = subChannel;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setSubChannelIndex(int subChannelIndex) {
        this.subChannelIndex = subChannelIndex;
    }

    /**
     * Keeps the channel info and builds the table stored for its window index, giving the fields
     * the values they hold at this moment.
     */
    public void registerWindow(WindowChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        // Hashtable throws NullPointerException on null values. The id, serial and request id
        // fields must therefore be non-null here, and the object fields are added only when set.
        Hashtable<String, Object> winInfo = new Hashtable<>();
        // The raw field is used, not getChannelId, so empty or "null" ids are stored without being
        // changed to "0".
        winInfo.put("channel_id", this.channelId);
        winInfo.put("sub_channel_id", this.subChannelId);
        winInfo.put("device_id", this.deviceId);
        winInfo.put("device_sn", this.deviceSn);
        winInfo.put("can_reuse", Boolean.valueOf(this.canReuse));
        winInfo.put("can_opt_talk", Boolean.valueOf(this.canOptTalk));
        if (this.device != null) {
            winInfo.put("deviceInfo", this.device);
        }
        if (this.channel != null) {
            winInfo.put("channelInfo", this.channel);
        }
        if (this.subChannel != null) {
            winInfo.put("SubChannelInfo", this.subChannel);
        }
        winInfo.put("start_play_time", Long.valueOf(this.playStartTime));
        winInfo.put("play_request_id", this.playRequestId);
        winInfo.put("is_offline_device", Boolean.valueOf(this.offlineDevice));

        // An earlier table for the same window index is replaced.
        this.windowParams.put(Integer.valueOf(channelInfo.getWinIndex()), winInfo);
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelId() {
        // The getter also writes back to the field. For example, "" or "NULL" becomes "0", and
        // later reads see "0".
        if (TextUtils.isEmpty(channelId) || channelId.equalsIgnoreCase("null")) {
            channelId = "0";
        }
        return channelId;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        // Same handling as getChannelId: an empty or case-insensitive "null" id is stored back as
        // "0".
        if (TextUtils.isEmpty(deviceId) || deviceId.equalsIgnoreCase("null")) {
            deviceId = "0";
        }
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public HashMap<Integer, Hashtable<String, Object>> getWindowParams() {
        return windowParams;
    }

    // Dual-eye devices may play through either channel; others always use the main channel index.
    public int getEffectiveChannelIndex() {
        if (!DeviceExtensionKt.isDualEye(getDevice())) {
            return getChannelIndex();
        }
        Channel mainChannel = channel;
        // For example, if the main channel's entity is primary, the main index (say 0) is
        // returned, even when the sub channel is primary too.
        if (mainChannel != null && PlayHelper.isPrimaryChannel(mainChannel.getChannelEntity())) {
            return getChannelIndex();
        }
        Channel secondChannel = subChannel;
        // The sub channel is checked only after the main channel is missing or not primary.
        if (secondChannel != null && PlayHelper.isPrimaryChannel(secondChannel.getChannelEntity())) {
            return getSubChannelIndex();
        }
        // Reached when neither channel is preferred. The main channel index is returned, as in
        // the other fallbacks.
        return getChannelIndex();
    }

    public WindowChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public boolean isCanOptTalk() {
        return canOptTalk;
    }

    public boolean isCanReuse() {
        return canReuse;
    }

    public boolean isOfflineDevice() {
        return offlineDevice;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public void setCanOptTalk(boolean canOptTalk) {
        this.canOptTalk = canOptTalk;
    }

    public void setCanReuse(boolean canReuse) {
        this.canReuse = canReuse;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setOfflineDevice(boolean offlineDevice) {
        this.offlineDevice = offlineDevice;
    }
}
