// Stand-in for a device SDK data structure (outside code, not served): the storage devices to format and how to report the progress; no device behind it.
package com.company.NetSDK;

public class NET_IN_FORMAT_STORAGE implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nCount;
    public byte[][] szStorageNames = new byte[32][128];
    public int nFormatQueryMode;
}
