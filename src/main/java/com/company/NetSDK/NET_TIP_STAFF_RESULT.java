/*
 * One per-item result of a TIP staff modification, used as the element type of
 * NET_OUT_MODIFY_TIP_STAFF_INFO_MULTI's result array.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 接口返回的item信息
*/
public class NET_TIP_STAFF_RESULT implements Serializable {

	/**
	* 0=添加成功或更新成功，其余值表示失败
	*/
	public int nErrorCode;

	private static final long serialVersionUID = 1L;
	public NET_TIP_STAFF_RESULT() {
	}
}
