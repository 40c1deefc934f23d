/*
 * Declares the contract for fetching device-side recording lists. Each method takes a RecReqParams
 * and a list of RecordInfo and returns a list of RecordInfo. The variants differ in their extra
 * inputs: a serial number and channel number, UTC time, or offset/limit paging.
 */
package com.mm.android.care.common.manager;

import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.exception.BusinessException;

import java.util.List;

public interface IUnifiedLogic {


    /**
     * 获取设备端录像
     */
    List<RecordInfo> getDeviceRecord(RecReqParams reqParams, List<RecordInfo> recordInfos) throws Exception;

    /**
     * 获取设备端录像
     */
    List<RecordInfo> getDeviceRecord(RecReqParams reqParams, List<RecordInfo> recordInfos,String SN,int cahnnelNum) throws Exception;

    /**
     * 按utc时间获取设备端录像
     */
    List<RecordInfo> getDeviceRecordWithUTC(RecReqParams reqParams, List<RecordInfo> recordInfos) throws Exception;

    /**
     * A paged fetch by offset and limit, which declares only BusinessException instead of
     * Exception.
     */
    List<RecordInfo> getGoodsTestingRecord(RecReqParams reqParams, List<RecordInfo> recordInfos, int offset, int limit) throws BusinessException;

    /**
     * 获取SMD设备录像
     */
    List<RecordInfo> getSMDDeviceRecord(RecReqParams reqParams, List<RecordInfo> recordInfos, int offset, int limit) throws Exception;

}
