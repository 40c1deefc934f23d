/*
 * Holds an access card event code together with a count and a list of alarm IDs.
 */
package com.company.NetSDK;

import java.io.Serializable;

//报警ID信息
public class NET_ALARM_ID_LIST implements Serializable
{
    private static final long serialVersionUID = 1L;
    public long            dwCode;               /// 门禁刷卡事件码
    public int             nAlarmIDsNum;         /// 报警ID数量
    public long[]          nAlarmIDs;            /// 报警ID列表
    public NET_ALARM_ID_LIST()
    {
        // The list is always 128 slots long whatever nAlarmIDsNum says, so a count above 128 has
        // no slot to go in.
        nAlarmIDs = new long[128];
    }
}
