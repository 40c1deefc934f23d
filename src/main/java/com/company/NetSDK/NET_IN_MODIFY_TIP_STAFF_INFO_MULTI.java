/*
 * Input for modifying several staff entries in one request.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_MODIFY_TIP_STAFF_INFO_MULTI implements Serializable {
	/**
	 * The argument sizes the array and sets nCount to the same value, and each slot gets a ready
	 * NET_TIP_STAFF_INFO. For example, 5 gives five objects and nCount 5, which keeps the count
	 * and the array in step.
	 */
	public NET_IN_MODIFY_TIP_STAFF_INFO_MULTI(int pstuTipStaffInfoMultiInitialNumber){
	   nCount = pstuTipStaffInfoMultiInitialNumber;
	   pstuTipStaffInfoMulti = new NET_TIP_STAFF_INFO[pstuTipStaffInfoMultiInitialNumber];
	   for(int i=0; i<pstuTipStaffInfoMultiInitialNumber; i++) {
		  pstuTipStaffInfoMulti[i] = new NET_TIP_STAFF_INFO(); 
	   }
	}
	
	public int nCount;  // pstuTipStaffInfoMulti 数量
	public NET_TIP_STAFF_INFO pstuTipStaffInfoMulti[]; // 导诊员信息数组
    private static final long serialVersionUID = 1L;
}
