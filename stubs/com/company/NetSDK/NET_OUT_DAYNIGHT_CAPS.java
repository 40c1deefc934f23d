// Stand-in for a device SDK data structure (outside code, not served): whether a device supports switching between colour and black-and-white images; no device behind it.
package com.company.NetSDK;

public class NET_OUT_DAYNIGHT_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
}
