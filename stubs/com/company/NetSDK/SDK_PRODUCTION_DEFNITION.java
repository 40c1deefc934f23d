// Stand-in for the device SDK class com.company.NetSDK.SDK_PRODUCTION_DEFNITION (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SDK_PRODUCTION_DEFNITION implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportPtzLimitNotify;
    public boolean bSupportPtzPositionNotify;
    public boolean bRainBrushControl;
    public boolean bTalkTransfer;
    public int nMaxRemoteInputChannels;
    public int nVideoInChannel;
    public int nLanguagesNum;
    public byte[][] szLanguages = new byte[64][64];
}
