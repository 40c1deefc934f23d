/*
 * Paging input for a MAC search: a start offset plus the maximum number of records returned per
 * call.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_DO_FIND_MAC implements Serializable {
	public int nOffset;	    // 偏移值，根据此值来返回查询结果
	public int	nCount;	    // 每次返回的最大记录数
    private static final long serialVersionUID = 1L;
}
