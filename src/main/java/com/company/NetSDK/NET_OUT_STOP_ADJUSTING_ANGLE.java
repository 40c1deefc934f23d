/*
 * Empty output parameter for stopping angle adjustment, with no fields besides its serialization
 * version.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 停止调整角度输出参数
*/
public class NET_OUT_STOP_ADJUSTING_ANGLE implements Serializable {


	private static final long serialVersionUID = 1L;
	public NET_OUT_STOP_ADJUSTING_ANGLE() {
	}
}
