/*
 * Holds IPv6 settings used by bridge and wired-card records: DHCP flag, a 64-byte link-local
 * address, a 128-byte global address, a 40-byte IP address, prefix length, gateway, two DNS slots
 * counted by nDnsServersNum and a DNS enable flag.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * IPV6地址信息
 */
public class NET_EZ_IPV6_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean             bDhcpEnable;                     // 是否启用DHCP
    public byte[]              szLinkLocalAddress = new byte[64];  // 链路-本地
    public byte[]              szGlobalAddress = new byte[128];    // 全球地址
    public byte[]              szIPAddress = new byte[40];         // IP地址
    public int                 nPrefix;                            // 子网前缀长度
    public byte[]              szDefaultGateway = new byte[40];    // 默认网关
    public int                 nDnsServersNum;                     // szDnsServers个数
    public byte[][]            szDnsServers = new byte[2][40];     // DNS服务器
    public boolean             bDnsServerEnable;                   // DNS服务器地址信息使能标志位
}
