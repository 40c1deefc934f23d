// Stand-in for the device SDK class com.company.NetSDK.DEVICE_NET_INFO_EX (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDhcpEn;
    public boolean bNewUserName;
    public boolean bNewWordLen;
    public int byInitStatus;
    public byte byPwdResetWay;
    public int iIPVersion;
    public int nHttpPort;
    public int nPort;
    public byte[] szDetailType = new byte[256];
    public byte[] szDeviceType = new byte[256];
    public byte[] szGateway = new byte[256];
    public byte[] szIP = new byte[256];
    public byte[] szMac = new byte[256];
    public byte[] szNewPassWord = new byte[256];
    public byte[] szNewUserName = new byte[256];
    public byte[] szPassWord = new byte[256];
    public byte[] szSerialNo = new byte[256];
    public byte[] szSubmask = new byte[256];
    public byte[] szUserName = new byte[256];
    public byte[] verifyData = new byte[256];
    public int wVideoInputCh;
    public int wRemoteVideoInputCh;
    public byte byPwdFindVersion;
    public byte bySpecialAbility;
    public int dwUnLoginFuncMask;
    public byte[] szDevName = new byte[64];
    public byte[] szDevSoftVersion = new byte[128];
    public byte[] szVendor = new byte[128];
    public NET_BRIDGE_NET_CARDS_MAC_LIST[] stuBridgeNetCardsMacList = new NET_BRIDGE_NET_CARDS_MAC_LIST[0];
}
