// Stand-in for the device SDK class com.company.NetSDK.CFG_SIZEFILTER_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

/**
 * Holds size-filter settings as public fields and does no work of its own; the six CFG_SIZE
 * members come allocated, but the three calibration-box arrays start empty and have to be replaced
 * before they are indexed.
 */
public class CFG_SIZEFILTER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean abByArea;
    public boolean abByRatio;
    public boolean abBySize;
    public boolean abMaxArea;
    public boolean abMaxAreaSize;
    public boolean abMaxRatio;
    public boolean abMaxRatioSize;
    public boolean abMinArea;
    public boolean abMinAreaSize;
    public boolean abMinRatio;
    public boolean abMinRatioSize;
    public boolean bByArea;
    public boolean bByRatio;
    public boolean bBySize;
    public boolean bFilterMaxSizeEnable;
    public boolean bFilterMinSizeEnable;
    public byte bFilterType;
    public boolean bFilterTypeEnable;
    public byte bMeasureMode;
    public boolean bMeasureModeEnable;
    public double dMaxRatio;
    public double dMinRatio;
    public int nAreaCalibrateBoxNum;
    public int nCalibrateBoxNum;
    public float nMaxArea;
    public float nMinArea;
    public int nRatioCalibrateBoxs;
    public CFG_CALIBRATEBOX_INFO[] stuAreaCalibrateBoxs = new CFG_CALIBRATEBOX_INFO[0];
    public CFG_CALIBRATEBOX_INFO[] stuCalibrateBoxs = new CFG_CALIBRATEBOX_INFO[0];
    public CFG_SIZE stuFilterMaxSize = new CFG_SIZE();
    public CFG_SIZE stuFilterMinSize = new CFG_SIZE();
    public CFG_SIZE stuMaxAreaSize = new CFG_SIZE();
    public CFG_SIZE stuMaxRatioSize = new CFG_SIZE();
    public CFG_SIZE stuMinAreaSize = new CFG_SIZE();
    public CFG_SIZE stuMinRatioSize = new CFG_SIZE();
    public CFG_CALIBRATEBOX_INFO[] stuRatioCalibrateBoxs = new CFG_CALIBRATEBOX_INFO[0];
}
