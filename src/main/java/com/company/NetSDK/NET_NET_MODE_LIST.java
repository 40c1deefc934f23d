package com.company.NetSDK;

import java.io.Serializable;

/**
 * 网络模式列表 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_GetDevConfig GetDevConfig}, {@link com.company.NetSDK.FinalVar#CLIENT_SetupDevice SetupDevice},
 * 对应的宏 : {@link com.company.NetSDK.FinalVar#CFG_CMD_NETMODELIST CFG_CMD_NETMODELIST}
 */
public class NET_NET_MODE_LIST implements Serializable {
	/**
	 * szEth0 fits 32 modes of 32 bytes each. nEth0Count counts the used rows, so it can be at most
	 * 32.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Eth0网络模式列表
	 */
	public byte[][] szEth0 = new byte[32][32];
	/**
	 * 多网模式个数
	 */
	public int nEth0Count;
}
