// Stand-in for the device SDK class com.company.NetSDK.AV_CFG_ChannelVideoColor (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class AV_CFG_ChannelVideoColor implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nColorNum;
    public AV_CFG_VideoColor[] stuColor = new AV_CFG_VideoColor[16];
    {
        for (int i = 0; i < stuColor.length; i++) stuColor[i] = new AV_CFG_VideoColor();
    }
}
