// Stand-in for the device SDK class com.company.NetSDK.CTRL_ARM_DISARM_PARAM_EX_IN (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CTRL_ARM_DISARM_PARAM_EX_IN implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String szDevID;
    public String szDevPwd;
    public int emState;
    public int emSceneMode;
}
