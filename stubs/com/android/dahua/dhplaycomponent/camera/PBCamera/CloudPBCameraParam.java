// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCameraParam (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;

public class CloudPBCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private M3uExtInfo m3uExtInfo;
    private boolean encrypt;
    private String psk;

    public M3uExtInfo getM3uExtInfo() { return m3uExtInfo; }
    public void setM3uExtInfo(M3uExtInfo m3uExtInfo) { this.m3uExtInfo = m3uExtInfo; }
    public boolean isEncrypt() { return encrypt; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
}
