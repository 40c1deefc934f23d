/*
 * Removal request carrying up to 1024 device IDs of 128 bytes each; nCount gives the number of
 * filled rows.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 移除IOT设备对端设备，对应接口CLIENT_RemoveIOTDevice 
 *
 */
public class NET_IN_REMOVE_DEVICE implements Serializable{
	private static final long serialVersionUID = 1L;
	/**设备编号*/
	public byte[][] szDeviceIDs      = new byte[1024][128];
	/**数组szDeviceIDs有效元素个数*/
	public int 		nCount;
}
