// Stand-in for the device SDK class com.company.NetSDK.CFG_AUDIO_PROPERTY (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_AUDIO_PROPERTY implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nBitRate;
    public int nSampleBit;
    public int nSampleRate;
}
