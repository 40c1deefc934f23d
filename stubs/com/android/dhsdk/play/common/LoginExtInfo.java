// Stand-in for the device SDK class com.android.dhsdk.play.common.LoginExtInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in that keeps the values set on it.
package com.android.dhsdk.play.common;

public class LoginExtInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String deviceSN;
    private int deviceType;
    private String IP;
    private int loginType;
    private OpenUserInfo openUserInfo;
    private int p2pServerType;
    private int port;
    private boolean tcpRelay;
    private boolean ddns;
    public String getDeviceSN() { return deviceSN; }
    public void setDeviceSN(String deviceSN) { this.deviceSN = deviceSN; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getIP() { return IP; }
    public void setIP(String IP) { this.IP = IP; }
    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public OpenUserInfo getOpenUserInfo() { return openUserInfo; }
    public void setOpenUserInfo(OpenUserInfo openUserInfo) { this.openUserInfo = openUserInfo; }
    public int getP2pServerType() { return p2pServerType; }
    public void setP2pServerType(int p2pServerType) { this.p2pServerType = p2pServerType; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public boolean isTcpRelay() { return tcpRelay; }
    public boolean getTcpRelay() { return tcpRelay; }
    public void setTcpRelay(boolean tcpRelay) { this.tcpRelay = tcpRelay; }
    public void setIsTcpRelay(boolean tcpRelay) { this.tcpRelay = tcpRelay; }
    public boolean isDDNS() { return ddns; }
    public void setDDNS(boolean ddns) { this.ddns = ddns; }
    public boolean getDdns() { return ddns; }
    public void setDdns(boolean ddns) { this.ddns = ddns; }
}
