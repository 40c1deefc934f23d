/*
 * Result page of a MAC search, with 256 entries created in advance and nMacInfoCount saying how
 * many are filled.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_DO_FIND_MAC implements Serializable {
	/**
	 * Creates every slot up front so that results go into existing objects, and no entry up to
	 * index 255 is ever null.
	 */
	public NET_OUT_DO_FIND_MAC(){
		stMacInfo = new NET_MAC_INFO[256];
		for(int i=0; i<256; i++) {
			stMacInfo[i] = new NET_MAC_INFO(); 
		}
	}
	
    public int nMacInfoCount;						      // 记录本条搜索中MAC地址条数
    public NET_MAC_INFO  stMacInfo[];		              // 记录MAC地址信息,最大查询256条
    private static final long serialVersionUID = 1L;
}
