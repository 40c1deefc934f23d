// Stand-in for a device SDK structure (outside code, not served): one channel's low-rate wireless capabilities, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class NET_WPAN_CHANNEL_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportWirelessGateway;
}
