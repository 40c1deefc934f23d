// Stand-in for the device SDK class com.company.NetSDK.CFG_VACAP_SUPPORTEDSCENES (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_VACAP_SUPPORTEDSCENES implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nScenes;
    public CFG_CAP_SCENE[] stScenes = new CFG_CAP_SCENE[0];
}
