/*
 * Records a vehicle's pass through one region: its name and code, speed limits, entry and exit
 * times, addresses and speeds, distance and transit time.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 途径区域信息
*/
public class NET_REGION_INFO implements Serializable {

	/**
	* 区域名称 
	*/
	public byte[] szName;
	/**
	* 区域编号 
	*/
	public byte[] szCode;
	/**
	* 区域限速值
	*/
	public int[] nSpeedLimit;
	/**
	* 驶入时间 
	*/
	public NET_TIME stuDriveInTime;
	/**
	* 驶出时间 
	*/
	public NET_TIME stuDriveOutTime;
	/**
	* 本区域所行驶的距离
	*/
	public long nDistance;
	/**
	* 驶入地址 
	*/
	public byte[] szDriveInAddr;
	/**
	* 驶出地址 
	*/
	public byte[] szDriveOutAddr;
	/**
	* 驶入速度
	*/
	public long nDriveInSpeed;
	/**
	* 驶出速度
	*/
	public long nDriveOutSpeed;
	/**
	* 通过时间
	*/
	public int nThroughTime;

	private static final long serialVersionUID = 1L;
	/**
	 * Allocates fixed-size byte buffers for the text fields and two NET_TIME objects; nSpeedLimit
	 * holds exactly two values, and the numeric fields stay zero until they are filled.
	 */
	public NET_REGION_INFO() {
		szName = new byte[64];
		szCode = new byte[32];
		nSpeedLimit = new int[2];
		stuDriveInTime = new NET_TIME();
		stuDriveOutTime = new NET_TIME();
		szDriveInAddr = new byte[64];
		szDriveOutAddr = new byte[64];
	}
}
