/*
 * One ARP table entry, with the IP address, MAC address and interface name kept in fixed-size byte
 * buffers rather than strings.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_ARP_INFO implements Serializable
{
    private static final long serialVersionUID = 1L;
    public byte[]                     szIP               = new byte[48];      // IP地址
    public byte[]                     szMAC              = new byte[18];      // 物理地址，只读
    /**
     * Only 0 and 1 are described for this field; other values have no defined meaning in this
     * class.
     */
    public int                        nType;                                  // 0:静态配置，显示为Static 1:动态获取，显示为Dynamic
    public byte[]                     szIfName           = new byte[32];      // 网卡名称 （应与网络配置工程的网卡名称参数对应）
    public int                        nRemainingAgingTime;                    // 静态配置的剩余老化时间，单位：分钟。显示为Always
}
