// Stand-in for a device SDK data structure (outside code, not served): the vendor text of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_DEVICE_VENDOR implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szVendor = new byte[64];
}
