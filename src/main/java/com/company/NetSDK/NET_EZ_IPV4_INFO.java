/*
 * Holds IPv4 settings used by bridge and wired-card records: DHCP flag, address, mask and gateway
 * as 40-byte buffers, two DNS slots counted by nDnsServersNum, and flags for automatic DNS and for
 * DNS use.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * IPV4地址信息
 */
public class NET_EZ_IPV4_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean             bDhcpEnable;                       // 是否启用DHCP
	public byte[]              szIPAddress = new byte[40];        // IP地址
	public byte[]              szSubnetMask = new byte[40];       // 子网掩码
	public byte[]              szDefaultGateway = new byte[40];   // 默认网关
	public int                 nDnsServersNum;                    // szDnsServers 的个数
	public byte[][]			   szDnsServers = new byte[2][40];    // DNS服务器
	public boolean             bDnsAutoGet;                       // nDnsServersNum个DNS服务器地址是否自动获取
	public boolean             bDnsServerEnable;                  // DNS服务器地址信息使能标志位
}
