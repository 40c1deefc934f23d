// Stand-in for the device SDK class com.company.NetSDK.NET_BRIDGE_NET_CARDS_MAC_LIST (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_BRIDGE_NET_CARDS_MAC_LIST implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szNetCardMac = new byte[64];
}
