// Stand-in for the device SDK class com.company.NetSDK.CFG_ANALYSEGLOBAL_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ANALYSEGLOBAL_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szSceneType = new byte[256];
    public byte[][] szSceneTypeList = new byte[16][256];
    public CFG_ANALYSEGLOBAL_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public CFG_ANALYSEGLOBAL_INFO(int n0, int n1) {
    }
}
