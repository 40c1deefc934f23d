package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * A talk-back request that the Flutter side hands over as JSON: the hub's device and site, the
 * time the alarm was made (ms) and its talk settings.
 */
public class TalkBackInfo implements Serializable {
    private String deviceId;
    private String siteId;
    private long createTime;
    private ArcTalkBackInfo talkbackInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ArcTalkBackInfo getTalkbackInfo() {
        return talkbackInfo;
    }

    public void setTalkbackInfo(ArcTalkBackInfo talkbackInfo) {
        this.talkbackInfo = talkbackInfo;
    }
}
