// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_AUDIO_FORMAT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_AUDIO_FORMAT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emCompression;
    public int nPropertyNum;
    public CFG_AUDIO_PROPERTY[] stuProperty = new CFG_AUDIO_PROPERTY[0];
}
