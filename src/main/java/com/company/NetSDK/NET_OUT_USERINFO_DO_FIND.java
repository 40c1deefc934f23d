/*
 * Result buffer for a user-info find call, holding up to nMaxNum user records.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_USERINFO_DO_FIND  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public int nMaxNum; //输入，希望返回用户的数量
	public int nRetNum; //输出，本次调用返回用户的个数      
	public NET_ACCESS_USER_INFO[] pstuInfo;
	
	/**
	 * Allocates and fills nMaxNum records, so 10 gives ten ready entries; nRetNum then tells how
	 * many were returned.
	 */
	public NET_OUT_USERINFO_DO_FIND(int nMaxNum){
		this.nMaxNum = nMaxNum;
		pstuInfo = new NET_ACCESS_USER_INFO[nMaxNum];
		for(int i = 0; i < nMaxNum; i++){
			pstuInfo[i] = new NET_ACCESS_USER_INFO();
		}
	}
	
	public NET_OUT_USERINFO_DO_FIND(){
		
	}
}
