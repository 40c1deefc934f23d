// Stand-in for a device SDK data structure (outside code, not served): the HTTPS service settings of a device; no device behind it.
package com.company.NetSDK;

public class NET_CFG_HTTPS_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public int nPort;
}
