/*
 * Holds time-setting filter settings in public fixed-size fields; bEnable picks which of the two
 * lists applies, and each list has a count, 64 rows of 40 bytes and 64 enable flags.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 时间设置过滤信息
 */
public class NET_CFG_TIME_SET_FILTER_INFO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public byte[]              szType = new byte[32];              			// 服务器类型
	public boolean             bEnable;                            			// TRUE:启用白名单过滤机制 ; FALSE:启用黑名单过滤机制
	public int                 nTrustListNum;                      			// 白名单数量
	/**
	 * Row i pairs with bTrustEnable[i]; nothing here keeps nTrustListNum within the 64 rows.
	 */
	public byte[][]            szTrustList = new byte[64][40];     			// 白名单列表
	public boolean[]           bTrustEnable = new boolean[64];     			// TRUE:该白名单启用，FALSE:不启用
	public int                 nBannedListNum;                     			// 黑名单数量
	public byte[][]            szBannedList = new byte[64][40];    			// 黑名单列表
	public boolean[]           bBannedEnable = new boolean[64];    			// TRUE:该黑名单启用，FALSE:不启用
}
