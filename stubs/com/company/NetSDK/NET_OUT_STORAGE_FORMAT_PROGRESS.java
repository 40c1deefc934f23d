// Stand-in for a device SDK data structure (outside code, not served): the progress of a storage format in percent; no device behind it.
package com.company.NetSDK;

public class NET_OUT_STORAGE_FORMAT_PROGRESS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nPercent;
}
