/*
 * Output for a multi-entry staff add: one result per slot, with a capacity and a returned count.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_ADD_TIP_STAFF_INFO_MULTI implements Serializable {
	/**
	 * nMaxCount records the capacity set here, and nReturnCount says how many slots hold real
	 * results. For example, capacity 10 with 4 results leaves slots 4 to 9 untouched.
	 */
	public NET_OUT_ADD_TIP_STAFF_INFO_MULTI(int pstuItemsInitialNumber){
	   nMaxCount = pstuItemsInitialNumber;
	   pstuItems = new NET_TIP_STAFF_RESULT[pstuItemsInitialNumber];
	   for(int i=0; i<pstuItemsInitialNumber; i++) {
		  pstuItems[i] = new NET_TIP_STAFF_RESULT(); 
	   }
	}
	
	public int nMaxCount;   // 结构体对象申请的pstuItems的个数
	public int nReturnCount;  // 返回值 pstuItems的真实个数
	public NET_TIP_STAFF_RESULT pstuItems[]; // 接口执行回复信息数组
	
    private static final long serialVersionUID = 1L;
}
