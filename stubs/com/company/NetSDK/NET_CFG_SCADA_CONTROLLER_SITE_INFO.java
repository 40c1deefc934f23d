// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_SCADA_CONTROLLER_SITE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_SCADA_CONTROLLER_SITE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nControllerNum;
    public NET_CFG_SCADA_CONTROLLER_SITE_INFO_STUCONTROLLERINFO[] stuControllerInfo = new NET_CFG_SCADA_CONTROLLER_SITE_INFO_STUCONTROLLERINFO[16];
    {
        for (int i = 0; i < stuControllerInfo.length; i++) stuControllerInfo[i] = new NET_CFG_SCADA_CONTROLLER_SITE_INFO_STUCONTROLLERINFO();
    }
}
