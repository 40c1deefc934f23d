// Stand-in for the device SDK class com.company.NetSDK.SCENE_SUPPORT_RULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SCENE_SUPPORT_RULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
