// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_ConvertOsdDataInfo (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_ConvertOsdDataInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int alpha;
    public int b;
    public int fontX;
    public int fontY;
    public int g;
    public int r;
    public int rotateAngle;
    public String szOsdData;
    public int x;
    public int y;
}
