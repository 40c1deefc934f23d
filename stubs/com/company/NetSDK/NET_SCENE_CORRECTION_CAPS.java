// Stand-in for the device SDK class com.company.NetSDK.NET_SCENE_CORRECTION_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_SCENE_CORRECTION_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
}
