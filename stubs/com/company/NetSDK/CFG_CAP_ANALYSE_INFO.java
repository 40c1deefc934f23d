// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_ANALYSE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_ANALYSE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bComplexSizeFilter;
    public boolean bSpecifiedObjectFilter;
    public boolean bSupportMultiSceneSwitch;
    public byte byFilterMask;
    public int[] dwRulesType = new int[0];
    public int emDisCameraAngleType;
    public int nMaxCalibrateBoxNum;
    public int nMaxExcludeRegionNum;
    public int nMaxInternalOptions;
    public int nMaxMoudles;
    public int nMaxNumberStatMultNum;
    public int nMaxPointOfLine;
    public int nMaxPointOfRegion;
    public int nMaxRules;
    public int nMaxSepcialDetectRegions;
    public int nMaxStaffs;
    public int nMinCalibrateBoxNum;
    public int nSpecialDetectPropertyNum;
    public int nSupportGlobalDeviceParam;
    public int nSupportedComp;
    public int nSupportedCompEx;
    public int nSupportedObjectTypeNum;
    public int nSupportedObjectTypesNum;
    public int nSupportedRulesNum;
    public int nSupportedSceneNum;
    public int[] nSupportedSpecialDetectPropertys = new int[0];
    public int nSupportedTimeSectionNum;
    public int nSupportedVideoChannelType;
    public CFG_VACAP_SUPPORTEDSCENES stSupportScenes = new CFG_VACAP_SUPPORTEDSCENES();
    public VA_DYNAMIC_CAPS_INFO stuDynamicCaps = new VA_DYNAMIC_CAPS_INFO();
    public VA_CAPS_INFO stuFullCaps = new VA_CAPS_INFO();
    public CFG_NUMBERSTAT_MULT_INFO[] stuNumberStatMult = new CFG_NUMBERSTAT_MULT_INFO[0];
    public CFG_SUPPORTED_COMP[] stuSupportedComp = new CFG_SUPPORTED_COMP[0];
    public CFG_SUPPORTED_COMP[] stuSupportedCompEx = new CFG_SUPPORTED_COMP[0];
    public byte[][] szObjectTypeName = new byte[0][];
    public byte[][] szSceneName = new byte[0][];
    public byte[][] szSupportedObjectTypes = new byte[0][];
}
