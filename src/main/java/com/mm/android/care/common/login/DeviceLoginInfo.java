package com.mm.android.care.common.login;

/**
 * How to reach a device for login: its id, account and port, whether the NetSDK logs in itself,
 * the login type (3 for P2P), its serial (deviceSequence) or domain and the P2P servers to ask.
 * LoginModule copies it into the name-resolution query.
 */
public class DeviceLoginInfo {
    public String deviceID;
    public String user;
    public String passWord;
    public int port;
    public int isNetSDKOpt;
    public int LoginDeviceType;
    public String deviceSequence;
    public String domain;
    public String[] p2pServer;
    public int iP2PMode;
    public int iLocalPort;
}
