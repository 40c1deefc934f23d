package com.company.NetSDK;

import java.io.Serializable;

/**
 * UTC时间结构体
 */
public class NET_UTCTIME implements Serializable {
	/** 当前时区 */
	public int		utc;
	/** 容差时间 */
	public int		tolerance;
	/** 时戳表示扩展使用(long). nUTCEx 单位毫秒,utc 单位秒 */
	public long     nUTCEx;
	/**
	 * A fixed version ID keeps serialized forms readable across compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
