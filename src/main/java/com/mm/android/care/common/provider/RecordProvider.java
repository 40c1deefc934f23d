/*
 * Answers device recording queries for other modules. Each search overwrites the request's count,
 * limit and type, looks up the device by serial number for the current account, and has a
 * UnifiedLogicManager built from that device fetch the records inside a BusinessRunnable tied to
 * the caller's Handler. Results go back as Handler messages: what 3 with the list, or what 2 with
 * an error code. The longer VSTQ search also drops records the request already holds, and empties
 * multi-channel pages that have no channel "0" record. Some interface methods only reply with what
 * 1 and no payload.
 */
package com.mm.android.care.common.provider;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.manager.IUnifiedLogic;
import com.mm.android.care.common.manager.UnifiedLogicManager;
import com.mm.android.care.common.thread.BusinessRunnable;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.unifiedapimodule.record.IRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@Route(path = "/apiModule/care_provider/RecordProvider")
public class RecordProvider implements IRecord<Object> {

    /**
     * Created in init and released by unInit and uninit, so init must run before either release
     * method or they throw NullPointerException.
     */
    RxThread mRxThread;
    /**
     * 记录一次搜索设备录像的请求数目
     */
    int reqNum = 0;

    /**
     * 记录一次搜索设备录像请求的编号
     */
    int reqNumV2 = 0;

    @Override
    public void init(Context context) {
        mRxThread = new RxThread();
    }

    @Override
    public void unInit() {
        mRxThread.uninit();
    }

    @Override
    public void uninit() {
        mRxThread.uninit();
    }

    /**
     * 获取云存储最大录像查询长度
     */
    @Override
    public int getCloudRecordReqCount() {
        return 30;
    }

    /**
     * 获取设备端最大录像查询长度
     */
    @Override
    public int getDeviceRecordReqCount() {
        // Used as both count and limit in every device search request, so both fields are always
        // 64 there.
        return 64;
    }

    @Override
    public void queryMessageRecord(String deviceSn, String channelName, long time, long count, RecordInfo.RecordEventType recordType, Handler handler) {

    }

    @Override
    public void asynMessageRecord(RecReqParams mRecReqParams, RecordInfo.RecordEventType recordType, Handler handler) {

    }

