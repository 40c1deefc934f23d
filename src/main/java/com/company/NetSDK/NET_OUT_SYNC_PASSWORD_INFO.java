/*
 * Output of the password type sync, carrying a single packet sequence number in nToken.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* 密码类型信息同步输出参数
*/
public class NET_OUT_SYNC_PASSWORD_INFO implements Serializable {

	/**
	* 包的序号
	*/
	public int nToken;

	private static final long serialVersionUID = 1L;
	public NET_OUT_SYNC_PASSWORD_INFO() {
	}
}
