// Stand-in for the device SDK class com.company.NetSDK.NET_POWER_STATUS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_POWER_STATUS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int nCount;
    public NET_BATTERY_STATUS[] stuBatteries = new NET_BATTERY_STATUS[16];
    {
        for (int i = 0; i < stuBatteries.length; i++) stuBatteries[i] = new NET_BATTERY_STATUS();
    }
}
