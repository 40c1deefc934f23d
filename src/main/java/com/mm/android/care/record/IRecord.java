/*
 * Provider contract for recorded media. It covers queries for message, cloud, device,
 * private-cloud and other recordings, year and month record masks, alarm images and deletions.
 * Each of these takes a Handler instead of returning a value, and RecordInfo.RecordEventType
 * selects the kind of cloud or message record. The only methods that return data are the two
 * request counters. The type parameter T appears in no method.
 */
package com.mm.android.care.record;

import android.os.Handler;

import com.mm.android.care.common.base.IBaseProvider;
import com.mm.android.care.common.entity.RecReqParams;
import com.mm.android.care.common.entity.RecordInfo;
import com.mm.android.care.common.entity.cloud.ChannelEntity;

import java.util.List;

public interface IRecord<T> extends IBaseProvider {
    void asynMessageRecord(RecReqParams recReqParams, RecordInfo.RecordEventType recordType, Handler callback);

    /**
     * Deletes the listed records for one device (pdid) and channel.
     */
    void asynDeleteCloudRecords(List<RecordInfo> records,String pdid, String channelId, RecordInfo.RecordEventType recordType,Handler callback);

    /**
     * Takes both a time string and a begin and end range as longs.
     */
    void queryMessageRecord(String pdid, String time, long beginTime, long endTime, RecordInfo.RecordEventType recordType,Handler callback);

    void uninit();

    /**
     * Cloud and device request counts are reported separately by the two counters.
     */
    int getCloudRecordReqCount() ;

    int getDeviceRecordReqCount();

    void searchRecordByVSTQ(RecReqParams params, ChannelEntity channel, boolean device, boolean day, boolean p2p,Handler callback);

    /**
     * The same search as the overload above, with extra icr and pir flags.
     */
    void searchRecordByVSTQ(RecReqParams params, ChannelEntity channel, boolean device, boolean day, boolean p2p, boolean icr,boolean pir,Handler callback);

    void getAlarmImageList(final String pdid, final String channelId, String recordPicUrl,Handler callback);

    void getDeviceRecords(RecReqParams params,Handler callback);

    void getPrivateCloudRecords(RecReqParams reqParams,Handler callback);

    /**
     * Takes a year string and two mask ints. The private-cloud variant below has no year string.
     */
    void getDeviceRecordMask(String recordPath, String dateYear, int maskYear, int maskYear1,Handler callback);

    void getPrivateCloudRecordMask(String recordPath, int maskYear, int maskYear1,Handler callback);

    void getCloudRecords(RecReqParams reqParams, Handler callback);

    void getCloudRecordMask(String channelId, String dateYear, int maskYear, int maskYear1, RecordInfo.RecordEventType recordType,Handler callback);

    /**
     * Deletes by a range from beginTime to endTime within dateYear, rather than by a list of
     * records as asynDeleteCloudRecords does.
     */
    void asynDeleteCloudRecordBatch(String dateYear, String channelId, RecordInfo.RecordEventType recordType, long beginTime, long endTime,Handler callback);

    void asynGetVideoMsgById(long cloudVideoId,Handler callback);

    /**
     * Shares loadtype with getSmdDeviceRecords; the other record queries take no such argument.
     */
    void getGoodsTestingRecords(RecReqParams reqParams, int loadtype,Handler callback);

    void getSmdDeviceRecords(RecReqParams reqParams, int loadtype,Handler callback);
    /**
     * Overload of asynGetVideoMsgById that takes request parameters instead of a numeric cloud
     * video id.
     */
    void asynGetVideoMsgById(RecReqParams reqParams,Handler callback);

    void queryCompressedRecordsAsync(String recordOriginPath, String channelId, Handler callback);
}
