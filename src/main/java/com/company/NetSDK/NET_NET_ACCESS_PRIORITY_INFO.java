package com.company.NetSDK;

import java.io.Serializable;

/**
 * 接入方式列表，由优先到劣排列 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_GetDevConfig GetDevConfig}, {@link com.company.NetSDK.FinalVar#CLIENT_SetupDevice SetupDevice},
 * 对应的宏 : {@link com.company.NetSDK.FinalVar#CFG_CMD_NET_ACCESSPRIORITY CFG_CMD_NET_ACCESSPRIORITY}
 */
public class NET_NET_ACCESS_PRIORITY_INFO implements Serializable {
	/**
	 * szNetTypes fits 32 entries of 32 bytes each, kept in priority order. nNetTypesCount counts
	 * the used rows, at most 32.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 接入方式
	 */
	public byte[][] szNetTypes = new byte[32][32];
	/**
	 * 接入方式个数
	 */
	public int nNetTypesCount;
}
