// Stand-in for a device SDK data structure (outside code, not served): one storage device (disk, SD card) with its state (1 running), space and partitions; no device behind it.
package com.company.NetSDK;

public class NET_STORAGE_DEVICE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szName = new byte[128];
    public int emState;
    public double dTotalSpace;
    public double dFreeSpace;
    public int nPartition;
    public NET_STORAGE_PARTITION_INFO[] stuPartitionInfo = new NET_STORAGE_PARTITION_INFO[16];

    public NET_STORAGE_DEVICE_INFO() {
        for (int i = 0; i < stuPartitionInfo.length; i++) stuPartitionInfo[i] = new NET_STORAGE_PARTITION_INFO();
    }
}
