// Stand-in for a device SDK data structure (outside code, not served): the open-door tip text type of an access-control device; no device behind it.
package com.company.NetSDK;

public class NET_CFG_ACCESS_TEXT_DISPLAY implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nOpenDoorTipType;
}
