// Stand-in for the device SDK class com.company.NetSDK.CFG_VIDEO_FORMAT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_VIDEO_FORMAT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emCompression;
    public boolean abProfile;
    public int emProfile;
    public int nWidth;
    public int nHeight;
    public float nFrameRate;
    public int emBitRateControl;
    public int emImageQuality;
    public int nBitRate;
}
