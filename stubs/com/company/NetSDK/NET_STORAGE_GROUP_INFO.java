// Stand-in for a device SDK data structure (outside code, not served): the work-directory group of one storage device, as the storage handlers set it; no device behind it.
package com.company.NetSDK;

public class NET_STORAGE_GROUP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szName = new byte[128];
    public byte[] szGroup = new byte[32];
}
