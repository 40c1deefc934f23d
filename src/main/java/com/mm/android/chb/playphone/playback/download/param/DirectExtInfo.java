package com.mm.android.chb.playphone.playback.download.param;

import java.io.Serializable;

/**
 * The device side of a direct (LAN) download: device, channel, span and how to log in.
 */
public class DirectExtInfo implements Serializable {
    private String deviceSN;
    private int channelId;
    private long beginTime;
    private long endTime;
    private int p2pServerType;
    private String ip;
    private int port;
    private int loginType;
    private boolean tcpRelay;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getP2pServerType() {
        return p2pServerType;
    }

    public void setP2pServerType(int p2pServerType) {
        this.p2pServerType = p2pServerType;
    }

    public String getIP() {
        return ip;
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isTcpRelay() {
        return tcpRelay;
    }

    public void setTcpRelay(boolean tcpRelay) {
        this.tcpRelay = tcpRelay;
    }
}
