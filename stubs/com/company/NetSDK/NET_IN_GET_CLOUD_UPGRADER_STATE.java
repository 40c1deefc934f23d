// Stand-in for the device SDK class com.company.NetSDK.NET_IN_GET_CLOUD_UPGRADER_STATE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_GET_CLOUD_UPGRADER_STATE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
