// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_SCENE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_SCENE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szSceneName = new byte[0];
    public int nSupportRules;
    public SCENE_SUPPORT_RULE[] stSpportRules = new SCENE_SUPPORT_RULE[0];
    public int nMaxRules;
}
