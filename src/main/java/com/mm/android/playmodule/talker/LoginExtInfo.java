package com.mm.android.playmodule.talker;

/**
 * How a direct talk reaches its device: login and device type, address, serial and whether it
 * goes through a TCP relay.
 */
public class LoginExtInfo {
    private int loginType;
    private int deviceType;
    private String IP;
    private String deviceSN;
    private int port;
    private boolean isTcpRelay;
    /** Which P2P server (the cloud's or the PaaS one) the talk goes through. */
    private int p2pServerType;

    public void setP2pServerType(int p2pServerType) {
        this.p2pServerType = p2pServerType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isTcpRelay() {
        return isTcpRelay;
    }

    public void setIsTcpRelay(boolean isTcpRelay) {
        this.isTcpRelay = isTcpRelay;
    }
}
