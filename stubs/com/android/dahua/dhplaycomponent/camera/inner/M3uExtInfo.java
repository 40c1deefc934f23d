// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.inner;

public class M3uExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private int channelId;
    private String deviceSN;

    public int getChannelId() { return channelId; }
    public void setChannelId(int channelId) { this.channelId = channelId; }
    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
}
