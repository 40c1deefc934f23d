// Stand-in for the network part of a WLAN entry of the device SDK (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_WLAN_NETWORK implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[][] szDnsServers = new byte[2][40];
}
