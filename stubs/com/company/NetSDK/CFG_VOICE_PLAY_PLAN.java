// Stand-in for the device SDK class com.company.NetSDK.CFG_VOICE_PLAY_PLAN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_VOICE_PLAY_PLAN implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupport;
    public int nVoiceTaskNum;
}
