/*
 * Holds IPv4 settings for a bonded interface: DHCP flag, address, mask and gateway in 40-byte
 * buffers, two DNS slots counted by nDnsServersNum, and a 32-byte aggregation protocol string.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 聚合网络IPV4地址信息
 */
public class NET_EZ_BOND_IPV4_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean             bDhcpEnable;      // 是否启用DHCP
	public byte[]              szIPAddress = new byte[40];        // IP地址
	public byte[]              szSubnetMask = new byte[40];       // 子网掩码
	public byte[]              szDefaultGateway = new byte[40];   // 默认网关
	public int                 nDnsServersNum;                         // szDnsServers 的个数
	public byte[][]			   szDnsServers = new byte[2][40];        // DNS服务器
	public byte[]              szLACP = new byte[32];//聚合协议
}
