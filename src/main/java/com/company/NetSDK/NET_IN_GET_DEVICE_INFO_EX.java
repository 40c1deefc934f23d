/*
 * Request holder for up to 32 device IDs of 128 bytes each; nCount says how many leading rows are
 * filled.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 查询IOT设备对端设备信息，对应接口CLIENT_GetIOTDeviceInfoEX 
 *
 */
public class NET_IN_GET_DEVICE_INFO_EX implements Serializable{
	private static final long serialVersionUID = 1L;
	/**设备编号*/
	public byte[][] szDeviceIDs      = new byte[32][128];
	/**数组szDeviceIDs有效元素个数*/
	public int 		nCount;

}
