// Stand-in for a device SDK structure (outside code, not served): a channel's encode caps, with the field the app reads; no device behind it.
package com.company.NetSDK;

public class NET_OUT_ENCODE_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nMaxExtraStream;
}
