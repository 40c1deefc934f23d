// Stand-in for the device SDK class com.company.NetSDK.SDK_MSG_OBJECT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_MSG_OBJECT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
