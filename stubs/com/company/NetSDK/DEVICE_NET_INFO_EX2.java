// Stand-in for the device SDK class com.company.NetSDK.DEVICE_NET_INFO_EX2 (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX2 implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public DEVICE_NET_INFO_EX stuDevInfo = new DEVICE_NET_INFO_EX();
    public NET_OUT_PWD_SPECI stuPwdEnhance = new NET_OUT_PWD_SPECI();
    public byte[] szSID = new byte[64];
    public byte byRole;
    public int nStapHttp;
    public int nStapHttps;
    public NET_BRIDGE_NET_CARDS_MAC_LIST[] stuBridgeNetCardsMacList = new NET_BRIDGE_NET_CARDS_MAC_LIST[0];
    public byte[] szDeviceSubClass = new byte[64];
    public byte[] szLeader = new byte[64];
    public byte[] szNetworkID = new byte[64];
    public boolean bStap;
}
