// Stand-in for a device SDK data structure (outside code, not served): the DHCP state of all network interfaces of a recorder; no device behind it.
package com.company.NetSDK;

public class NET_NETINTERFACES_DHCP implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nInfosNum;
    public NET_NETINTERFACE_DHCP_INFO[] stuInfos = new NET_NETINTERFACE_DHCP_INFO[16];

    public NET_NETINTERFACES_DHCP() {
        for (int i = 0; i < stuInfos.length; i++) stuInfos[i] = new NET_NETINTERFACE_DHCP_INFO();
    }
}
