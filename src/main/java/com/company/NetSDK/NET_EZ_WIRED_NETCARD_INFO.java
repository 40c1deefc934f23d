/*
 * Describes a wired network card: name, physical address, feature and address-family flags, a
 * network mode string, up to 32 media-type strings counted by nMediaTypeNum, MTU, type, speed, and
 * nested IPv4 and IPv6 blocks.
 */
package com.company.NetSDK;

import java.io.Serializable;

/*
 * 有线网卡信息
 */
public class NET_EZ_WIRED_NETCARD_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public byte[]              szInterfaceName = new byte[32];         // 网卡接口名称
	public byte[]              szPhysicalAddress = new byte[18];       // 物理地址
	public boolean             bSupportLongPOE;                        // 支持长延时POE配置
	public boolean             bIPV4Enable;                            // IPV4地址信息使能标志位
	public boolean             bIPV6Enable;                            // IPV6地址信息使能标志位
	public byte[]              szNetMode = new byte[32];               // 网络模式，枚举值见 NET_NET_MODE{@link NET_NET_MODE}
	public int                 nMediaTypeNum;                          // szMediaType 的个数
	public byte[][]			   szMediaType = new byte[32][32];         // 网口类型
	public int                 nMTU;                                   // 单次网络包大小的最大值
	public byte[]             	szType = new byte[32];                 // 网卡类型
    public int                 nSpeed;                                // 速度
	public NET_EZ_IPV4_INFO    stuIPV4Info;							   // IPV4地址信息
	public NET_EZ_IPV6_INFO    stuIPV6Info;							   // IPV6地址信息
	
	/**
	 * Creating the nested objects here gives a new record empty IPv4 and IPv6 blocks to fill;
	 * bIPV4Enable and bIPV6Enable mark which ones carry data.
	 */
	public NET_EZ_WIRED_NETCARD_INFO() {
		this.stuIPV4Info = new NET_EZ_IPV4_INFO();
		this.stuIPV6Info = new NET_EZ_IPV6_INFO();
	}
}
