// Stand-in for the device SDK class com.company.NetSDK.CFG_COMMGLOBAL_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_COMMGLOBAL_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int emCurrentScene;
    public CFG_SCENE_INFO[] stuScense = new CFG_SCENE_INFO[16];
    {
        for (int i = 0; i < stuScense.length; i++) stuScense[i] = new CFG_SCENE_INFO();
    }
    public CFG_COMMGLOBAL_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public CFG_COMMGLOBAL_INFO(int n0) {
        stuScense = new CFG_SCENE_INFO[n0];
        for (int i = 0; i < stuScense.length; i++) stuScense[i] = new CFG_SCENE_INFO();
    }
}
