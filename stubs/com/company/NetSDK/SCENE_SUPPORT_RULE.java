// Stand-in for the device SDK class com.company.NetSDK.SCENE_SUPPORT_RULE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class SCENE_SUPPORT_RULE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int dwSupportedRule;
    public int nSupportedObjectTypeNum;
    public byte[][] szObjectTypeName = new byte[0][];
    public int nSupportedActionsNum;
    public byte[][] szSupportedActions = new byte[0][];
    public int nSupportedDetectTypeNum;
    public byte[][] szSupportedDetectTypes = new byte[0][];
    public int nSupportFaceTypeNum;
    public byte[][] szSupportFaceTypes = new byte[0][];
    public boolean bTriggerPosition;
    public boolean bTriggerTrack;
    public boolean bFaceDetection;
    public int nSupportFeactureNum;
    public int[] emFeatureList = new int[0];
}
