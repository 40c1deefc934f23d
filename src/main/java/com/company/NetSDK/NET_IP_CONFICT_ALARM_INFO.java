package com.company.NetSDK;

import java.io.Serializable;

/**
 * IP 冲突报警信息
 */
public class NET_IP_CONFICT_ALARM_INFO implements Serializable{
    /**
     * szMac fits 128 entries of 24 bytes each. nMacNum counts the used rows, so it can be at most
     * 128.
     */
    private static final long serialVersionUID = 1L;
    // 最大长度64
    public byte szAddress[] = new byte[64];
    // Mac数组元素个数
    public int nMacNum;
    // Mac 最大长度24
    public byte szMac[][] = new byte[128][24];
    // VLANID
    public int nVlanId;
    // VLANIP :最大长度64
    public byte szVlanIP[] = new byte[64];   
}
