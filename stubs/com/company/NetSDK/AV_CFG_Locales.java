// Stand-in for the device SDK class com.company.NetSDK.AV_CFG_Locales (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class AV_CFG_Locales implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDSTEnable;
    public AV_CFG_DSTTime stuDstStart = new AV_CFG_DSTTime();
    public AV_CFG_DSTTime stuDstEnd = new AV_CFG_DSTTime();
    public byte[] szTimeFormat = new byte[64];
}
