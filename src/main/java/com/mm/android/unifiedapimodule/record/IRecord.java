package com.mm.android.unifiedapimodule.record;

import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import callback.RecordSearchCallback;

/**
 * The recording search service under the router module's name: its calls are the common
 * IRecord's (ProviderManager.getRecordProvider). The play presenters' paged searches of the cloud
 * service's record kinds run here: each request is one page from the params' start time, answered
 * to the RecordSearchCallback as the common searches answer their handler.
 */
public interface IRecord<T> extends com.mm.android.care.record.IRecord<T> {

    int SEARCH_TIMEOUT = 15000;

    /** A channel's records on a device that filters them itself (SNDMV, RECORDFILTER): one page from the start time. */
    default void searchRecordBySNDMV(RecReqParams params, int playbackType, ChannelEntity channel, RecordSearchCallback<RecordInfo> callback) {
        int pageSize = callback.getPageSize();
        runSearch(callback, () -> ProviderManager.getSassProvider().searchRecordBySNDMV(params, 1, String.valueOf(channel.getNum()), pageSize, SEARCH_TIMEOUT));
    }

    /** The device's human/vehicle (SMD) records of the given search type. */
    default void getSmdDeviceRecords(RecReqParams params, int searchType, RecordSearchCallback<RecordInfo> callback, boolean firstPage) {
        runSearch(callback, () -> ProviderManager.getSassProvider().searchSmdRecord(params, searchType, SEARCH_TIMEOUT));
    }

    /** The device's goods-testing records of the given search type. */
    default void getGoodsTestingRecords(RecReqParams params, int searchType, RecordSearchCallback<RecordInfo> callback, boolean firstPage) {
        runSearch(callback, () -> ProviderManager.getSassProvider().searchGoodsTestingRecord(params, searchType, SEARCH_TIMEOUT));
    }

    /** The device's records of one kind (the playback type 1, 2 or 3); queryFlag 0 a new query, 1 the next page. */
    default void getSpecificRecord(RecReqParams params, int queryFlag, int playbackType, RecordSearchCallback<RecordInfo> callback, boolean firstPage) {
        runSearch(callback, () -> ProviderManager.getSassProvider().searchSpecificRecord(params, playbackType, SEARCH_TIMEOUT));
    }

    /** Ends the device's SMD search session of these params. */
    default void searchSmdRecordOver(RecReqParams params) {
        new Thread(() -> ProviderManager.getSassProvider().searchSmdRecordOver(params.getDeviceSn(), String.valueOf(params.getChannelNum()),
                params.getSessionId(), params.getStartTime(), params.getEndTime(), SEARCH_TIMEOUT)).start();
    }

    /** The records that play back: .dav files (the common provider's filter). */
    <R extends RecordInfo> List<R> filterAvaliableRecordInfos(List<R> recordInfos);

    /** Runs one page's search off the main thread; its page (what 3) or failure (what 2, arg1 the code) goes to the callback. */
    static void runSearch(RecordSearchCallback<RecordInfo> callback, java.util.concurrent.Callable<List<RecordInfo>> search) {
        if (callback.getPageSize() < 0) {
            return;
        }
        new Thread(() -> {
            try {
                callback.obtainMessage(3, search.call()).sendToTarget();
            } catch (Exception e) {
                int code = e instanceof com.mm.android.care.common.exception.BusinessException
                        ? ((com.mm.android.care.common.exception.BusinessException) e).errorCode : -1;
                callback.obtainMessage(2, code, 0, e).sendToTarget();
            }
        }).start();
    }
}
