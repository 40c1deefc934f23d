/*
 * Paging input for reading the ARP table: a start index and the number of entries wanted from that
 * point.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_GET_ARP_BY_PAGE implements Serializable {
	public int  nStartIndex; // 查询起始位置 [0 , ARP表的总条数-待查询的条数], @see CLIENT_GetArpInfo的第2个返回值
	public int  nNum;		 // 返回的arp条目的个数
    private static final long serialVersionUID = 1L;
}
