// Stand-in for the device SDK class com.company.NetSDK.NET_GET_UPNPSTATUS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_GET_UPNPSTATUS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emStatus;
    /** The status of each port mapping, as many as the count given. */
    public int[] pemPortMapStatus = new int[0];

    public NET_GET_UPNPSTATUS_INFO() {}

    public NET_GET_UPNPSTATUS_INFO(int count) {
        pemPortMapStatus = new int[count];
    }
}
