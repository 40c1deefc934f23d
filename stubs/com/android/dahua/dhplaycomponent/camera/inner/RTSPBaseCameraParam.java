// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.RtspExtInfo;

public class RTSPBaseCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected String token;
    protected String Url;
    protected String userName;
    protected String pwd;
    protected int encryptType;
    protected String psk;
    private RtspExtInfo rtspExtInfo;

    public RtspExtInfo getRtspExtInfo() { return rtspExtInfo; }
    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) { this.rtspExtInfo = rtspExtInfo; }
    public void setPsk(String psk) { this.psk = psk; }
    public void setPwd(String pwd) { this.pwd = pwd; }
}
