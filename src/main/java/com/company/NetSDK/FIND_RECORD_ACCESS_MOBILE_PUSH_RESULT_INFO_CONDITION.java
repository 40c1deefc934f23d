/*
 * Search conditions for records of mobile push results, held as public fields the caller fills in.
 * Flags decide which conditions apply: bValidTime and bValidChannel switch on the time and channel
 * filters, and bValidTimeex switches on a second start and stop pair held as 64-bit values.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_CONDITION implements Serializable
{
    private static final long serialVersionUID = 1L;
    public int                              nChannel;                               /// 通道号
    public boolean                          bValidTime;                             /// 以下时间条件是否有效
    public boolean                          bValidChannel;                          /// 以下通道号条件是否有效
        
    /**
     * An int code rather than an object, so any value outside the referenced code set is passed on
     * unchecked by this class.
     */
    public int                              emFindPushResultType;                   /// 查询推送结果类型，参考EM_FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_TYPE
    public int                              nStartTime;                             /// 事件开始时间 GMT
    public int                              nStopTime;                              /// 事件结束时间 GMT

    public boolean                          bValidTimeex;                           /// 以下时间条件扩展是否有效
    /**
     * 64-bit counterpart of nStartTime, read only when bValidTimeex is true; per its note the
     * value must be above 1.
     */
    public long                             nStartTimeex;                           /// 事件开始时间 nStartTimeex > 1
    public long                             nStopTimeex;                            /// 事件结束时间 
}
