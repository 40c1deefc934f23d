/*
 * Holds IPv6 settings for a bonded interface: DHCP flag, 64-byte link-local and IP addresses,
 * prefix length, aggregation protocol and name strings, a 40-byte gateway, and two DNS slots
 * counted by nDnsServersNum.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 聚合网络IPV6地址信息
 */
public class NET_EZ_BOND_IPV6_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean             bDhcpEnable;                     // 是否启用DHCP
	public byte[]              szLinkLocalAddress = new byte[64];  // 链路-本地地址
	public byte[]              szIPAddress = new byte[64];  // IP地址
	public int                 nPrefix;                         // 子网前缀长度
	public byte[]              szLACP = new byte[32]; // 聚合协议
	public byte[]              szName = new byte[32];  // 网络名字
	public byte[]              szDefaultGateway = new byte[40]; // 默认网关
	public int                 nDnsServersNum;                         // szDnsServers 的个数
	public byte[][]			   szDnsServers = new byte[2][40];  // DNS服务器
}
