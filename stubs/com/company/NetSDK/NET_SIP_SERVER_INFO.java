// Stand-in for the device SDK class com.company.NetSDK.NET_SIP_SERVER_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SIP_SERVER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bIsOnLine;
    public int emServerOption;
    public int nSipSvrPort;
    public int nRetChannelInfoNum;
    public NET_CHANNEL_INFO[] pstuChannnelInfo = new NET_CHANNEL_INFO[256];
    public byte[] szDeviceId = new byte[64];
    public byte[] szDomain = new byte[64];
    public byte[] szPassword = new byte[64];
    public byte[] szSipSvrId = new byte[64];
    public byte[] szSipSvrIp = new byte[64];
    {
        for (int i = 0; i < pstuChannnelInfo.length; i++) pstuChannnelInfo[i] = new NET_CHANNEL_INFO();
    }
}
