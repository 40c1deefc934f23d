/*
 * A plain serializable record of device counts for one statistics round, with the round's UTC time
 * kept as both an int and a long.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * @description 基本信息
 */
public class NET_WIFI_BASIC_INFO implements Serializable {
	public int nDeviceSum;                // 统计设备总数
	public int nCurDeviceCount;           // 本轮统计设备总数
	public int nPeriodUTC;                // 本轮统计时间(utc)
	public long nPeriodUTCex;             // 本轮统计时间(utc)
	private static final long serialVersionUID = -3854390583258818419L;
}
