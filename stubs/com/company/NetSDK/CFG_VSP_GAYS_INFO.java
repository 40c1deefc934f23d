// Stand-in for the device SDK class com.company.NetSDK.CFG_VSP_GAYS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_VSP_GAYS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int nChannelSum;
    public int nSipSvrPort;
    public CFG_VSP_GAYS_CHANNEL_INFO[] stuChannelInfo = new CFG_VSP_GAYS_CHANNEL_INFO[256];
    public byte[] szDeviceId = new byte[64];
    public byte[] szDomain = new byte[64];
    public byte[] szPassword = new byte[64];
    public byte[] szSipSvrId = new byte[64];
    public byte[] szSipSvrIp = new byte[64];
    {
        for (int i = 0; i < stuChannelInfo.length; i++) stuChannelInfo[i] = new CFG_VSP_GAYS_CHANNEL_INFO();
    }
}
