/*
 * Offline snapshot capability: a support flag and the maximum number of offline snapshot entries,
 * held as a long.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 脱机抓拍信息
*/
public class NET_TRANSFER_OFFLINE implements Serializable {

	/**
	* 是不是支持脱机抓拍
	*/
	public boolean bEnable;
	/**
	* 脱机抓拍信息最大个数
	*/
	public long nMaxOfflines;

	private static final long serialVersionUID = 1L;
	public NET_TRANSFER_OFFLINE() {
	}
}
