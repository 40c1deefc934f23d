// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_REMOTELOWRATEWPAN_CAPS (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_REMOTELOWRATEWPAN_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nRetChannelCount;
    public NET_WPAN_CHANNEL_CAPS[] stCaps = new NET_WPAN_CHANNEL_CAPS[16];
    {
        for (int i = 0; i < stCaps.length; i++) stCaps[i] = new NET_WPAN_CHANNEL_CAPS();
    }
}
