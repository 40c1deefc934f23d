// Stand-in for the device SDK class com.company.NetSDK.CFG_UPNP_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_UPNP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bEnable;
    public CFG_MAP_TABLE_INFO[] pstuMapTable = new CFG_MAP_TABLE_INFO[0];
    public int nReturnTable;
    public CFG_UPNP_INFO() {}
    /** Sizes the arrays of structures to the first count. */
    public CFG_UPNP_INFO(int n0) {
        pstuMapTable = new CFG_MAP_TABLE_INFO[n0];
        for (int i = 0; i < n0; i++) pstuMapTable[i] = new CFG_MAP_TABLE_INFO();
    }
}
