// Stand-in for a device SDK data structure (outside code, not served): the day/night image type of a video input (0 colour, 1 black and white); no device behind it.
package com.company.NetSDK;

public class NET_CFG_VIDEOIN_DAYNIGHT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emDayNightType;
}
