// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_VSP_GAYS_SERVER_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_VSP_GAYS_SERVER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRetSipServerInfoNum;
    public NET_SIP_SERVER_INFO[] stuSipServerInfo = new NET_SIP_SERVER_INFO[8];
    {
        for (int i = 0; i < stuSipServerInfo.length; i++) stuSipServerInfo[i] = new NET_SIP_SERVER_INFO();
    }
}
