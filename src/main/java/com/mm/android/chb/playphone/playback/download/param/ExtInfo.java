package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;

/**
 * The device side of an HTTP or RTSP download: device, channel, span, and the open user token
 * (or, with opt on, the stream server info and token of the linked view).
 */
public class ExtInfo implements Serializable {
    private String deviceSN;
    private int channelId;
    private long beginTime;
    private long endTime;
    private boolean forceMts;
    private boolean opt;
    private String streamInfoJson;
    private OpenUserInfo openUserInfo;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isForceMts() {
        return forceMts;
    }

    public void setForceMts(boolean forceMts) {
        this.forceMts = forceMts;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(boolean opt) {
        this.opt = opt;
    }

    public String getStreamInfoJson() {
        return streamInfoJson;
    }

    public void setStreamInfoJson(String streamInfoJson) {
        this.streamInfoJson = streamInfoJson;
    }

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }
}
