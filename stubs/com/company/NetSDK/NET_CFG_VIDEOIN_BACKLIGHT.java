// Stand-in for a device SDK data structure (outside code, not served): the backlight settings of a video input: mode (3 is wide dynamic) and wide dynamic range; no device behind it.
package com.company.NetSDK;

public class NET_CFG_VIDEOIN_BACKLIGHT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emBlackMode;
    public int nWideDynamicRange;
}
