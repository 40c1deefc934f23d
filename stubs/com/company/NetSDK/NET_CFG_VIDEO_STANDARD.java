// Stand-in for a device SDK data structure (outside code, not served): the video standard of a device (1 PAL, 2 NTSC); no device behind it.
package com.company.NetSDK;

public class NET_CFG_VIDEO_STANDARD implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emVideoStandard;
}
