/*
 * Carries extra event timing data: a split-field UTC time with its validity flag bRealUTC, a
 * secondary event type guarded by bIsEventsTypeValid, a pass-through value, and two NET_TIME_EX2
 * times. The field initializers create every time object, so none starts null.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_EVENT_INFO_EXTEND implements Serializable  {
    /**真实的UTC时间 *（字段拆分，UTC时间的秒以上的时间）*/
    public NET_TIME_EX                stuRealUTC        = new NET_TIME_EX();           
    /**是否有事件类型 szEventsType 有效 */
    public boolean                    bIsEventsTypeValid;
    /**事件类型，用于联动录像事件下的二级类型:详情参考CLIENT_QueryDevState中DH_DEVSTATE_REALTIMEBLOCKINFO相关内容*/
    public int                        szEventsType;
    /**是否有效*/
    public boolean                    bRealUTC; 
    /**透传信息*/                                                         
	public int 						  nTransfer;
    /** 真实UTC绝对时间 */
    public NET_TIME_EX2               stuRealUTCEx      = new NET_TIME_EX2();	
    /** UTC绝对时间 */ 
    public NET_TIME_EX2               stuUTCex          = new NET_TIME_EX2();
    private static final long serialVersionUID = 1L;
}
