/*
 * Output holding a single error code for adding one staff entry.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_ADD_TIP_STAFF_INFO implements Serializable {
	// 错误码 
	public int nErrorCode;
	
    private static final long serialVersionUID = 1L;
}
