// Stand-in for a device SDK data structure (outside code, not served): the registrar server type of a building-intercom device; no device behind it.
package com.company.NetSDK;

public class NET_CFG_REGISTER_SERVER_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emServerType;
}
