/*
 * Wraps the MAC search condition, which the constructor creates so that it never starts null.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_START_FIND_MAC implements Serializable {
	public NET_IN_START_FIND_MAC(){
	   stCondition = new NET_MAC_FIND_CONDITION();	
	}
	
	public NET_MAC_FIND_CONDITION  stCondition;  // 查询条件
    private static final long serialVersionUID = 1L;
}
