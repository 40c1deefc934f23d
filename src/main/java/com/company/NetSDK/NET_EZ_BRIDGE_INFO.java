/*
 * Describes a bridge interface: enable flag, name, up to 16 member names of 16 bytes, physical
 * address, MTU, and nested IPv4 and IPv6 blocks whose use is marked by bIPV4Enable and
 * bIPV6Enable.
 */
package com.company.NetSDK;

import java.io.Serializable;

/*
 * 桥接信息
 */
public class NET_EZ_BRIDGE_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean             bEnable;                    // 可用标志
    /**
     * Unlike the other buffers, this one is allocated in the constructor rather than at
     * declaration; either way it holds 32 bytes.
     */
    public byte[]              szInterfaceName;            // 接口名
    public int                 nMembersNum;                // szMembers 的数量
    public byte[][]            szMembers = new byte[16][16];    // 成员网络列表
    public byte[]              szPhysicalAddress = new byte[18]; // 物理地址
    public int                 nMTU;                         // 单次网络包大小的最大值
    public NET_EZ_IPV4_INFO    stuIPV4Info;                  // IPV4地址信息
    public NET_EZ_IPV6_INFO    stuIPV6Info;                  // IPV6地址信息
    public boolean             bIPV4Enable;                  // IPV4 地址信息使能标志位
    public boolean             bIPV6Enable;                  // IPV6 地址信息使能标志位
    
    public NET_EZ_BRIDGE_INFO() {
        this.stuIPV4Info = new NET_EZ_IPV4_INFO();
        this.stuIPV6Info = new NET_EZ_IPV6_INFO();
        this.szInterfaceName = new byte[32];
    }
}
