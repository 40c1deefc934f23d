/*
 * Result page of ARP entries with room for 512, of which the first nArpInfoCount are valid.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_ARP_BY_PAGE implements Serializable {
	/**
	 * Creates each of the 512 slots so none is null. A page request for more than 512 entries
	 * cannot fit in this array.
	 */
	public NET_OUT_GET_ARP_BY_PAGE(){
		stuArpInfo = new NET_ARP_INFO[512];
		for(int i=0; i<512; i++) {
			stuArpInfo[i] = new NET_ARP_INFO(); 
		}
	}
	
	public NET_ARP_INFO  stuArpInfo[]; 	// ARP列表，记录本次查询ARP地址信息,@see NET_ARP_INFO，最大查询512条
    public int nArpInfoCount;			// 本次查询成功获取的ARP信息条数，注意：若本次查询失败，则也为0
    private static final long serialVersionUID = 1L;
}
