// Stand-in for a device SDK data structure (outside code, not served): one partition of a storage device: type (1 read-write, 2 read-only), name, file system, state (0 normal) and space; no device behind it.
package com.company.NetSDK;

public class NET_STORAGE_PARTITION_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emType;
    public byte[] szName = new byte[128];
    public byte[] szFileSystem = new byte[32];
    public int emStatus;
    public double dTotalSpace;
    public double dFreeSpace;
}
