// Stand-in for a device SDK data structure (outside code, not served): an on/off setting of a device service (LLDP, cloud access); no device behind it.
package com.company.NetSDK;

public class NET_CFG_SERVICE_ENABLE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
}
