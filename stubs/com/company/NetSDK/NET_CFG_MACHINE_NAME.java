// Stand-in for a device SDK data structure (outside code, not served): the general settings of a device: its machine name; no device behind it.
package com.company.NetSDK;

public class NET_CFG_MACHINE_NAME implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szMachineName = new byte[128];
}
