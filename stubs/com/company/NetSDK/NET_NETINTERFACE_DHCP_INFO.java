// Stand-in for a device SDK data structure (outside code, not served): one network interface's DHCP flag and IPv4 address; no device behind it.
package com.company.NetSDK;

public class NET_NETINTERFACE_DHCP_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean bDhcpEnable;
    public byte[] szIPv4Address = new byte[40];
    public byte[] szSubnetMask = new byte[40];
    public byte[] szDefGateway = new byte[40];
}
