/*
 * Describes a bonded network interface: name, mode string, up to 16 member names of 16 bytes,
 * physical address, MTU, and nested IPv4 and IPv6 blocks, with flags marking which address blocks
 * and the bonding setup are in use.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 聚合网络信息
 */
public class NET_EZ_BOND_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	public byte[]              szInterfaceName = new byte[32];      // 接口名
	public byte[]              szMode = new byte[32];               // 聚合模式，枚举值见 NET_BOND_MODE_TYPE{@link NET_BOND_MODE_TYPE}
	public int                 nMembersNum;                         // szMembers的数量
	public byte[][]			   szMembers = new byte[16][16];		// 成员网络列表	
	public byte[] 	           szPhysicalAddress = new byte[18];    // 物理地址
	public int                 nMTU;                                // 单次网络包大小的最大值
	public NET_EZ_BOND_IPV4_INFO stuIPV4Info;                       // IPV4地址信息
	public NET_EZ_BOND_IPV6_INFO stuIPV6Info;						// IPV6地址信息
	public boolean             bBonding;                            // 准备进行聚合属性的配置
	public boolean             bIPV4Enable;                         // IPV4地址信息使能标志位
	public boolean             bIPV6Enable;                         // IPV6地址信息使能标志位
	
	/**
	 * Both nested address objects exist right after construction, so a caller can fill them field
	 * by field.
	 */
	public NET_EZ_BOND_INFO() {
		this.stuIPV4Info = new NET_EZ_BOND_IPV4_INFO();
		this.stuIPV6Info = new NET_EZ_BOND_IPV6_INFO();
	}
}
