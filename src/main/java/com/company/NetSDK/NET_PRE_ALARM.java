/*
 * Holds the unique code of one motion detection event, the element type of NET_RESERVED_COMMON's
 * stuPreAlarmList.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 动检事件
*/
public class NET_PRE_ALARM implements Serializable {

	/**
	* 动检事件的唯一标识
	*/
	public long dwCode;

	private static final long serialVersionUID = 1L;
	public NET_PRE_ALARM() {
	}
}
