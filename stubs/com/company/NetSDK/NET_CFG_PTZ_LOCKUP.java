// Stand-in for a device SDK structure (outside code, not served): a channel's PTZ lock-up config, with the field the app reads and writes; no device behind it.
package com.company.NetSDK;

public class NET_CFG_PTZ_LOCKUP implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
}
