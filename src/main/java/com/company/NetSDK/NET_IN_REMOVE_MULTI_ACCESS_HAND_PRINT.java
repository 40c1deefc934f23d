package com.company.NetSDK;

import java.io.Serializable;

/**
 * 获取信息 权限列表 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_RemoveMultiAccessHandPrint
 * RemoveMultiAccessHandPrint}
 */
public class NET_IN_REMOVE_MULTI_ACCESS_HAND_PRINT implements Serializable {
	/**
	 * 1024 rows of 32 bytes is 32768 bytes per instance. nUserListNum counts the used rows, so it
	 * can be at most 1024.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户名权限列表
	 */
	public byte[][] szUserList = new byte[1024][32];
	/**
	 * 用户名个数
	 */
	public int nUserListNum;
}
