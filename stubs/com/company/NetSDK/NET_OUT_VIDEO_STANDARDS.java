// Stand-in for a device SDK data structure (outside code, not served): the video standards a device supports, as texts; no device behind it.
package com.company.NetSDK;

public class NET_OUT_VIDEO_STANDARDS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCount;
    public byte[][] szStandards = new byte[8][32];
}
