// Stand-in for the device SDK class com.company.NetSDK.CFG_PTZ_PROTOCOL_CAPS_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_PTZ_PROTOCOL_CAPS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bAux;
    public boolean bWiper;
    public boolean bZoom;
    public CFG_PTZ_ONE_CLICK_LOCK_CAPS stuPtzOneClickLock = new CFG_PTZ_ONE_CLICK_LOCK_CAPS();
    public byte[][] szAuxs = new byte[16][256];
}
