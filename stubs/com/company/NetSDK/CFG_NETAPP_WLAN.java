// Stand-in for the device SDK class com.company.NetSDK.CFG_NETAPP_WLAN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_NETAPP_WLAN implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_WLAN_INFO[] stuWlanInfo = new CFG_WLAN_INFO[8];
    {
        for (int i = 0; i < stuWlanInfo.length; i++) stuWlanInfo[i] = new CFG_WLAN_INFO();
    }
}
