/*
 * Carries what the SDK needs to log in to one device: its identity, address and credentials, the
 * login mode, the P2P server type and a list of extra P2P entries. LoginSAASModule builds these
 * from local or cloud device records and sets the login type. It then serializes lists of them
 * with Gsoner into the JSON text that the SDK's addDevices, delDevices and getNetSDKHandler take.
 */
package com.mm.android.care.common.base.cloud.commonmodule;

import java.util.ArrayList;
import java.util.List;

public class DeviceLoginParams {
    /**
     * For local IP devices getDeviceLoginParamsForLocal puts the device ID as text here, and for
     * other local devices the value of the record's getIp(). Cloud records use their serial.
     */
    String Sn;               // 序列号

    /**
     * Holds a LoginModule.LoginDevType ordinal, such as lorreno or ip, chosen by the
     * LoginSAASModule builders.
     */
    int Type;                  //设备类型

    int Port;      // 设备登录端口

    String User; // 设备登录用户名

    String Pwd; // 设备登录密码

    String IP;

    boolean isTcpRelay;

    /**
     * Starts as an empty list from the constructor. Local IP devices keep it empty, and other
     * devices get one entry.
     */
    List<ExtP2PInfo> extP2PInfo; // 扩展P2P登录信息

    /**
     * The builders leave this at 0; addP2PDevices and addDeviceWithNewMode set it just before the
     * params are serialized.
     */
    int LoginType; // 登录模式

    /**
     * Set from the device record's ID. It is also the key used in DeviceLoginModeCache and the
     * value passed to getLoginType.
     */
    int deviceID;

    /**
     * Stays -1 unless a builder sets it from LoginModule.getP2pServerType.
     */
    int P2pServerType = -1;

    /**
     * Only the five basic values are taken here; the ID, IP, relay flag, login type and server
     * type come from setters.
     */
    public DeviceLoginParams(String sn, int type, int port, String user, String pwd)
    {
        Sn = sn;
        Type =type;
        Port = port;
        User = user;
        Pwd = pwd;
        extP2PInfo = new ArrayList<ExtP2PInfo>();
    }

    public int getDeviceID() {
        return deviceID;
    }

    public List<ExtP2PInfo> getExtP2PInfo() {
        return extP2PInfo;
    }

    public String getIP() {
        return IP;
    }

    public int getLoginType() {
        return LoginType;
    }

    public int getP2pServerType() {
        return P2pServerType;
    }

    public int getPort() {
        return Port;
    }

    public String getPwd() {
        return Pwd;
    }

    public String getSn() {
        return Sn;
    }

    public int getType() {
        return Type;
    }

    public String getUser() {
        return User;
    }

    public boolean isTcpRelay() {
        return isTcpRelay;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    /** Takes the list itself; a module's own ExtP2PInfo kind (a subclass) is taken as it is. */
    @SuppressWarnings("unchecked")
    public void setExtP2PInfo(List<? extends ExtP2PInfo> extP2PInfo) {
        this.extP2PInfo = (List<ExtP2PInfo>) extP2PInfo;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public void setP2pServerType(int p2pserverType) {
        P2pServerType = p2pserverType;
    }

    public void setPort(int port) {
        Port = port;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public void setTcpRelay(boolean tcpRelay) {
        isTcpRelay = tcpRelay;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUser(String user) {
        User = user;
    }
}
