// Stand-in for the device SDK class com.company.NetSDK.NET_IN_GET_REMOTE_WEB_SERVICE_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_IN_GET_REMOTE_WEB_SERVICE_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szDevID = new byte[128];
}
