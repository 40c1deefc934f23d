// Stand-in for the play SDK class com.android.dahua.dhplaycomponent.common.LoginExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain description of a play source that keeps what is set on it and plays nothing.
package com.android.dahua.dhplaycomponent.common;

public class LoginExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String deviceSN;
    private int deviceType;
    private String ip;
    private int loginType;
    private OpenUserInfo openUserInfo;
    private int port;
    private boolean tcpRelay;
    private int p2pServerType;

    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getIP() { return ip; }
    public void setIP(String ip) { this.ip = ip; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public OpenUserInfo getOpenUserInfo() { return openUserInfo; }
    public void setOpenUserInfo(OpenUserInfo openUserInfo) { this.openUserInfo = openUserInfo; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public boolean isTcpRelay() { return tcpRelay; }
    public void setIsTcpRelay(boolean tcpRelay) { this.tcpRelay = tcpRelay; }
    public void setP2pServerType(int p2pServerType) { this.p2pServerType = p2pServerType; }
}
