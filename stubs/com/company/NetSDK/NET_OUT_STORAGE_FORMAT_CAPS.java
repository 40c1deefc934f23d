// Stand-in for a device SDK data structure (outside code, not served): the storage formatting capabilities of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_STORAGE_FORMAT_CAPS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bSupportFormatQueryMode;
    public boolean bSupportFormatProgress;
}
