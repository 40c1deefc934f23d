// Stand-in for a device SDK data structure (outside code, not served): the record storage points of a device, one per record type; no device behind it.
package com.company.NetSDK;

public class CFG_RECORDTOSTORAGEPOINT_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nStoragePointNum;
    public CFG_STORAGEPOINT_INFO[] stStoragePoints = new CFG_STORAGEPOINT_INFO[16];

    public CFG_RECORDTOSTORAGEPOINT_INFO() {
        for (int i = 0; i < stStoragePoints.length; i++) stStoragePoints[i] = new CFG_STORAGEPOINT_INFO();
    }
}
