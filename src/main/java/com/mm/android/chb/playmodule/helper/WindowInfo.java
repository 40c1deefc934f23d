/*
 * Describes what one player window shows: the device, its main channel and optional sub channel,
 * their identifiers, talk and reuse flags, and play timing. Callers fill it through setters and
 * then call setPlayerWindowInfo, which copies the current values into a Hashtable stored in
 * expandAttribute under the window's index. getPTZChannelNum picks the channel number that PTZ
 * commands use on dual-eye devices. The channel and device id getters replace empty or "null" ids
 * with "0".
 */
package com.mm.android.chb.playmodule.helper;

import android.text.TextUtils;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;

public class WindowInfo implements Serializable {
    Device device;
    Channel channel;
    Channel subChannel;
    PlayerWindowInfo playerWindowInfo;

    boolean isOfflineDevice;

    String deviceId = "0";
    String deviceSn = "0";
    int channelNum = -1; //channel index;
    int subChannelNum = -1;
    String channelId ="0"; //channel id;
    /**
     * Defaults differ: the main channel id starts as "0" and the sub channel id as "1", while both
     * channel numbers start at -1.
     */
    String subChannelId = "1";
    boolean canReuse = false;
    boolean canOptTalk = false;

    CameraType cameraType = CameraType.direct;

    public enum CameraType
    {
        direct, rtsp, http, file, cloud
    }

    long startPlayTime = 0;
    String playRequestId = "";

    /**
     * Keyed by window index; each setPlayerWindowInfo call adds or replaces the entry for its own
     * index and leaves entries for other indices in place.
     */
    HashMap<Integer, Hashtable<String, Object>> expandAttribute = new HashMap<>();

    public CameraType getCameraType() {
        return cameraType;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelId() {
        // Writes "0" back into the field, so an empty value or the text "null" in any case (for
        // example "NULL") is replaced for good, not only in the return value.
        if (TextUtils.isEmpty(channelId) || channelId.equalsIgnoreCase("null")) {
            channelId = "0";
        }
        return channelId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId) || deviceId.equalsIgnoreCase("null")) {
            deviceId = "0";
        }
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public HashMap<Integer, Hashtable<String, Object>> getExpandAttribute() {
        return expandAttribute;
    }

    /**
     * On a device that is not dual-eye, the main channel number comes back. On a dual-eye device
     * the main channel wins if it has PTZ ability; otherwise the sub channel number is returned,
     * whether or not the sub channel has that ability.
     */
    public int getPTZChannelNum() {

        if (!DeviceExtensionKt.isDualEye(getDevice())) {   // 非双目设备或通道
            return getChannelNum();
        }
        if (null != channel && PlayHelper.hasPtzAbility(channel.getChannelEntity())) { //主通道是ptz设备
            return getChannelNum();
        }
        if (null != subChannel && PlayHelper.hasPtzAbility(subChannel.getChannelEntity())) { //子通道是ptz设备
            return getSubChannelNum();
        }

        return subChannelNum;
    }

    public String getPlayRequestId() {
        return playRequestId;
    }

    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public Channel getSubChannel() {
        return subChannel;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public int getSubChannelNum() {
        return subChannelNum;
    }

    public boolean isCanOptTalk() {
        return canOptTalk;
    }

    public boolean isCanReuse() {
        return canReuse;
    }

    public boolean isOfflineDevice() {
        return isOfflineDevice;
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

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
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
        isOfflineDevice = offlineDevice;
    }

    public void setPlayRequestId(String playRequestId) {
        this.playRequestId = playRequestId;
    }

    public void setPlayerWindowInfo(PlayerWindowInfo playerWindowInfo) {
        this.playerWindowInfo = playerWindowInfo;
        // Copies the values as they are now, so ids, flags, times or channels set after this call
        // do not reach the table; set them first.
        Hashtable<String, Object> expandHashtable = new Hashtable<>();
        // Hashtable throws NullPointerException on a null value, so channelId, subChannelId,
        // deviceId, deviceSn and playRequestId must not be null here. These are the raw fields, so
        // an empty or "null" id is stored as it is.
        expandHashtable.put("channel_id", channelId);
        expandHashtable.put("sub_channel_id", subChannelId);
        expandHashtable.put("device_id", deviceId);
        expandHashtable.put("device_sn", deviceSn);
        expandHashtable.put("can_reuse", canReuse);
        expandHashtable.put("can_opt_talk", canOptTalk);
        // Device and channel objects are optional and are left out of the table when unset, unlike
        // the id strings.
        if (device != null) {
            expandHashtable.put("deviceInfo", device);
        }
        if (channel != null) {
            expandHashtable.put("channelInfo", channel);
        }
        if (subChannel != null) {
            expandHashtable.put("SubChannelInfo", subChannel);
        }
        expandHashtable.put("start_play_time", startPlayTime);
        expandHashtable.put("play_request_id", playRequestId);
        expandHashtable.put("is_offline_device", isOfflineDevice);
        // Needs a non-null playerWindowInfo, because its window index becomes the map key.
        expandAttribute.put(playerWindowInfo.getWinIndex(), expandHashtable);
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setSubChannel(Channel subChannel) {
        this.subChannel = subChannel;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setSubChannelNum(int subChannelNum) {
        this.subChannelNum = subChannelNum;
    }
}