    /**
     * 异步获取设备录像
     */
    @Override
    public void getDeviceRecords(RecReqParams recReqParams, Handler handler) {
        // Overwrites any count, limit and type the caller set, so every device search uses 64, 64
        // and "all".
        recReqParams.setCount(getDeviceRecordReqCount());
        recReqParams.setLimit(getDeviceRecordReqCount());
        recReqParams.setType("all");

        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        // The device for this serial number comes from the DAO opened for the current account
        // name; it may be null, and each later use checks for that.
        DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), userName).getDeviceBySN(recReqParams.getDeviceSn());

        IUnifiedLogic unifiedLogic = new UnifiedLogicManager(deviceEntity);
        // With no stored device the platform falls back to 2.
        recReqParams.setPlatform(deviceEntity != null ? deviceEntity.getDevPlatform() : 2);
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfoList;
                try {
                    // The UTC variant is used only when the device is known and reports UTC
                    // support; an unknown device always takes the plain getDeviceRecord call with
                    // null arguments and 0.
                    if (deviceEntity != null && deviceEntity.supportDeviceUTC()) {
                        recordInfoList = unifiedLogic.getDeviceRecordWithUTC(recReqParams, null);
                    } else {
                        recordInfoList = unifiedLogic.getDeviceRecord(recReqParams, null, null, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        // Failure message: what 2, arg1 is the BusinessException error code or 1
                        // for any other exception, and arg2 is always 1; the return skips the
                        // counter and the success message.
                        handler.obtainMessage(2,
                                e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                    return;
                }

                reqNum++;
                if (handler != null) {
                    // Success message: what 3 with the record list as obj and no arg values.
                    handler.obtainMessage(3, recordInfoList).sendToTarget();
                }
            }
        };
    }

    /**
     * 异步根据V+S+T+Q搜索录像
     */
    @Override
    public void searchRecordByVSTQ(RecReqParams recReqParams, ChannelEntity channelEntity, boolean needMask, boolean needEvent, boolean newQuery, Handler handler) {
        // Forwards by position: needMask becomes needRedraw, needEvent becomes multiRecordQuery,
        // newQuery becomes the flag that resets reqNumV2, needMerge is false and isAscent is true.
        searchRecordByVSTQ(recReqParams, channelEntity, needMask, needEvent, newQuery, false, true, handler);
    }

    /**
     * 异步根据V+S+T+Q搜索录像
     *
     * @param recReqParams  设备录像参数
     * @param channelEntity 待搜索通道
     */
    @Override
    public void searchRecordByVSTQ(RecReqParams recReqParams, ChannelEntity channelEntity, boolean needRedraw, boolean multiRecordQuery, boolean needEvent, boolean needMerge, boolean isAscent, Handler handler) {
        /// 录像搜索请求标志
        if (needEvent) {
            /// 重置每次查询的请求数目
            reqNumV2 = 0;
        }
        // As in getDeviceRecords, the caller's count, limit and type are replaced, and the device
        // lookup and platform fallback below follow the same rules.
        recReqParams.setCount(getDeviceRecordReqCount());
        recReqParams.setLimit(getDeviceRecordReqCount());
        recReqParams.setType("all");

        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        DeviceEntity deviceEntity = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), userName).getDeviceBySN(recReqParams.getDeviceSn());
        IUnifiedLogic unifiedLogic = new UnifiedLogicManager(deviceEntity);
        recReqParams.setPlatform(deviceEntity != null ? deviceEntity.getDevPlatform() : 2);

        new BusinessRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<RecordInfo> recordInfoList = new ArrayList<>();
                boolean mergeFlag = true;
                try {
                    String srcType = "";
                    /**
                     * 如果是单通道，则srcType表示通道号，否则srcType置为空
                     */
                    if (!multiRecordQuery) {
                        // A single-channel search passes the channel number as the source type, so
                        // channelEntity must not be null then; a multi-channel search sends an
                        // empty source type.
                        srcType = String.valueOf(channelEntity.getNum());
                    }
                    recordInfoList = unifiedLogic.getDeviceRecord(recReqParams, null, srcType, 0);

                    // Deduplication runs only when the request already holds earlier results and
                    // the new page is non-empty; if either side is null or empty it is skipped.
                    if (recReqParams.getAllRecordInfos() != null
                            && !recReqParams.getAllRecordInfos().isEmpty()
                            && (recordInfoList != null && !recordInfoList.isEmpty())) {
                        recordInfoList = removeDuplicateRecord(recordInfoList, recReqParams.getAllRecordInfos());
                    }

                    /// 多通道查询时，若没有通道 0 的录像则返回空列表
                    if (recordInfoList != null && !recordInfoList.isEmpty()) {
                        if (multiRecordQuery) {
                            // Matching is exact string equality, so an index such as "00" or a
                            // null index does not count; the empty replacement then reaches the
                            // handler with size 0.
                            mergeFlag = existChannelRecords(recordInfoList, "0");
                            if (!mergeFlag) {
                                recordInfoList = new ArrayList<>();
                            }
                        }
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        // Failure message: what 2, arg1 is the BusinessException error code or 1,
                        // and arg2 is 1 for an event query and 0 otherwise; unlike
                        // getDeviceRecords, no stack trace is printed.
                        handler.obtainMessage(2,
                                e instanceof BusinessException ? ((BusinessException) e).errorCode : 1,
                                recReqParams.isEventQuery() ? 1 : 0).sendToTarget();
                    }
                    return;
                }

                reqNumV2++;
                if (handler != null) {
                    // arg1 is 1 when the page holds fewer than 60 records and 0 otherwise, so 45
                    // records give 1 and 64 give 0; arg2 is 0 when isAscent is true and 1
                    // otherwise; obj is the filtered list.
                    handler.obtainMessage(3, recordInfoList.size() < 60 ? 1 : 0, isAscent ? 0 : 1, recordInfoList).sendToTarget();
                }
            }
        };
    }

    /**
     * 去重
     */
    private List<RecordInfo> removeDuplicateRecord(List<RecordInfo> srcRecordList, List<RecordFileInfoV1> needRemoveRecordList) {
        // Removes from srcRecordList, in place, every record whose start and end seconds and
        // channel match an entry of needRemoveRecordList.
        List<RecordInfo> removeDuplicateRecordList = new ArrayList<>();

        int originSize = srcRecordList.size();
        for (RecordInfo recordInfo : srcRecordList) {
            // Each record keeps the page size from before removal, so 10 fetched records with 3
            // duplicates leave 7 records that all report 10.
            recordInfo.setOriginRecordSize(originSize);

            int ssc = 0;
            // A missing or non-numeric channel index counts as channel 0.
            if (!TextUtils.isEmpty(recordInfo.getChannelIndex())) {
                try {
                    ssc = Integer.parseInt(recordInfo.getChannelIndex());
                } catch (NumberFormatException e) {
                    ssc = 0;
                }
            }
            for (RecordFileInfoV1 recordFileInfo : needRemoveRecordList) {
                // Record times are divided by 1000 with integer truncation before the comparison,
                // so 12345999 and 12345000 both become 12345.
                if ((recordInfo.getStartTime() / 1000) == recordFileInfo.getFileStartTime()
                        && (recordInfo.getEndTime() / 1000) == recordFileInfo.getFileEndTime()) {
                    if (ssc == (recordFileInfo.getOriginChannelIndex())) {
                        removeDuplicateRecordList.add(recordInfo);
                        // One match is enough: the record is collected once and the inner scan
                        // stops.
                        break;
                    }
                }
            }
        }

        srcRecordList.removeAll(removeDuplicateRecordList);
        // Returns the caller's own list after modifying it, not a copy.
        return srcRecordList;
    }

    /**
     * 过滤可回放的 .dav 录像
     */
    public <R extends com.mm.android.mobilecommon.entity.RecordInfo> List<R> filterAvaliableRecordInfos(List<R> recordInfoList) {
        // A null or empty input gives a new empty list; otherwise only entries whose file name
        // ends with ".dav" (case-sensitive) are kept, in input order, and a null file name throws
        // NullPointerException.
        List<R> avaliableRecordInfos = new ArrayList<>();

        if (recordInfoList != null && recordInfoList.size() > 0) {

            for (R recordInfo : recordInfoList) {
                if (recordInfo.getFileName().endsWith(".dav")) {
                    avaliableRecordInfos.add(recordInfo);
                }
            }
        }

        return avaliableRecordInfos;
    }

    private boolean existChannelRecords(@NonNull List<RecordInfo> recordInfoList, @NonNull String forCompareStr) {
        // Returns true as soon as one record's channel index equals forCompareStr; a null index
        // never matches, because equals is called on forCompareStr.
        return recordInfoList.stream().anyMatch(new Predicate<RecordInfo>() {
            @Override
            public boolean test(RecordInfo recordInfo) {
                return forCompareStr.equals(recordInfo.getChannelIndex());
            }
        });
    }

    @Override
    public void getCloudRecords(RecReqParams recReqParams, Handler handler) {

    }

    @Override
    public void getPrivateCloudRecords(RecReqParams recReqParams, Handler handler) {
        if (handler != null) {
            // Replies at once with what 1 and no payload; nothing is fetched.
            handler.obtainMessage(1, null).sendToTarget();
        }
    }

    @Override
    public void getPrivateCloudRecordMask(String deviceSn, int channel, int month, Handler handler) {
        if (handler != null) {
            // Same immediate what 1 reply as getPrivateCloudRecords; the arguments are ignored.
            handler.obtainMessage(1, null).sendToTarget();
        }
    }

    @Override
    public void getCloudRecordMask(String deviceId, String channelId, int index, int count, RecordInfo.RecordEventType eventType, Handler handler) {

    }

    @Override
    public void getDeviceRecordMask(String deviceId, String channelId, int index, int count, Handler handler) {

    }

    @Override
    public void asynDeleteCloudRecords(List fragmentList, String deviceId, String channelId, RecordInfo.RecordEventType eventType, Handler handler) {

    }

    @Override
    public void asynDeleteCloudRecordBatch(String deviceId, String channelId, RecordInfo.RecordEventType eventType, long beginTime, long endTime, Handler handler) {

    }

    @Override
    public void asynGetVideoMsgById(RecReqParams mRecReqParams, Handler handler) {

        if (handler != null) {
            handler.obtainMessage(1, null).sendToTarget();
        }
    }

    @Override
    public void asynGetVideoMsgById(long msgId, Handler handler) {

    }

    @Override
    public void getSmdDeviceRecords(RecReqParams recReqParams, int resolutionType, Handler handler) {

    }


    @Override
    public void getAlarmImageList(String deviceId, String channelId, String date, Handler handler) {

    }

    @Override
    public void getGoodsTestingRecords(RecReqParams recReqParams, int resolutionType, Handler handler) {

    }

    @Override
    public void queryCompressedRecordsAsync(String deviceSN, String channel, Handler handler) {

    }
}
