// Stand-in for a device SDK data structure (outside code, not served): the software version text of a device; no device behind it.
package com.company.NetSDK;

public class NET_OUT_SOFTWARE_VERSION implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] szVersion = new byte[64];
}
