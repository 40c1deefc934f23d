// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.inner.DirectTalkParam (outside code, not served): part of the two-way talk of the video play SDK; a talk straight with a logged-in device.
package com.android.dhsdk.play.audiotalk.param.inner;

import com.android.dhsdk.play.common.LoginExtInfo;

public class DirectTalkParam extends TalkParam {
    private static final long serialVersionUID = 1L;
    private boolean autoDecideParam;
    private int channelId;
    private int packType;
    private boolean talkWithChannel;
    private LoginExtInfo loginExtInfo;

    public boolean getAutoDecideParam() { return autoDecideParam; }
    public boolean isAutoDecideParam() { return autoDecideParam; }
    public void setAutoDecideParam(boolean autoDecideParam) { this.autoDecideParam = autoDecideParam; }
    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public int getPackType() { return packType; }
    public void setPackType(int packType) { this.packType = packType; }
    public boolean isTalkWithChannel() { return talkWithChannel; }
    public void setTalkWithChannel(boolean talkWithChannel) { this.talkWithChannel = talkWithChannel; }
    public LoginExtInfo getLoginExtInfo() { return loginExtInfo; }
    public void setLoginExtInfo(LoginExtInfo loginExtInfo) { this.loginExtInfo = loginExtInfo; }
}
