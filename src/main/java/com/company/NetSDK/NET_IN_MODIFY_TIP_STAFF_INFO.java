/*
 * Input for changing one staff entry: ID, name, department, password and card number in fixed-size
 * buffers, plus a flag saying whether the password is encrypted.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_MODIFY_TIP_STAFF_INFO implements Serializable {
	// 导诊员ID（UTF-8）
	public byte[]				szTipStaffId = new byte[32];
	// 导诊员名称（UTF-8）
	public byte[]				szName = new byte[64];
	// 部门ID（UTF-8）
	public byte[]				szDepartId = new byte[32];
	// 密码
	public byte[]				szPassword = new byte[32];
	// 卡号
	public byte[]				szCardId = new byte[32];
	
	// 密码是否加密
	public boolean				bEncryptPwd;
    private static final long serialVersionUID = 1L;
}
