// Stand-in for a device SDK data structure (outside code, not served): the backlight capabilities of a video input: the wide dynamic range it supports; no device behind it.
package com.company.NetSDK;

public class NET_OUT_VIDEOIN_BACKLIGHT_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nWideDynamicRange;
}
