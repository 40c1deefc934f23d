// Stand-in for the device SDK class com.company.NetSDK.CFG_SCENE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_SCENE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emName;
    public int nAlarmInChannelsCount;
    public int nRetAlarmInChannelsCount;
    public int[] pnAlarmInChannels = new int[64];
}
