/*
 * Two capability flags, for UTC support and for support of the extended record structure, both
 * false until set.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_GLOBAL_CAPS implements Serializable {
	public boolean        bSupportUTC;
	public boolean        bSupport2038Fix; // 能力集是否支持扩展结构体 NET_RECORD_TRADITION 
    private static final long serialVersionUID = 1L;
}
