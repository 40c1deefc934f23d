/*
 * Output wrapper for the snapshot manager capability query, holding a single capability structure.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 图片服务管理能力查询输出参数
*/
public class NET_OUT_SNAP_MANAGER_GET_CAPS implements Serializable {

	/**
	* 图片服务管理能力
	*/
	public NET_SNAP_MANAGER_CAPS_INFO stuCaps;

	private static final long serialVersionUID = 1L;
	/**
	 * Creates the nested capabilities eagerly, so stuCaps is non-null right after construction.
	 */
	public NET_OUT_SNAP_MANAGER_GET_CAPS() {
		this.stuCaps = new NET_SNAP_MANAGER_CAPS_INFO();
	}
}
