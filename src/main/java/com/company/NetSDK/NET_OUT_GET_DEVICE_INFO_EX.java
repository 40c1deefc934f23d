/*
 * Output buffer for extended device info; the caller sizes the array and each entry's MAC address
 * buffer.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_DEVICE_INFO_EX   implements Serializable  {
	private static final long serialVersionUID = 1L;
	public NET_GET_DEVICE_INFO_EX[] pstuDeviceInfo;
		
	public int nMaxCount;
	public int nRetCount;
	
	public NET_OUT_GET_DEVICE_INFO_EX(){
		
	}
	
	/**
	 * The array length is count, with each entry built from nMacAddrSize; nMaxCount and nRetCount
	 * stay 0 here.
	 */
	public NET_OUT_GET_DEVICE_INFO_EX(int count,int nMacAddrSize){
		pstuDeviceInfo = new NET_GET_DEVICE_INFO_EX[count];
		for(int i = 0; i < pstuDeviceInfo.length; i++){
			pstuDeviceInfo[i] = new NET_GET_DEVICE_INFO_EX(nMacAddrSize);
		}
	}
}
