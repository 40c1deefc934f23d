/*
 * Output buffer for paged NMP neighbor queries: the caller picks how many local-port entries to
 * allocate, and the count fields report returned, matched and total sizes.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * NMP邻居信息分页查询 接口输出参数
 */
public class NET_OUT_GET_NMPNEIGHBOR_BY_PAGE implements Serializable {

	private static final long serialVersionUID = 1L;

	public int nMaxLocalPortNum; // 缓存个数
	
	public int nRetLocalPortNum; // 返回本地端口区域个数
	
	public int nMatchSize; // 匹配符合条件的邻居数量(返回数量不一定是匹配到的所有数量)
	
	public int nTotalSize; // 总共邻居数量
	public NET_LOCAL_PORT_INFO[] pstLocalPortList; // 查到的本地端口

	/**
	 * Stores the capacity in nMaxLocalPortNum and creates that many entries; the no-arg form
	 * leaves pstLocalPortList null.
	 */
	public NET_OUT_GET_NMPNEIGHBOR_BY_PAGE(int nMaxLocalPortNum) {
		this.nMaxLocalPortNum = nMaxLocalPortNum;
		pstLocalPortList = new NET_LOCAL_PORT_INFO[nMaxLocalPortNum];
		for (int i = 0; i < pstLocalPortList.length; i++) {
			pstLocalPortList[i] = new NET_LOCAL_PORT_INFO();
		}
	}

	public NET_OUT_GET_NMPNEIGHBOR_BY_PAGE() {
	}
}
