// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.LoginExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public class LoginExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void setDeviceSN(String arg0) {}
    public void setDeviceType(int arg0) {}
    public void setIP(String arg0) {}
    public void setLoginType(int arg0) {}
    public void setOpenUserInfo(OpenUserInfo arg0) {}
    public void setPort(int arg0) {}
}
