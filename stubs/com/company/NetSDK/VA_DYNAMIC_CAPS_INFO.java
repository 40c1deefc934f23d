// Stand-in for the device SDK class com.company.NetSDK.VA_DYNAMIC_CAPS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class VA_DYNAMIC_CAPS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] emSceneType = new int[0];
    public int nSceneNum;
}
