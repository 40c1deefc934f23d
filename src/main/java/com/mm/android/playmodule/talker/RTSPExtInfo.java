/*
 * Target of a cloud talk, held by RTSPTalkerParam and DHHttpTalkerParam. Most fields are plain
 * values with a getter and a setter. The account is the exception: userName and password have only
 * getters and are filled solely by fillUserInfo from a DeviceEntity, so they stay null until that
 * call.
 */
package com.mm.android.playmodule.talker;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

/**
 * Which device and channel a cloud talk goes to, and how (device or channel talk, talk type,
 * pass-through, media transfer server).
 */
public class RTSPExtInfo {
    /**
     * Defaults to 0 until set; the string fields default to null and the flags to false.
     */
    private int channelId;
    private String deviceSN;
    private String deviceType;
    private String talkType;
    private int subtype;
    private boolean forceMts;
    private boolean usePassThrough;
    private String devPid;
    private String callId;
    private String userName;
    /**
     * Cannot be set from outside. A later fillUserInfo call with another device overwrites both
     * userName and password.
     */
    private String password;

    /**
     * Puts the device's own account in, for platforms where the device logs in by password.
     * A null device leaves the account empty.
     */
    public void fillUserInfo(DeviceEntity deviceEntity) {
        // With a null device, both fields keep their current values (null if never filled); a name
        // and password from an earlier call are not cleared.
        if (deviceEntity != null) {
            userName = deviceEntity.getRealUserName();
            password = deviceEntity.getRealPwd();
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTalkType() {
        return talkType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public boolean isForceMts() {
        return forceMts;
    }

    public void setForceMts(boolean forceMts) {
        this.forceMts = forceMts;
    }

    public boolean isUsePassThrough() {
        return usePassThrough;
    }

    public void setUsePassThrough(boolean usePassThrough) {
        this.usePassThrough = usePassThrough;
    }

    public String getDevPid() {
        return devPid;
    }

    public void setDevPid(String devPid) {
        this.devPid = devPid;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
