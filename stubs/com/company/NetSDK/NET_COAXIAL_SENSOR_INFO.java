// Stand-in for a device SDK structure (outside code, not served): one coaxial sensor as the device lists it, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class NET_COAXIAL_SENSOR_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public NET_COAXIAL_SENSOR_ID stSensorID = new NET_COAXIAL_SENSOR_ID();
}
