/*
 * Holds one TIP staff record as fixed-size byte buffers for ID, name, department, password and
 * card number, plus a flag for an encrypted password.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
* TIP交互工号信息
*/
public class NET_TIP_STAFF_INFO implements Serializable {

	/**
	* 工号ID
	*/
	public byte[] szTipStaffId;
	/**
	* 名称
	*/
	public byte[] szName;
	/**
	* 部门ID
	*/
	public byte[] szDepartId;
	/**
	* 密码
	*/
	public byte[] szPassword;
	/**
	* 卡号
	*/
	public byte[] szCardId;
	/**
	* 密码是否加密
	*/
	public boolean bEncryptPwd;

	private static final long serialVersionUID = 1L;
	/**
	 * Each buffer is 32 bytes except the 64-byte name.
	 */
	public NET_TIP_STAFF_INFO() {
		szTipStaffId = new byte[32];
		szName = new byte[64];
		szDepartId = new byte[32];
		szPassword = new byte[32];
		szCardId = new byte[32];
	}
}
