// Stand-in for a device SDK data structure (outside code, not served): one storage state entry, its state text; no device behind it.
package com.company.NetSDK;

public class NET_STORAGE_STATE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szState = new byte[64];
}
