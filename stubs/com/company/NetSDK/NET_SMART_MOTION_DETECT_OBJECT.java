// Stand-in for the device SDK class com.company.NetSDK.NET_SMART_MOTION_DETECT_OBJECT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SMART_MOTION_DETECT_OBJECT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bHuman;
    public boolean bVehicle;
    public boolean bAnimal;
}
