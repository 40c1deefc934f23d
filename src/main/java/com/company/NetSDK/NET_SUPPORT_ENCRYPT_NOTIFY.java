/*
 * Tells whether encrypted picture upload notification is supported and which algorithms: up to 8
 * codes in emAlgorithmList, with nAlgorithmListNum as their count.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 图片上传加密通知能力集信息
*/
public class NET_SUPPORT_ENCRYPT_NOTIFY implements Serializable {

	/**
	* 是否支持图片上传加密通知 ，true-支持，false-不支持
	*/
	public boolean bEnable;
	/**
	* 支持的加密算法个数
	*/
	public int nAlgorithmListNum;
	/**
	* 支持的加密算法列表
	* {@link EM_SUPPORT_ALGORITHM_TYPE}
	*/
	public int[] emAlgorithmList;

	private static final long serialVersionUID = 1L;
	public NET_SUPPORT_ENCRYPT_NOTIFY() {
		emAlgorithmList = new int[8];
	}
}
