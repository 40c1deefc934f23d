/*
 * Input for the list call: a fixed table of 1024 user IDs of 32 bytes each, with nUserIDListNum
 * counting the filled rows.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 设备信息 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_ListAccessHandPrint
 * ListAccessHandPrint}
 */
public class NET_IN_LIST_ACCESS_HAND_PRINT implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 用户名，最大支持1024个用户
	 */
	public byte[][] szUserIDList = new byte[1024][32];
	/**
	 * 用户名个数
	 */
	public int nUserIDListNum;
}
