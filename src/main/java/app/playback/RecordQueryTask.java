/*
 * Runs one playback record query for a device channel and reports the outcome through
 * QueryCallback. doTask first probes frame encryption and may fetch and attach a video key. It
 * then checks the user's replay right and picks a query by queryMode: SMD events, IVS events or
 * common record files, each filling the shared records list through RecordQuery. Fields carry the
 * stream type, key and attach handle from doTask to onPostExecute, which hands everything to
 * recordsListener. That listener sorts the records by start time and calls the callback unless
 * releaseCallbacks has cleared it.
 */
package app.playback;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ATTACH_VK;
import com.company.NetSDK.NET_IN_GET_VKINFO;
import com.company.NetSDK.NET_MEDIA_ENCRYPT_INFO;
import com.company.NetSDK.NET_OUT_ATTACH_VK;
import com.company.NetSDK.NET_OUT_GET_VKINFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StreamTypeUtils;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RecordQueryTask extends BaseTask {

    /**
     * Public and read directly by the result listener; when null, doTask uses channel number 0 for
     * the query and for the replay group.
     */
    public Channel channel;

    private int recordType;
    private NET_TIME startTime;
    private NET_TIME endTime;
    private CB_fAttachVK attachCallback;
    /**
     * Stays -1 unless AttachVK is called in checkFrameEncrypt; it then holds what AttachVK
     * returned and reaches the callback as attachHandle.
     */
    private long attachHandle;
    /**
     * Replaced only when the device reports key-frame encryption and GetVK succeeds; otherwise the
     * callback gets the initial value.
     */
    private String videoKey;
    private final String deviceSn;

    /**
     * Filled by the RecordQuery calls in doTask and sorted in recordsListener; the same list
     * object, not a copy, goes to the callback.
     */
    private List<RecordFileInfoV1> records;
    /**
     * Created empty here and handed unchanged to recordsListener from onPostExecute.
     */
    private List<RecordFileInfoV1> extraRecords;

    /**
     * Set in doTask from the channel or the device; the SMD retry with a second stream type
     * changes only streamHolder, not this field, and this field is what the callback reports.
     */
    private int streamType;

    private int queryMode;
    private QueryCallback listener;
    /**
     * Replaced before each event query so RecordQuery receives a holder carrying the stream type
     * being tried on that attempt.
     */
    private PlaybackStreamHolder streamHolder;

    /**
     * Not used by the query itself; it is only passed back through the callback.
     */
    private boolean reverseOrder;

    public RecordQueryTask(int recordType, Device mLoginDevice, Channel channel, NET_TIME startTime, NET_TIME endTime, int queryMode, QueryCallback listener, boolean reverseOrder, String deviceSn, CB_fAttachVK attachCallback) {
        this.recordType = recordType;
        this.mLoginDevice = mLoginDevice;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.queryMode = queryMode;
        this.listener = listener;
        this.records = new ArrayList<>();
        this.extraRecords = new ArrayList<>();
        this.reverseOrder = reverseOrder;
        this.videoKey = "";
        this.attachHandle = -1;
        this.deviceSn = deviceSn;

        this.attachCallback = attachCallback;
        // Reads mLoginDevice, so a non-null device is required; the holder starts with the device
        // playback type until doTask replaces it.
        this.streamHolder = new PlaybackStreamHolder(this.mLoginDevice.getPlaybackType());
    }

    // always returns 0x7b0a; encryption failures are only logged
    private int checkFrameEncrypt(long loginHandle) {
        NET_MEDIA_ENCRYPT_INFO encrypt = new NET_MEDIA_ENCRYPT_INFO();
        LogHelper.d("pbopt", "QueryRecordFileByTypeTask, before call GetConfig...", null);
        // GetConfig waits up to 5000 ms; only a successful call with key-frame encryption enabled
        // leads to fetching and attaching a video key.
        boolean ret = INetSDK.GetConfig(loginHandle, 9, -1, encrypt, 5000, null);
        LogHelper.d("pbopt", "BasePreviewPresenter, after call GetConfig...", null);
        if (ret) {
            LogHelper.d("pbopt", "QueryRecordFileByTypeTask, GetConfig output: " + encrypt.toString(), null);
            if (encrypt.bKeyFrameEncryptEnable) {

                //是加密帧
                LogHelper.d("pbopt", "QueryRecordFileByTypeTask, frame encrypt ENABLE", null);
                //获取视频密钥
                NET_IN_GET_VKINFO netInGetVKinfo = new NET_IN_GET_VKINFO();
                // Uses the channel number directly, so this step needs a non-null channel.
                netInGetVKinfo.nChannelID = channel.getNum();

                NET_OUT_GET_VKINFO netOutGetVKIinfo = new NET_OUT_GET_VKINFO();
                ret = INetSDK.GetVK(loginHandle, netInGetVKinfo, netOutGetVKIinfo, 5000);
                if (ret) {
                    NET_VKINFO stuVKInfo = netOutGetVKIinfo.stuVKInfo;
                    // The stored key string is built from the key ID and the key by
                    // StringUtility.getVk and reaches the callback as videoKeyID.
                    videoKey = StringUtility.getVk(stuVKInfo.szVKID, stuVKInfo.szVK);
                    //激活视频密钥
                    NET_IN_ATTACH_VK netInAttach = new NET_IN_ATTACH_VK();
                    netInAttach.nChannelID = channel.getNum();
                    netInAttach.cbAttachVK = attachCallback;
                    // attachCallback is read at this moment, so clearing it later in
                    // releaseCallbacks does not undo an attach already made.
                    attachHandle = INetSDK.AttachVK(loginHandle, netInAttach, new NET_OUT_ATTACH_VK(), 5000);
                } else {
                    LogHelper.d("pbopt", "QueryRecordFileByTypeTask, GetVK failed:", null);
                }
            } else {
                //普通非加密帧
                LogHelper.d("pbopt", "QueryRecordFileByTypeTask, frame encrypt DISABLE", null);
            }
        } else {
            LogHelper.d("pbopt", "QueryRecordFileByTypeTask, GetConfig return error:" + Integer.toHexString(INetSDK.GetLastError()), null);
        }
        return 0x7b0a;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        // The group name is the one-based channel number padded to two digits: channel 2 gives
        // Replay_03, and a null channel gives Replay_01; Locale.US keeps the digits ASCII.
        String replayGroup = "Replay_" + String.format(Locale.US, "%02d", (null != channel ? channel.getNum() : 0) + 1);
        LogHelper.d("pbopt", "QueryRecordFileByTypeTask.doTask, check right:" + replayGroup + ", current user:" + mLoginDevice.getUserName(), null);

        //frame encrypt
        long loginId = loginHandle.handle;
        //check frame encrypt
        int temp = checkFrameEncrypt(loginId);
        if (temp != 0x7b0a) {
            return temp;
        }

        //check right
        CommonConfigServer configServer = CommonConfigServer.instance();
        // Only 1 lets the query proceed; 0 returns 0x8000_0018, and any other value is returned as
        // the task result.
        int nRight = configServer.queryRightOpt(loginId, replayGroup);
        if (0 == nRight) {
            return 0x8000_0018;
        } else if (1 != nRight) {
            return nRight;
        }
        LogHelper.d("pbopt", "QueryRecordFileByTypeTask.doTask, wow！！！，" + mLoginDevice.getUserName() + " got the repaly right!", null);

        // Without a channel, the channel number stays 0 and the stream type falls back to the
        // device playback type.
        int channelId = 0;
        if (null != channel) {
            streamType = channel.getPlaybackStream();
            channelId = channel.getNum();
        } else {
            streamType = mLoginDevice.getPlaybackType();
        }

        LogUtil.d("v1.99.410", "1 mPlaybackStreamType = " + streamType);

        // Modes 4 and 5 query SMD events, mode 3 queries IVS events, and any other mode queries
        // common record files; every branch returns 0x8000_0018 when it ends with no records.
        if (queryMode == 4 || queryMode == 5) {
            //querySMDEventRecords
            streamHolder = new PlaybackStreamHolder(streamType);
            boolean querySmdSuccess = RecordQuery.getInstance().querySmdEventInfo(queryMode, records, loginId, channelId, startTime, endTime, streamHolder, recordsListener);
            if (!querySmdSuccess) {
                // A failed query returns the SDK's last error code as the task result, which
                // onPostExecute passes on as resultCode.
                return INetSDK.GetLastError();
            }

            // An empty result on the first stream type triggers one retry, into the same records
            // list, with the other playback type from StreamTypeUtils.
            if (records.size() == 0) {
                records.clear();
                int streamSecondType = StreamTypeUtils.getAnotherPlaybackType(streamType);
                LogHelper.d("V1.99.430", "querySMDEventInfo.doTask, second stream type:" + streamSecondType, null);
                streamHolder = new PlaybackStreamHolder(streamSecondType);
                querySmdSuccess = RecordQuery.getInstance().querySmdEventInfo(queryMode, records, loginId, channelId, startTime, endTime, streamHolder, recordsListener);
                if (!querySmdSuccess) {
                    return INetSDK.GetLastError();
                }
                if (records.size() == 0) {
                    return 0x8000_0018;
                }
            }

        } else if (queryMode == 3) {
            //queryIVSRecords
            streamHolder = new PlaybackStreamHolder(streamType);
            boolean queryIvsSuccess = RecordQuery.getInstance().queryIvsEventInfo(records, loginId, channelId, startTime, endTime, streamHolder, recordsListener);
            if (!queryIvsSuccess) {
                return INetSDK.GetLastError();
            }

            if (records.size() == 0) {
                return 0x8000_0018;
            }

        } else {
            //queryCommonRecords
            INetSDK.SetDeviceMode(loginHandle.handle, 8, 0);
            // Two device modes are set on the login before the query, the second to the stream
            // type chosen above.
            LogHelper.d("pbopt", "QueryRecordFileByTypeTask.doTask, first stream type:" + mLoginDevice.getPlaybackType(), null);
            INetSDK.SetDeviceMode(loginHandle.handle, 6, streamType);

            // The stream argument comes from mapStreamType(queryMode), not from the streamType
            // field.
            boolean querySuccess = RecordQuery.getInstance().queryRecordFiles(records, loginId, channelId, startTime, endTime, queryMode, mapStreamType(queryMode), recordsListener);
            if (records.size() == 0) {
                return 0x8000_0018;
            }
            if (!querySuccess) {
                return INetSDK.GetLastError();
            }
            if (records.size() == 0) {
                return 0x8000_0018;
            }
        }

        LogHelper.d("pbopt", "QueryRecordFileByTypeTask.doTask, last mPlaybackStreamType: " + streamType + ", records count: " + records.size(), null);
        // 0 signals success; onPostExecute receives this value and forwards it as resultCode.
        return 0;
    }

    /**
     * Maps a query mode to the stream argument of queryRecordFiles: -1 gives 0, 3 gives 11, and
     * any other mode passes through, so 7 gives 7.
     */
    private int mapStreamType(int queryMode){
        if(queryMode == -1){
            return 0;
        }else if (queryMode == 3){
            return 11;
        }
        return queryMode;
    }

    /**
     * After this call a result arriving later is dropped by recordsListener once the records are
     * sorted; call it before abandoning the task.
     */
    public void releaseCallbacks() {
        listener = null;
        attachCallback = null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // This check only guards the log line; recordsListener runs either way and does its own
        // null check.
        if (null != listener) {
            LogHelper.d("pbopt", "QueryRecordFileByTypeTask.onPostExecute, stream type to play:" + streamType, null);

        }
            // isFileOpt is always true on this path.
            recordsListener.onRecordsLoaded(records, true, result, extraRecords);
    }

    /**
     * One instance is shared by the RecordQuery calls in doTask, which receive it as their
     * listener, and by onPostExecute.
     */
    private RecordsListener recordsListener = new RecordsListener() {
        @Override
        public void onRecordsLoaded(List<RecordFileInfoV1> records, boolean isFileOpt, int resultCode, List<RecordFileInfoV1> extraRecords) {
            // Sorts the task's own records list, not the records argument, in ascending start time
            // using TimeUtils.compareNetTime; an empty argument skips the sorting.
            if(records.size() > 0){
                for (int i = 0; i < records.size(); i++) {
                    Collections.sort(getRecords(RecordQueryTask.this), new Comparator<RecordFileInfoV1>() {
                        @Override
                        public int compare(RecordFileInfoV1 o1, RecordFileInfoV1 o2) {
                            return TimeUtils.compareNetTime(o1.starttime, o2.starttime);
                        }
                    });

                }

            }

            QueryCallback listener = getListener(RecordQueryTask.this);
            // callbacks may have been released before the result arrives
            if (listener == null) {
                return;
            }
            // The stream type and records come from the task fields, while isFileOpt, resultCode
            // and extraRecords come from this call's arguments.
            listener.onQueryResult(resultCode, getRecordType(RecordQueryTask.this), getEndTime(RecordQueryTask.this),
                    channel, getRecords(RecordQueryTask.this), getStreamType(RecordQueryTask.this),
                    getQueryMode(RecordQueryTask.this), isReverseOrder(RecordQueryTask.this), getVideoKey(RecordQueryTask.this),
                    getAttachHandle(RecordQueryTask.this), isFileOpt, getDeviceSn(RecordQueryTask.this),
                    extraRecords);
        }
    };

    /**
     * Receives the whole query outcome in one call; result is 0 on success, otherwise the value
     * doTask returned.
     */
    public interface QueryCallback {
        void onQueryResult(int result, int recordType, NET_TIME endTime, Channel channel, List<RecordFileInfoV1> records, int streamType, int queryMode, boolean reverse, String videoKeyID, long attachHandle, boolean isFileOpt, String deviceSN, List<RecordFileInfoV1> extraList);
    }


    /**
     * Handed to RecordQuery as its listener and also invoked by onPostExecute with the task's
     * final result.
     */
    public interface RecordsListener {
        void onRecordsLoaded(List<RecordFileInfoV1> records, boolean isFileOpt, int resultCode, List<RecordFileInfoV1> extraRecords);

    }

    /**
     * These static accessors read the task's private fields on behalf of the anonymous
     * recordsListener.
     */
    static long getAttachHandle(RecordQueryTask task) {
        return task.attachHandle;
    }

    static NET_TIME getEndTime(RecordQueryTask task) {
        return task.endTime;
    }

    static QueryCallback getListener(RecordQueryTask task) {
        return task.listener;
    }

    static int getStreamType(RecordQueryTask task) {
        return task.streamType;
    }

    static boolean isReverseOrder(RecordQueryTask task) {
        return task.reverseOrder;
    }

    static int getQueryMode(RecordQueryTask task) {
        return task.queryMode;
    }

    /**
     * Returns the live records list rather than a copy, so sorting through it reorders the task's
     * own list.
     */
    static List getRecords(RecordQueryTask task) {
        return task.records;
    }

    static String getVideoKey(RecordQueryTask task) {
        return task.videoKey;
    }

    static String getDeviceSn(RecordQueryTask task) {
        return task.deviceSn;
    }

    static int getRecordType(RecordQueryTask task) {
        return task.recordType;
    }

}
