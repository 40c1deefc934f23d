// Stand-in for a device SDK data structure (outside code, not served): the media encryption settings of a device; no device behind it.
package com.company.NetSDK;

public class NET_CFG_MEDIA_ENCRYPT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bRTSPOverTlsEnable;
}
