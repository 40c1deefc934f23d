/*
 * Implements the record contract for one device. The constructor keeps the given DeviceEntity and
 * copies its PaaS-support flag into isPass. The serial-number and UTC record methods hand the
 * request straight to the NetworkAdapter singleton and return its list unchanged.
 */
package com.mm.android.care.common.manager;

import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.List;

public class UnifiedLogicManager implements IUnifiedLogic {

    /**
     * Stays false when the constructor receives a null entity.
     */
    boolean isPass = false;

    DeviceEntity deviceEntity;

    public UnifiedLogicManager(DeviceEntity entity) {

        // A null entity leaves both fields at their defaults instead of throwing.
        if (entity == null) {
            return;
        }
        isPass = entity.isPaasSupport();
        deviceEntity = entity;
    }

    @Override
    public List<RecordInfo> getDeviceRecord(RecReqParams reqParams, List<RecordInfo> recordInfos)
            throws Exception {
        return null;

    }

    @Override
    public List<RecordInfo> getDeviceRecord(RecReqParams reqParams, List<RecordInfo> recordInfos,String SN,int cahnnelNum)
            throws Exception {
        // Only reqParams and SN reach the adapter; recordInfos and the channel number are not
        // passed on.
        return NetworkAdapter.getInstance().getLocalRecords(reqParams,SN);

    }

    @Override
    public List<RecordInfo> getDeviceRecordWithUTC(RecReqParams reqParams,
                                                   List<RecordInfo> recordInfos) throws Exception {
        // Only reqParams is forwarded; the passed list is ignored.
        return NetworkAdapter.getInstance().getLocalRecordsByUtcTime(reqParams);
    }

    @Override
    public List<RecordInfo> getGoodsTestingRecord(RecReqParams reqParams,
                                                  List<RecordInfo> recordInfos, int offset, int limit) throws BusinessException {
        return null;
    }

    @Override
    public List<RecordInfo> getSMDDeviceRecord(RecReqParams oldReqParams, List<RecordInfo> recordInfos, int offset,
                                               int limit) throws Exception {
        return null;
    }
}
