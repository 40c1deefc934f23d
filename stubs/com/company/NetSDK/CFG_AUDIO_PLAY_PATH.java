// Stand-in for the device SDK class com.company.NetSDK.CFG_AUDIO_PLAY_PATH (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_AUDIO_PLAY_PATH implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportUpload;
    public int nMaxFileUploadNum;
    public int nMaxUploadFileSize;
    public byte[] szPath = new byte[256];
}
