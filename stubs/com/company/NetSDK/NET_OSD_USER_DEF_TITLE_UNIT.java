// Stand-in for the device SDK class com.company.NetSDK.NET_OSD_USER_DEF_TITLE_UNIT (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OSD_USER_DEF_TITLE_UNIT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEncodeBlend;
    public AV_CFG_Rect stuRect = new AV_CFG_Rect();
    public byte[] szText = new byte[256];
}
