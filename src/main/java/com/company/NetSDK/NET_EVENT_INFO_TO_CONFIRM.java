package com.company.NetSDK;

import java.io.Serializable;

public class NET_EVENT_INFO_TO_CONFIRM implements Serializable {
	/**
	 * Only stuTime is built here. When bUseTimeEx is true, nTimeEx is used in place of stuTime.
	 */
	public NET_EVENT_INFO_TO_CONFIRM(){
	  stuTime = new NET_TIME();	
	}
	public boolean 		 bUseTimeEx;  // 是否使用高精度时间 nTimeEx
  public int			 dwEventType; // 事件类型 EVENT_IVS_ALL 表示为联合报警，由需订阅的事件集中决定
  public NET_TIME      stuTime;     // 时间
  public int           lTime;       // 备查字段，详细见 nTimeDiff 参数说明
  public long 		 nTimeEx;     // 高精度时间，@see stuTime 备查字段 详细见 nTimeDiff 参数说明
	private static final long serialVersionUID = 1L;
}
