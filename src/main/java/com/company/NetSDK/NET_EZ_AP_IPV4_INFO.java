/*
 * Carries IPv4 settings with a DHCP flag, address, mask and gateway in 40-byte buffers, up to two
 * DNS servers counted by nDnsServersNum, and a nested DHCP detail object.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * IPV4地址信息
 */
public class NET_EZ_AP_IPV4_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean             bDhcpEnable;                   // 是否启用DHCP
	public byte[]              szIPAddress = new byte[40];    // IP地址
	public byte[]              szSubnetMask = new byte[40];   // 子网掩码
	public byte[]              szDefaultGateway = new byte[40]; // 默认网关
	public int                 nDnsServersNum;                // DNS服务器数组的有效元素数量
	public byte[][]            szDnsServers = new byte[2][40];  // DNS服务器
    public NET_EZ_DHCP_DETAIL_INFO stuDhcpdetail;            // dhcp详细参数
    
	public NET_EZ_AP_IPV4_INFO() {
		// Allocated here so callers can fill stuDhcpdetail without first checking it for null.
		this.stuDhcpdetail = new NET_EZ_DHCP_DETAIL_INFO();
	}
}
