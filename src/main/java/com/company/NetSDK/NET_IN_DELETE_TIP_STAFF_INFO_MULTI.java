/*
 * Input for deleting several staff entries by ID in one request.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_DELETE_TIP_STAFF_INFO_MULTI implements Serializable {
	/**
	 * Sets nCount to the array length and fills each slot with an empty NET_TIP_STAFF_ID, so a
	 * caller only writes the IDs. With 0, the array is empty and nCount is 0.
	 */
	public NET_IN_DELETE_TIP_STAFF_INFO_MULTI(int pstuTipStaffInfoMultiInitialNumber){
	   nCount = pstuTipStaffInfoMultiInitialNumber;
	   pstuTipStaffInfoMulti = new NET_TIP_STAFF_ID[pstuTipStaffInfoMultiInitialNumber];
	   for(int i=0; i<pstuTipStaffInfoMultiInitialNumber; i++) {
		  pstuTipStaffInfoMulti[i] = new NET_TIP_STAFF_ID(); 
	   }
	}
	
	public int nCount;  // pstuTipStaffInfoMulti数量
	public NET_TIP_STAFF_ID pstuTipStaffInfoMulti[]; // 导诊员编号数组 
    private static final long serialVersionUID = 1L;
}
