/*
 * Holds the results of modifying several TIP staff IDs at once: a caller-sized array of per-item
 * results, its capacity and a returned count.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 修改TIP交互工号输出参数
*/
public class NET_OUT_MODIFY_TIP_STAFF_INFO_MULTI implements Serializable {

	/**
	* 接口返回数总个数
	*/
	public int nReturnCount;
	/**
	* 接口返回数个数
	*/
	public int nMaxCount;
	/**
	* 接口返回的item信息
	*/
	public NET_TIP_STAFF_RESULT[] pstuItems;

	private static final long serialVersionUID = 1L;
	/**
	 * Pre-allocates every result slot so none is null; for example, a size of 4 gives four items
	 * and an nMaxCount of 4. A negative size throws NegativeArraySizeException.
	 */
	public NET_OUT_MODIFY_TIP_STAFF_INFO_MULTI(int size) {
		nMaxCount = size;
		pstuItems = new NET_TIP_STAFF_RESULT[size];
		for (int i = 0; i < size; i++) {
			pstuItems[i] = new NET_TIP_STAFF_RESULT();
		}
	}
}
