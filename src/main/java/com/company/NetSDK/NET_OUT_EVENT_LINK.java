/*
 * Holds event-link output as eight rows of sixteen ints each.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 事件联动输出参数
 */
public class NET_OUT_EVENT_LINK  implements Serializable{

	private static final long serialVersionUID = 1L;
	public int[][] szLinkName = new int[8][16];
}
