/*
 * Reports the features collected for one user: a user ID, room for 20 feature entries with a count
 * of how many are filled, a report time in two forms, and a unique ID.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_NOTIFY_PERSON_COLLECTION_INFO implements Serializable {
	/**
	 * Fills all 20 stuDataInfo slots and creates both time members, so readers meet no nulls.
	 * nDataInfoNum stays 0 until set, and only that many leading entries are meaningful.
	 */
	public NET_NOTIFY_PERSON_COLLECTION_INFO(){
		stuUTC = new NET_TIME();
		szUUID = new byte[128];
		szUserID = new byte[64];
		stuDataInfo = new NET_NOTIFY_PERSON_COLLECTION_DATA_INFO[20];
		for(int i=0; i<20; i++) {
		  stuDataInfo[i] = new NET_NOTIFY_PERSON_COLLECTION_DATA_INFO();
		}
		stuUTCEx = new NET_TIME_EX2();
	}

    /** 对应的用户id */
    public byte[]                                    szUserID    = new byte[64];
    /** 采集的特征数量 */
    public int                                       nDataInfoNum;
    /** 采集的特征数据信息 */
    public NET_NOTIFY_PERSON_COLLECTION_DATA_INFO[]  stuDataInfo;
    /** 采集的上报时间 */
    public NET_TIME                                  stuUTC;
    /** 唯一编号 */
    public byte[]                                    szUUID      = new byte[128];
    /** 采集的上报时间 小于1971年则stuUTCEx.dwUTC=(NET_EM_DSTATE_MODE)stuUTC.dwYear*/
    public NET_TIME_EX2                              stuUTCEx;
    private static final long serialVersionUID = 1L;
}
