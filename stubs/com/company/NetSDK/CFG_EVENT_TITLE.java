// Stand-in for the device SDK class com.company.NetSDK.CFG_EVENT_TITLE (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_EVENT_TITLE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_RGBA stuBackColor = new CFG_RGBA();
    public CFG_RGBA stuFrontColor = new CFG_RGBA();
    public CFG_POLYGON stuPoint = new CFG_POLYGON();
    public CFG_SIZE stuSize = new CFG_SIZE();
    public byte[] szText = new byte[256];
}
