// Stand-in for the device SDK class com.company.NetSDK.CFG_TOURLINK (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_TOURLINK implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int emSplitMode;
    public int nChannelCount;
    public int[] nChannels = new int[0];
}
