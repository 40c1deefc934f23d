// Stand-in for the device SDK class com.company.NetSDK.CFG_UPNP_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_UPNP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public CFG_UPNP_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public CFG_UPNP_INFO(int n0) {
    }
}
