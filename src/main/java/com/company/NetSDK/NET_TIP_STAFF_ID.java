/*
 * Holds one TIP staff ID in a fixed 32-byte buffer allocated by the constructor.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* TIP交互工号ID
*/
public class NET_TIP_STAFF_ID implements Serializable {

	/**
	* 工号ID
	*/
	public byte[] szTipStaffId;

	private static final long serialVersionUID = 1L;
	public NET_TIP_STAFF_ID() {
		szTipStaffId = new byte[32];
	}
}
