/*
 * Output of starting a MAC list search; nCount carries the total number of entries found.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 开始查询MAC列表信息输出参数
*/
public class NET_OUT_START_FIND_MAC implements Serializable {

	/**
	* 查询到的总数量
	*/
	public int nCount;

	private static final long serialVersionUID = 1L;
	public NET_OUT_START_FIND_MAC() {
	}
}
