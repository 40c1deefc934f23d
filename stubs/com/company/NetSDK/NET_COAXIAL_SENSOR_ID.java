// Stand-in for a device SDK structure (outside code, not served): a coaxial sensor's identity, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class NET_COAXIAL_SENSOR_ID implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emSensorType;
}
