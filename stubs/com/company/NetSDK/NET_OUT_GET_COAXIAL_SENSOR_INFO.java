// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_COAXIAL_SENSOR_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_COAXIAL_SENSOR_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRetCount;
    public NET_COAXIAL_SENSOR_INFO[] stSensorInfo = new NET_COAXIAL_SENSOR_INFO[16];
    {
        for (int i = 0; i < stSensorInfo.length; i++) stSensorInfo[i] = new NET_COAXIAL_SENSOR_INFO();
    }
}
