/*
 * Loads the recordings of one channel for one day and lays them out as a grid for a playback
 * screen. dispatchIntentData reads the screen state, shows any cached files at once, then calls
 * fetchDeviceRecord. That method either runs a RecordSearchTask against the device, or, for offset
 * channel ids whose device passes isPassRecordDevice, pages through the record provider in
 * fetchDeviceRecordPass. Both paths hand their results to buildRecordInfoList, which groups them
 * into hour-titled rows. Running work is stored under index 0 in two maps guarded by lock, so
 * cancelSearch has to run before a new search starts, and uninit releases tasks, attach handles
 * and cached data.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playmodule.mvp.model.PlayerAbility;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CloneUtils;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import res.StringRes;

import app.playback.contract.RecordListView;
import app.playback.contract.RecordPresenter;

import search.RecordSearchCallback;

import task.RecordSearchTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * V receives the results and M is the model type, although the constructor always builds a
 * PlaybackModel and casts it unchecked to M.
 */
public class PlayBackRecordPresenter<V extends RecordListView, M extends PlayerAbility> extends BasePresenter<V> implements RecordPresenter {
    private final String logTag = "PlayBackRecordInfo";
    private Date selectedDate;
    private Device device;
    private PBExtandInfo extInfo;
    private PBRecordType pbRecordType;
    private int channelId;
    private boolean paas;
    /**
     * Read from "bool_param" in the intent; when it or northAmericaDevice is true, the record list
     * is shown hidden.
     */
    private boolean recordAvailable = false;
    private int channelNo;
    private List<RecordFileInfoV1> recordFiles;
    private boolean northAmericaDevice;
    protected M model;

    /**
     * Number of grid cells per row in buildRecordInfoList, title cells included; 7 on a reused pad
     * layout, otherwise 3.
     */
    private int columnCount = 3;

    protected Date beginDate;
    protected Date endDate;
    private boolean hideSmdHumanAndVehicle;

    /**
     * Guards recordSearchTasks and searchHandlers, which the search start, cancelSearch and uninit
     * all touch.
     */
    private byte[] lock = new byte[0];

    /**
     * Holds the device-side search task under key 0, so only one such task is tracked at a time.
     */
    private Map<Integer, RecordSearchTask> recordSearchTasks = new HashMap<>();

    /**
     * Guards attachHandles, which the search callback fills and the detach runnable copies and
     * clears on a pool thread.
     */
    private Object attachLock = new Object();
    private HashMap<Integer, Long> attachHandles = new HashMap<>();
    /**
     * Holds the provider search callback under key 0 so that cancelSearch and uninit can cancel
     * it.
     */
    private Map<Integer, LCBusinessHandler> searchHandlers = new HashMap<>();

    /**
     * Assigned from the attach callback passed to RecordSearchTask.
     */
    private String vk;
    /**
     * Taken from the finished device search, or set from the chosen record type in searchRecord;
     * it is put into the bundle by getRecordBundle.
     */
    private int playbackType;
    /**
     * Hour label of the row currently being filled; it is reset to null before each rebuild, so
     * the first record opens a titled row.
     */
    private String titleDate;

    /**
     * Stream type used for provider requests; onSearchEnd flips it between 1 and 2 for a single
     * retry while streamRetryEnabled is true.
     */
    private int streamType;
    private boolean streamRetryEnabled;

