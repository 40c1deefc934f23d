/*
 * Query input for up to 16 function names of 32 bytes each; nFuncNum says how many leading rows
 * the request uses.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 查询设备信息，对应接口CLIENT_GetEZSysInfo 
 *
 */
public class NET_IN_GET_EZ_SYS_INFO implements Serializable{
	private static final long serialVersionUID = 1L;
	/**支持信息查询功能名称，获取所有功能信息时，第一个功能名称为空指针，
	功能名称有:Language版本，Upgrade升级信息,DeviceAbility设备能力信息，
	PerformanceState集群树状图      */   
	public byte[][] szFunc      = new byte[16][32];
	/**数组szFunc有效元素个数*/
	public int 		nFuncNum;

}
