/*
 * Input for adding several staff entries in one request.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_ADD_TIP_STAFF_INFO_MULTI implements Serializable {
	/**
	 * The argument becomes both nCount and the array length, and every slot gets an object. With
	 * 3, the array holds 3 entries and nCount is 3.
	 */
	public NET_IN_ADD_TIP_STAFF_INFO_MULTI(int pstuTipStaffInfoMultiInitialNumber){
	   nCount = pstuTipStaffInfoMultiInitialNumber;
	   pstuTipStaffInfoMulti = new NET_TIP_STAFF_INFO[pstuTipStaffInfoMultiInitialNumber];
	   for(int i=0; i<pstuTipStaffInfoMultiInitialNumber; i++) {
		  pstuTipStaffInfoMulti[i] = new NET_TIP_STAFF_INFO(); 
	   }
	}
	
	public int nCount; 
	public NET_TIP_STAFF_INFO pstuTipStaffInfoMulti[];
    private static final long serialVersionUID = 1L;
}