    public PlayBackRecordPresenter(V view) {
        super(view);
        this.model = (M) new PlaybackModel();
        // On a reused pad layout, rows are seven cells wide instead of three.
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            columnCount = 7;
        }
    }

    /**
     * For a dual-eye device, sets the entity's channel number to 0 in place and returns the same
     * object.
     */
    private ChannelEntity applyDualEyeChannel(ChannelEntity channelEntity) {
        if (device != null && DeviceExtensionKt.isDualEye(device)) {
            channelEntity.setNum(0);
        }
        return channelEntity;
    }

    /**
     * Maps the record type to an event type: 0 gives DeviceNormal, 2 gives DeviceDetect, and every
     * other value, including -1, gives All.
     */
    private RecordInfo.RecordEventType getRecordEventType(int type){
        RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;
        switch (type){
            case 0:
                recordEventType = RecordInfo.RecordEventType.DeviceNormal;
                break;
            case 2:
                recordEventType = RecordInfo.RecordEventType.DeviceDetect;
                break;
        }
        return recordEventType;
    }

    /**
     * False when no device or cloud device is set, so ability checks fall back to the channel
     * entity alone.
     */
    private boolean hasDeviceAbility(String ability) {
        return device != null && device.getCloudDevice() != null &&  device.getCloudDevice().hasAbility(ability);
    }

    @Override
    public boolean isRecordAvailable() {
        return recordAvailable;
    }

    @Override
    public void clearRecord() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extInfo.getDate());
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        updateDateRange(date);
        extInfo = new PBExtandInfo(date, extInfo.getPbRecordType());
        mView.get().onRecordFileSelected(TimeUtils.Date2String(date, "yyy-MM-dd"), extInfo.getPbRecordType().getRecordTypeStr(), extInfo.getPbRecordType().getRecordType());
        // Passes true only when the new day is before today.
        mView.get().setRecordListLoading(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        // 停止搜索并加载新的录像
        cancelSearch();
        fetchDeviceRecord(date, true);
    }

    @Override
    public Bundle getRecordBundle() {
        // Packs the current channel, flags and type for the next screen; the file list travels
        // through WeakDataHolder rather than the bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putInt("playbackType", playbackType);
        bundle.putBoolean("is_northAmerica_device", northAmericaDevice);
        bundle.putBoolean("is_paas", paas);
        bundle.putSerializable("type", pbRecordType);
        List<RecordFileInfoV1> recordFileInfoV1List = new ArrayList<>();
        if (recordFiles!= null)
            recordFileInfoV1List.addAll(recordFiles);
        WeakDataHolder.getInstance().saveData("PLAYBACK_RECORD_INFOS_PLAY",recordFileInfoV1List);
        return bundle;
    }

    @Override
    public boolean isRecordPlaying() {
        // Returns the hide flag read from the intent, which defaults to true when the key is
        // absent.
        return hideSmdHumanAndVehicle;
    }

    @Override
    public void startRecordSearch() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extInfo.getDate());
        calendar.add(Calendar.DATE, 1);
        Date date = calendar.getTime();
        updateDateRange(date);
        extInfo = new PBExtandInfo(date, extInfo.getPbRecordType());
        mView.get().onRecordFileSelected(TimeUtils.Date2String(date, "yyy-MM-dd"), extInfo.getPbRecordType().getRecordTypeStr(), extInfo.getPbRecordType().getRecordType());
        mView.get().setRecordListLoading(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        // 停止搜索并加载新的录像
        cancelSearch();
        fetchDeviceRecord(date, true);
    }

    @Override
    public boolean isRecordReady() {
        // Returns the flag read from "is_northAmerica_device".
        return northAmericaDevice;
    }

    @Override
    public int getRecordCount() {
        // Returns the channel number read from "channelNum".
        return channelNo;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        Bundle bundle;
        if (intent != null && (bundle = intent.getBundleExtra("seria_param")) != null) {
            extInfo = (PBExtandInfo) bundle.getSerializable("PBExtandInfo");
            // The selected day uses the same key as the outer bundle extra.
            selectedDate = (Date) bundle.getSerializable("seria_param");
            pbRecordType = (PBRecordType) bundle.getSerializable("type");
            recordAvailable = bundle.getBoolean("bool_param");
            paas = bundle.getBoolean("is_paas");

            northAmericaDevice = bundle.getBoolean("is_northAmerica_device");
            hideSmdHumanAndVehicle = bundle.getBoolean("is_need_hide_smdHumanAndVehicle", true);

            device = (Device) bundle.getSerializable("devSN");
            channelNo = bundle.getInt("channelNum");
            // Defaults to -1 when absent; ids of 1000000 and above are offset ids that
            // fetchDeviceRecord resolves through the model.
            channelId = bundle.getInt("channelId", -1);

            // Starts from the cached list under "playback_record_infos", or from an empty list
            // when nothing is cached.
            recordFiles = new ArrayList<RecordFileInfoV1>();
            List<RecordFileInfoV1> recordFileInfoV1List = (List<RecordFileInfoV1>) WeakDataHolder.getInstance().getData("playback_record_infos");
            if (recordFileInfoV1List != null)
                recordFiles.addAll(recordFileInfoV1List);
            mView.get().onRecordFileSelected(TimeUtils.Date2String(selectedDate, "yyy-MM-dd"), pbRecordType.getRecordTypeStr(), pbRecordType.getRecordType());
            mView.get().setRecordListVisible(!recordAvailable && !northAmericaDevice);
            mView.get().setRecordListLoading(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(selectedDate)));

            // Shows the cached files at once; titleDate is still null here, so the grid starts
            // with a titled row.
            mView.get().onRecordFilesLoaded(buildRecordInfoList(recordFiles));
            // Refreshes without a progress dialog, because cached results are already visible.
            fetchDeviceRecord(selectedDate, false);
        }
    }

    private void fillRecordList(int userId, int channel, List<RecordInfo> recordInfos, final Date startTime, Date endTime,
                               boolean sort, int direction) {
        if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
            return;
        }
        if (recordInfos != null) {
            int sn = 0;
            for (RecordInfo recordInfo : recordInfos) {
                LogHelper.i("record_pb", sn + "  " + recordInfo.getFileName(), null);
                RecordFileInfoV1 tmp = new RecordFileInfoV1();
                Calendar calendar = Calendar.getInstance();
                long startTimeStamp = recordInfo.getStartTime();
                // Only the first entry of each page has its start clamped: a record starting at
                // 23:50 on the previous day shows as starting at the day's begin time.
                if (sn == 0) {
                    if (recordInfo.getStartTime() < startTime.getTime()) {
                        startTime.getTime();
                        startTimeStamp = startTime.getTime();
                    }
                }
                calendar.setTimeInMillis(startTimeStamp);
                tmp.starttime = TimeUtils.Calendar2NetTime(calendar);
                calendar.setTimeInMillis(recordInfo.getEndTime());
                tmp.endtime = TimeUtils.Calendar2NetTime(calendar);
                tmp.filename = recordInfo.getFileName().toCharArray();
                recordList.add(tmp);
                sn++;
            }
        }

        // Rendering runs only when the accumulated list is non-empty; an empty result is reported
        // by onSearchEnd instead.
        if (recordList.size() > 0) {
            recordFiles = recordList;
            titleDate = null;
            mView.get().onRecordFilesLoaded(buildRecordInfoList(recordFiles));
            mView.get().hideProgressDialog();
        } else {
            // Only a sorted call with a non-zero direction moves the list index when nothing has
            // accumulated.
            if (sort && direction != 0) {
                mView.get().setRecordListIndex(direction);
            }
        }
    }

    /**
     * Accumulator shared between fillRecordList and fetchDeviceRecordPass; it becomes recordFiles
     * once it has content.
     */
    List<RecordFileInfoV1> recordList = new ArrayList<>();

    /**
     * Picks the search path and record type for the given day. Channels of device type 1, or
     * offset channels whose device type is 5, 8 or 9, search with type -1, which maps to the All
     * event type. Offset channels whose device passes isPassRecordDevice go through the provider.
     * All other channels run a RecordSearchTask whose result returns to the UI thread through a
     * handler.
     */
    public void fetchDeviceRecord(final Date date, boolean showProgressDialog) {
        LogUtil.d(logTag, "fetchDeviceRecord date:" + date + "--showProgress:" + showProgressDialog);
        int type = pbRecordType.getRecordType();
        boolean searchOnDevice = true;
        // Ids of 1000000 and above are offset; subtracting 1000000 gives the key for
        // getChannelEntity.
        if (channelId >= 1000000) {
            String deviceSN = model.getChannelEntity(channelId - 1000000).getDeviceSN();
            DeviceEntity deviceEntity = model.getDeviceEntity(deviceSN);
            if (deviceEntity.getDeviceType() == 5
                    || deviceEntity.getDeviceType() == 8
                    || deviceEntity.getDeviceType() == 9) {
                // these device types are searched for all record types
                type = -1;
            }
            searchOnDevice = !PlayHelper.isPassRecordDevice(deviceEntity);
        } else if (DeviceManager.instance().getDeviceType(channelId) == 1) {
            type = -1;
        }
        // searchOnDevice can be false only in the offset branch, which fetchDeviceRecordPass
        // depends on for its own offset lookup.
        if (!searchOnDevice) {
            Date localBeginDate = TimeUtils.getBeginDate(date);
            Date localEndDate = TimeUtils.getEndDate(date);
            LogUtil.d(logTag, "fetchDeviceRecordPass date:" + date + "--" + localBeginDate + "--TimeUtils.getEndDate(date):" + localEndDate);
            fetchDeviceRecordPass(localBeginDate,localEndDate,type,showProgressDialog);
        } else {
            int SEARCH_INDEX = 0;
            Channel channel;
            // This local shadows the device field, so the password set below does not go into the
            // field.
            Device device;
            if (channelId >= 1000000) {
                channel = model.getChannelEntity(channelId - 1000000).toChannel();
                device = model.getDeviceEntity(channel.getChannelEntity().getDeviceSN()).toDevice();
                // Offset channels get their device password resolved from the account's login
                // password before the SDK search.
                String key = Easy4IpComponentApi.getInstance()
                        .resolveDevicePassword(ProviderManager.getAccountProvider().getLoginPassword(), device.getPassWord());
                device.setPassWord(key);
            } else {
                channel = model.getChannel(channelId);
                device = model.getDevice(channelId);
            }
            // Returns before the progress dialog is shown, so a failed lookup leaves no dialog
            // open.
            if (device == null || channel == null) {
                return;
            }
            if (showProgressDialog) {
                mView.get().showProgressDialog(StringRes.loading, false);
            }
            // Runs on the handler's thread. what == 1 carries the final file list; any other
            // message reports an index, taken from msg.obj when it is an Integer and 0 otherwise.
            final DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            playbackType = bundle.getInt("playbackType");
                            List<RecordFileInfoV1> list = (List<RecordFileInfoV1>) bundle.getSerializable("recordfiles");
                            LogUtil.d(logTag, "fetchDeviceRecord recordfiles:" + list);
                            recordFiles = list;
                            // Clearing titleDate makes buildRecordInfoList start again with a
                            // titled first row.
                            titleDate = null;
                            RecordListView recordListView = mView.get();
                            recordListView.onRecordFilesLoaded(buildRecordInfoList(recordFiles));
                        } else {
                            mView.get().setRecordListIndex(0);
                        }
                    } else {
                        if (msg.obj instanceof Integer) {
                            mView.get().setRecordListIndex((Integer) msg.obj);
                        } else {
                            mView.get().setRecordListIndex(0);
                        }
                    }
                }
            };

            // Searches from the day's begin to its end; only the end step (isEnd) is forwarded to
            // the handler.
            RecordSearchTask searchTask = new RecordSearchTask(SEARCH_INDEX, device, channel,
                    TimeUtils.Date2NetTime(TimeUtils.getBeginDate(date)),
                    TimeUtils.Date2NetTime(TimeUtils.getEndDate(date)), type,
                    new RecordSearchTask.ResultListener() {
                        @Override
                        public void onStepResult(int resultSn, int result, NET_TIME convertNT, Channel channel,
                                                 List<RecordFileInfoV1> fileInfoList, int currChannelIndex, int stepIndex, boolean isOver,
                                                 String mScope, long attachHandle, boolean isEnd, String path, List<RecordFileInfoV1> temFileInfoList) {
                            LogUtil.d(logTag, "notifyStepResult isEndStep:" + isEnd);
                            if (isEnd) {
                                if (handler != null) {
                                    // An attach handle of -1 is not stored; others are kept per
                                    // channel id so that uninit can detach them.
                                    if (attachHandle != -1) {
                                        LogHelper.d("blue", "CommonDeviceSpecial.notifyStepResult" + "attachHandle:" + attachHandle, null);
                                        synchronized (attachLock) {
                                            attachHandles.put(channel.getId(), attachHandle);
                                        }
                                    }

                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("recordfiles", (Serializable) fileInfoList);
                                    // The task's currChannelIndex is passed on as playbackType.
                                    bundle.putInt("playbackType", currChannelIndex);
                                    msg.setData(bundle);
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }, true, "winCell", new CB_fAttachVK() {
                @Override
                public void invoke(long hAttachHandle, long userData, int err, NET_VKINFO vkInfo) {
                    // Builds the vk string from the attach info's id and key.
                    vk = StringUtility.getVk(vkInfo.szVKID, vkInfo.szVK);
                    LogUtil.d(logTag, "invoke vk:" + vk);
                }
            });
            searchTask.execute();
            // The task is registered only after execute, under key 0, replacing any earlier entry.
            synchronized (lock) {
                recordSearchTasks.put(SEARCH_INDEX, searchTask);
            }
        }
    }

    @Override
    public List<RecordFileInfoV1> getRecordFiles() {
        return recordFiles;
    }

    /**
     * Pages through the record provider for one offset channel. The callback asks for its next
     * page through requestSearch, collects filtered pages in resultList, and renders each page
     * through fillRecordList. When a search ends empty, it retries once with the other stream
     * type. Requires channelId of 1000000 or above, as guaranteed by fetchDeviceRecord.
     */
    public void fetchDeviceRecordPass(Date beginTime, Date endTime, int type, boolean isShowProgressDialog) {
        ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
        final String deviceSn = channelEntity.getDeviceSN();
        // Prefers the cloud device of the field set from the intent, and looks the serial up in
        // the model only when no device is set.
        final DeviceEntity deviceEntity = (this.device != null? this.device.getCloudDevice() : model.getDeviceEntity(deviceSn));
        // Read before applyDualEyeChannel changes the entity, so requests carry the original
        // number while the SNDMV path gets the adjusted entity.
        final int channelNum = channelEntity.getNum();

        // PaaS devices always query stream 1; other devices start from the channel's configured
        // playback stream.
        streamType = (deviceEntity != null  && deviceEntity.isPaasDevice())? 1: channelEntity.getPlaybackStream();
        streamRetryEnabled = true;
        final List<RecordInfo> recordInfoList = new ArrayList<>();
        final List<RecordInfo> resultList = new ArrayList<>();
        // Resets the accumulator so that pages from an earlier day do not mix into this search.
        recordList.clear();
        final ChannelEntity adjusted = applyDualEyeChannel(channelEntity);
        RecordSearchCallback<RecordInfo> selfSearchCallback = new RecordSearchCallback<RecordInfo>() {
            @Override
            public int getRequestCount() {
                // Page size: 500 with SNDMV, 60 with RECORDFILTER, otherwise the provider's
                // default; the channel or the device having the ability is enough.
                if(adjusted.hasAbility("SNDMV")
                || hasDeviceAbility("SNDMV")) {
                    return 500;
                } else if (adjusted.hasAbility("RECORDFILTER")||hasDeviceAbility("RECORDFILTER")){
                    return 60;
                } else {
                    return ProviderManager.getRecordProvider().getDeviceRecordReqCount();
                }
            }

            @Override
            public void requestSearch(List<RecordInfo> recordInfos) {
                RecReqParams reqParams = new RecReqParams();
                reqParams.setDeviceSn(deviceSn);
                reqParams.setChannelNum(channelNum);
                if (recordInfos != null && recordInfos.size()>0) {
                    // continue one second after the last record found
                    long getEndTime = recordInfos.get(recordInfos.size()-1).getEndTime();
                    // A last record ending at 10:15:30.000 makes the next page start at
                    // 10:15:31.000.
                    long getStartTime = getEndTime+1000;
                    reqParams.setStartTime(getStartTime);
                } else {
                    reqParams.setStartTime(beginTime.getTime());
                }
                reqParams.setEndTime(endTime.getTime());
                // Continuation requests map `type` to the event type, the same as the first
                // request. `type` may have been forced to -1 and so maps to All.
                reqParams.setRecordEventType(getRecordEventType(type).getDescription());
                reqParams.setPlaybackType(type);
                reqParams.setStreamType(streamType);

                // Same dispatch as the first request below, so every page goes to the same
                // provider call.
                if(adjusted.hasAbility("SNDMV")
                        || hasDeviceAbility("SNDMV")
                        || adjusted.hasAbility("RECORDFILTER")
                        ||hasDeviceAbility("RECORDFILTER")){
                    ProviderManager.getRecordProvider().searchRecordBySNDMV(reqParams, type, adjusted, this);
                } else {
                    if (type == 4 || type == 5) {
                        ProviderManager.getRecordProvider().getSmdDeviceRecords(reqParams, 0, this, true);
                    } else if (type == 6) {
                        ProviderManager.getRecordProvider().getGoodsTestingRecords(reqParams, 1,this, true);
                    } else if (type == 3 || type == 1 || type == 2) {
                        ProviderManager.getRecordProvider().getSpecificRecord(reqParams,0,type, this, true);
                    } else {
                        ProviderManager.getRecordProvider().getDeviceRecords(reqParams, this);
                    }
                }
            }

            @Override
            public void onSearchEnd(int errorCode) {
                if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                    return;
                }
                LogUtil.d(logTag, "searchEnd is enter");
                // Error codes 11, 12, 13 and 7 go straight to index 8002 without a stream retry.
                if (errorCode == 11 || errorCode == 12 || errorCode == 13 || errorCode == 7) {
                    mView.get().setRecordListIndex(8002);
                } else {
                    if (resultList.size() == 0) {
                        // With 1 the retry uses 2, and any other value retries with 1; the flag is
                        // cleared first, so at most one retry runs per fetch.
                        if (streamRetryEnabled) {
                            streamType = (streamType == 1)? 2: 1;
                            streamRetryEnabled  = false;
                            // Null restarts from beginTime. The return keeps the progress dialog
                            // open for the retry.
                            requestSearch(null);
                            LogUtil.d("V1.99.410", "PlayBackRecordInfoPresenter-----查询码流2-------- mPlayBackStreamType = " + streamType);
                            return;
                        }
                        mView.get().setRecordListIndex(8002);
                    } else {
                        // recordInfoList is refilled only on a non-empty result.
                        recordInfoList.clear();
                        recordInfoList.addAll(resultList);
                    }
                }
                RecordListView recordListView = mView.get();
                recordListView.hideProgressDialog();
            }

            @Override
            public void onSearchResult(List<RecordInfo> recordInfos) {
                // Each page is filtered by the provider before it is counted, so a page whose
                // records are all filtered out leaves resultList unchanged.
                List<RecordInfo> filterAvaliableRecordInfos =
                        ProviderManager.getRecordProvider().filterAvaliableRecordInfos(recordInfos);
                resultList.addAll(filterAvaliableRecordInfos);
                boolean isAsc = false;
                int index = 0;
                fillRecordList(0, channelId, filterAvaliableRecordInfos, beginTime, endTime,
                        isAsc, index);
            }
        };

        int SEARCH_INDEX = 0;
        // The dialog is shown before the first request and hidden by onSearchEnd.
        if (isShowProgressDialog) mView.get().showProgressDialog(StringRes.loading, false);
        RecReqParams reqParams = new RecReqParams();
        reqParams.setDeviceSn(deviceSn);
        reqParams.setChannelNum(channelNum);
        reqParams.setStartTime(beginTime.getTime());
        reqParams.setEndTime(endTime.getTime());
        RecordInfo.RecordEventType recordEventType = getRecordEventType(type);
        reqParams.setRecordEventType(recordEventType.getDescription());
        reqParams.setPlaybackType(type);
        reqParams.setStreamType(streamType);
        LogUtil.d("V1.99.410", "PlayBackRecordInfoPresenter-----查询码流1-------- mPlayBackStreamType = " + streamType);

        // PaaS devices never get the stream retry.
        if (deviceEntity != null && deviceEntity.isPaasDevice()){
            streamRetryEnabled = false;
        }

        if(adjusted.hasAbility("SNDMV")
                || hasDeviceAbility("SNDMV")
                || adjusted.hasAbility("RECORDFILTER")
                || hasDeviceAbility("RECORDFILTER")){
            // SNDMV or RECORDFILTER searches of types 4 and 5 also skip the retry.
            if (type == 4 || type == 5) {
                streamRetryEnabled =false;
            }
            ProviderManager.getRecordProvider().
                    searchRecordBySNDMV(reqParams, type, adjusted, selfSearchCallback);
        } else {
            // Without those abilities, types 4 and 5 use the SMD query, 6 goods testing, 1 to 3
            // the specific query, and anything else, including -1 and 0, the plain device query.
            if (type == 4 || type == 5) {
                ProviderManager.getRecordProvider().getSmdDeviceRecords(reqParams, 0, selfSearchCallback, true);
            } else if (type == 6) {
                ProviderManager.getRecordProvider().getGoodsTestingRecords(reqParams, 1, selfSearchCallback, true);
            } else if (type == 3 || type == 1 || type == 2) {
                ProviderManager.getRecordProvider().getSpecificRecord(reqParams,0,type, selfSearchCallback, true);
            } else {
                ProviderManager.getRecordProvider().getDeviceRecords(reqParams, selfSearchCallback);
            }
        }
        // Registered under key 0 after the first request is sent; cancelSearch and uninit cancel
        // it from here.
        synchronized (lock) {
            searchHandlers.put(SEARCH_INDEX, selfSearchCallback);
        }
    }

    // Groups the records by hour into rows, with title cells and empty padding cells
    private List<RecordFileInfo> buildRecordInfoList(List<RecordFileInfoV1> recordfiles) {
        // Records whose end is not after their start are dropped. With three columns, one hour's
        // five records become [title, r1, r2], [hidden title, r3, r4], [hidden title, r5, pad],
        // and the next hour then opens with its own title.
        List<RecordFileInfo> recordFileInfos = new ArrayList<>();
        List<RecordFileInfo> recordFileInfoList = new ArrayList<>();

        if (null != recordfiles && recordfiles.size() > 0) {
            for (int i = 0; i < recordfiles.size(); i++) {
                RecordFileInfo info = new RecordFileInfo();
                NET_RECORDFILE_INFO tmpInfo = recordfiles.get(i);
                String timer = tmpInfo.starttime.toString();
                String date;
                // Drops the first 11 characters of the "yyyy-MM-dd HH:mm:ss" text, so "… 09:42:10"
                // becomes "09:42:10".
                date = timer.substring(11, timer.length());
                // Keeps the hour and adds ":00", so "09:42:10" becomes the group key "09:00".
                String justMinute = date.substring(0, date.indexOf(":")) + ":00";
                info.setHandle_date(justMinute);
                info.setInfo(recordfiles.get(i));
                info.setThumbnail("");
                // Length in milliseconds, parsed from the same text format as the start and end
                // times.
                long length = TimeUtils.changeTimeStrToStamp(tmpInfo.endtime.toString(), "yyyy-MM-dd HH:mm:ss") -
                        TimeUtils.changeTimeStrToStamp(tmpInfo.starttime.toString(), "yyyy-MM-dd HH:mm:ss");
                if (length > 0) {
                    info.setFileLength(length);
                    recordFileInfoList.add(info);
                }
            }
            // Only a null titleDate opens a title here; if it is already set and differs from the
            // first hour, the else branch below opens the title.
            if (titleDate == null && recordFileInfoList.size() > 0) {
                titleDate = recordFileInfoList.get(0).handle_date;
                RecordFileInfo titleInfo = new RecordFileInfo();
                titleInfo.setTitle(true);
                titleInfo.setHandle_date(titleDate);
                titleInfo.setShowTitleDate(true);
                recordFileInfos.add(titleInfo);
            }

            for (int i = 0; i < recordFileInfoList.size(); i++) {

                if (recordFileInfoList.get(i).handle_date.equals(titleDate)) {
                    recordFileInfos.add(recordFileInfoList.get(i));
                    // When a row is full and the next record has the same hour, a title cell that
                    // hides its date starts the next row, so every row begins with a title cell.
                    if (recordFileInfos.size() % columnCount == 0 && i < recordFileInfoList.size() - 1 && recordFileInfoList.get(i + 1).handle_date.equals(titleDate)) {
                        RecordFileInfo titleInfo = new RecordFileInfo();
                        titleInfo.setTitle(true);
                        titleInfo.setHandle_date(titleDate);
                        titleInfo.setShowTitleDate(false);
                        recordFileInfos.add(titleInfo);
                    }
                } else {
                    // Pads the current row with empty cells to a multiple of columnCount before a
                    // new hour starts; with size 5 and three columns, one pad cell is added.
                    while (recordFileInfos.size() % columnCount != 0) {
                        RecordFileInfo fillInfo = new RecordFileInfo();
                        fillInfo.setTitle(false);
                        fillInfo.setHandle_date(titleDate);
                        fillInfo.setEmeptyPath(true);
                        recordFileInfos.add(fillInfo);
                    }
                    // The first record of a new hour follows its shown title directly, without the
                    // row-full check.
                    titleDate = recordFileInfoList.get(i).handle_date;
                    RecordFileInfo info1 = new RecordFileInfo();
                    info1.setTitle(true);
                    info1.setShowTitleDate(true);
                    info1.setHandle_date(titleDate);
                    recordFileInfos.add(info1);
                    recordFileInfos.add(recordFileInfoList.get(i));
                }
            }
        }
        return recordFileInfos;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void searchRecord(Date date, PBRecordType pbRecordType) {
        String selectedDateStr = TimeUtils.Date2String(selectedDate, "yyy-MM-dd");
        String dateStr = TimeUtils.Date2String(date, "yyy-MM-dd");
        if (selectedDateStr.equals(dateStr) && this.pbRecordType.getRecordType() == pbRecordType.getRecordType()) {
            return;
        }
        this.pbRecordType = pbRecordType;
        selectedDate = date;
        extInfo = new PBExtandInfo(date, pbRecordType);
        mView.get().onRecordFileSelected(TimeUtils.Date2String(selectedDate, "yyy-MM-dd"), this.pbRecordType.getRecordTypeStr(), this.pbRecordType.getRecordType());
        mView.get().setRecordListLoading(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        playbackType = pbRecordType.getRecordType();
        cancelSearch();
        fetchDeviceRecord(selectedDate, true);
    }

    @Override
    public boolean isRecordLoading() {
        // Returns the flag read from "is_paas".
        return paas;
    }

    public void cancelSearch() {

        synchronized (lock) {
            final int SEARCH_INDEX = 0;
            if (recordSearchTasks.containsKey(SEARCH_INDEX)) {
                recordSearchTasks.get(SEARCH_INDEX).cancel(true);
                recordSearchTasks.get(SEARCH_INDEX).release();
                recordSearchTasks.remove(SEARCH_INDEX);
            }

            if (searchHandlers.containsKey(SEARCH_INDEX)) {
                LCBusinessHandler handler = searchHandlers.get(SEARCH_INDEX);
                if (handler != null)
                {
                    handler.cancle();
                    searchHandlers.remove(SEARCH_INDEX);
                }
            }
        }
    }

    /**
     * Also stores the day in selectedDate, which searchRecord compares against.
     */
    protected void updateDateRange(Date date) {
        selectedDate = date;
        beginDate = TimeUtils.getBeginDate(date);
        endDate = TimeUtils.getEndDate(date);
    }

    @Override
    public PBExtandInfo getExtInfo() {
        return extInfo;
    }

    @Override
    public void uninit() {
        synchronized (lock) {
            LogUtil.d(logTag, "uninit is enter");
            for (Map.Entry<Integer, RecordSearchTask> entry : recordSearchTasks.entrySet()) {
                entry.getValue().cancel(true);
                entry.getValue().release();
            }
            recordSearchTasks.clear();

            for (Map.Entry<Integer, LCBusinessHandler> entry : searchHandlers.entrySet()) {

                entry.getValue().cancle();
            }
            searchHandlers.clear();
        }
        detachAttachHandles();
        WeakDataHolder.getInstance().clearData("playback_record_infos");
    }

    private void detachAttachHandles() {
        // Runs on a pool thread because each DetachVK call may wait up to 5000 ms.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<Integer, Long> attachHandles_new = new HashMap<>();
                synchronized (attachLock) {
                    // Works on a copy, so attachLock is not held during the slow detach calls.
                    attachHandles_new = CloneUtils.clone(attachHandles);
                }
                for (Map.Entry<Integer, Long> e : attachHandles_new.entrySet()) {
                    // A handle of 0 is skipped. The stored handle is what gets passed to
                    // DetachVK.
                    if (e.getValue() != 0) {
                        INetSDK.DetachVK(e.getValue(), 5000);
                    }
                }
                synchronized (attachLock) {
                    // Cleared after all detaches, so each stored handle is detached once by this
                    // run.
                    attachHandles.clear();
                }
            }
        });
    }
}
