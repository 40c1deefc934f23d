// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_ConvertOsdInfo (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_ConvertOsdInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDahuaFont;
    public String fontPath;
    public int osdCount;
    public LCOpenSDK_ConvertOsdDataInfo[] osdList = new LCOpenSDK_ConvertOsdDataInfo[16];
    {
        for (int i = 0; i < osdList.length; i++) osdList[i] = new LCOpenSDK_ConvertOsdDataInfo();
    }
}
