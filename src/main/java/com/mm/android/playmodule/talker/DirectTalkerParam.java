/*
 * Plain holder for a direct talk's settings, on top of TalkerParam's account and encryption. Each
 * field has one getter and one setter with no checks or derived values, so unset fields keep
 * Java's defaults of 0, false and null.
 */
package com.mm.android.playmodule.talker;

/**
 * A talk straight with a device that is logged in (by IP or P2P): the audio format and the login.
 */
public class DirectTalkerParam extends TalkerParam {
    /**
     * The audio format fields (sample rate, sample depth, encode type and pack type) are stored as
     * given. No range, and no consistency between them, is checked here.
     */
    private int sampleRate;
    private int sampleDepth;
    private int encodeType;
    private int packType;
    /**
     * Stored independently of channelId; nothing in this class ties the flag to the channel
     * number.
     */
    private boolean talkWithChannel;
    private boolean autoDecideParam;
    private int channelId;
    /**
     * A handle from a login made elsewhere; this class neither opens nor checks it, and it is 0
     * until set.
     */
    private long loginHandle;
    /**
     * Tells how the device is reached; it may stay null if never set.
     */
    private LoginExtInfo loginExtInfo;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public boolean isTalkWithChannel() {
        return talkWithChannel;
    }

    public void setTalkWithChannel(boolean talkWithChannel) {
        this.talkWithChannel = talkWithChannel;
    }

    public boolean isAutoDecideParam() {
        return autoDecideParam;
    }

    public void setAutoDecideParam(boolean autoDecideParam) {
        this.autoDecideParam = autoDecideParam;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }
}
