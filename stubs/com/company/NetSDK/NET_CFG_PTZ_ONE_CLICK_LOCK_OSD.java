// Stand-in for the device SDK class com.company.NetSDK.NET_CFG_PTZ_ONE_CLICK_LOCK_OSD (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_CFG_PTZ_ONE_CLICK_LOCK_OSD implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bPreviewBlend;
    public boolean bEncodeBlendExtra1;
    public boolean bEncodeBlendExtra2;
    public boolean bEncodeBlendExtra3;
    public boolean bEncodeBlendSnapshot;
}
