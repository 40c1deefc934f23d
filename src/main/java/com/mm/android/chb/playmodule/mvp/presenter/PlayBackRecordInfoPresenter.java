/*
 * Loads the playback recordings of one channel for one day and shows them in a RecordListView as a
 * grid grouped by hour. dispatchIntentData reads the channel, date, record type and flags and
 * shows any cached list at once. fetchDeviceRecord then either runs a RecordQueryTask through the
 * network SDK, or pages through cloud records with a RecordSearchCallback when
 * PlayHelper.isDevPlatformTwo is true for a cloud channel. Results land in recordFiles and pass
 * through groupRecordsByDate before display. Day stepping and type changes cancel the running
 * search in slot 0 of searchTasks and searchHandlers first; uninit cancels everything, detaches
 * attach handles on a pool thread and clears the cached list.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.model.PlayModelAlias;
import com.mm.android.chb.playmodule.mvp.model.PlaybackInfoModel;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import resource.StringRes2;
import app.playback.RecordQueryTask;
import play.ui.RecordListView;
import play.ui.RecordPresenter;
import callback.RecordSearchCallback;

/**
 * Presenter behind the playback record list, with T the view and F the model; the view is reached
 * through mView.get() and every view call depends on it.
 */
public class PlayBackRecordInfoPresenter<T extends RecordListView, F extends PlayModelAlias> extends BasePresenter<T> implements RecordPresenter {
    private final String TAG = "PlayBackRecordInfo";
    /**
     * Selected record type; its numeric getRecordType() picks both the device query filter and the
     * cloud search route.
     */
    private PBRecordType recordType;
    /**
     * Channel id from the intent, -1 when absent; values from 1000000 up name cloud channel
     * entities, offset by 1000000.
     */
    private int channelId;
    private PBExtandInfo extandInfo;
    private Date date;
    private Device device;
    private int channelNum;
    /**
     * Last VK string built by the attach callback passed to RecordQueryTask.
     */
    private String vk;
    /**
     * Attach handles per channel id, written by query callbacks and read by detachAllVk; guarded
     * by handleLock.
     */
    private HashMap<Integer, Long> attachHandles;
    private int streamType;
        /**
         * Running device query tasks; the shown code only uses key 0, so at most one device query
         * is tracked at a time.
         */
        private Map<Integer, RecordQueryTask> searchTasks;
        /**
         * Zero-length array used only as the monitor for searchTasks and searchHandlers.
         */
        private byte[] taskLock ;
        private Object handleLock;
        /**
         * Cloud records gathered across pages of one search; cleared when searchCloudRecords
         * starts, then assigned to recordFiles, so both names refer to the same list.
         */
        List<RecordFileInfoV1> pendingRecords;


    private boolean paasFlag;
    private boolean northAmericaDevice;
    /**
     * Returned by isRecordPaused; the intent default is true when the key is missing.
     */
    private boolean hideSmdHumanAndVehicle = false;
    private boolean flagParam = false;
    /**
     * Allows one retry with the other stream when a cloud search finds nothing; cleared up front
     * for cases where no retry is wanted.
     */
    private boolean firstQuery;
    /**
     * Cloud search callbacks by slot, also only under key 0, so cancelTasks and uninit can cancel
     * them.
     */
    private Map<Integer, LCBusinessHandler> searchHandlers;

    /**
     * Records currently shown, either from the cache, a device query result or the cloud pending
     * list.
     */
    private List<RecordFileInfoV1> recordFiles;

    /**
     * Cells per grid row used for padding and row headers in groupRecordsByDate: 3, or 7 when the
     * local data provider reports isReusePad.
     */
    private int columnCount = 3;
    /**
     * Hour label of the group being built; callers set it to null before regrouping so a fresh
     * title row is emitted.
     */
    private String handleDate;
    /**
     * Playback type reported by the device query, or the type chosen in queryRecords; passed on in
     * getRecordArgs.
     */
    private int playbackType;


    public PlayBackRecordInfoPresenter(T mView) {
        super(mView);
        taskLock = new byte[0];
        searchTasks = new HashMap<>();
        handleLock = new Object();
        attachHandles = new HashMap<>();
        searchHandlers = new HashMap<>();
        pendingRecords = new ArrayList<>();
        // The model is always a PlaybackInfoModel, cast unchecked to F.
        model = (F) new PlaybackInfoModel();
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            columnCount = 7;
        }
    }

    /**
     * Stores the day and its begin and end bounds as computed by TimeUtils.
     */
    protected void setDateRange(Date date) {
        this.date = date;
        beginDate = TimeUtils.getBeginDate(date);
        endDate = TimeUtils.getEndDate(date);
    }

    @Override
    public PBExtandInfo getRecordExtInfo() {
        return extandInfo;
    }

    /**
     * Cancels the running device tasks and cloud callbacks under taskLock, then detaches VK
     * handles and drops the cached record list.
     */
    @Override
    public void uninit() {
        synchronized (taskLock) {
            LogUtil.d(TAG, "uninit is enter");
            for (Map.Entry<Integer, RecordQueryTask> entry : this.searchTasks.entrySet())  //清空检索任务
            {
                entry.getValue().cancel(true);
                entry.getValue().releaseCallbacks();
            }
            this.searchTasks.clear();

            for (Map.Entry<Integer, LCBusinessHandler> entry : this.searchHandlers.entrySet())
            {
                entry.getValue().cancle();
            }
            this.searchHandlers.clear();
        }
        // Runs after the lock is released; the detach work itself happens on a pool thread.
        detachAllVk();
        //清除缓存
        WeakDataHolder.getInstance().clearData("playback_record_infos");
    }

    protected Date beginDate;
    protected Date endDate;
    protected F model;

    /**
     * Detaches every stored VK attach handle on a DMSSThreadPool thread. The map is copied under
     * handleLock so the DetachVK calls, each with a 5000 timeout, run without holding the lock;
     * the real map is cleared under the lock afterwards.
     */
    private void detachAllVk() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, Long> cloneHandle = new HashMap<>();
                synchronized (handleLock) {
                    cloneHandle = CloneUtils.clone(attachHandles);
                }
                Iterator<Map.Entry<Integer, Long>> iterator = cloneHandle.entrySet().iterator();
                while (iterator.hasNext()) { // 遍历
                    Map.Entry<Integer, Long> entry =  iterator.next();
                    Long attachHandle = entry.getValue();
                    // Entries holding 0 are skipped. The detach call gets the stored attach
                    // handle.
                    if (attachHandle != 0) {
                        INetSDK.DetachVK(attachHandle, 5000);
                    }
                }
                synchronized (handleLock) {
                    attachHandles.clear();
                }
            }
        });
    }

    /**
     * Moves the shown day back by one and reloads it. Calendar.add rolls over month and year, so
     * the first of a month becomes the last day of the previous one.
     */
    @Override
    public void stopRecord() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extandInfo.getDate());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        setDateRange(date);
        extandInfo = new PBExtandInfo(date, extandInfo.getPbRecordType());
        mView.get().showRecordDetail(TimeUtils.Date2String(date, "yyy-MM-dd"), extandInfo.getPbRecordType().getRecordTypeStr(), extandInfo.getPbRecordType().getRecordType());
        // The empty state is set when the new day lies before today.
        mView.get().setRecordEmpty(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        // The old search is cancelled before the new one registers itself in slot 0.
        cancelTasks();
        fetchDeviceRecord(date, true);
    }

    /**
     * Builds arguments for the player: channel, playback type, flags and record type go in the
     * bundle, while the record list is copied and handed over through WeakDataHolder. The copy is
     * a new ArrayList, so later reassignment of recordFiles does not change it.
     */
    @Override
    public Bundle getRecordArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        bundle.putInt("playbackType", playbackType);
        bundle.putBoolean("is_northAmerica_device", northAmericaDevice);
        bundle.putBoolean("is_paas", paasFlag);
        bundle.putSerializable("type", recordType);

        List<RecordFileInfoV1> recordList = new ArrayList<>();
        if (recordFiles != null) {
            recordList.addAll(recordFiles);
        }
        WeakDataHolder.getInstance().saveData("PLAYBACK_RECORD_INFOS_PLAY", recordList);

        return bundle;
    }


    /**
     * Returns the "bool_param" intent flag.
     */
    @Override
    public boolean isRecordActive() {
        return flagParam;
    }

    /**
     * Returns the "is_need_hide_smdHumanAndVehicle" intent flag.
     */
    @Override
    public boolean isRecordPaused() {
        return hideSmdHumanAndVehicle;
    }

    /**
     * Moves the shown day forward by one and reloads it, mirroring stopRecord; the last day of a
     * month rolls into the next month.
     */
    @Override
    public void onRecordReady() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extandInfo.getDate());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();
        setDateRange(date);
        extandInfo = new PBExtandInfo(date, extandInfo.getPbRecordType());
        mView.get().showRecordDetail(TimeUtils.Date2String(date, "yyy-MM-dd"), extandInfo.getPbRecordType().getRecordTypeStr(), extandInfo.getPbRecordType().getRecordType());
        mView.get().setRecordEmpty(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        cancelTasks();
        fetchDeviceRecord(date, true);
    }

    @Override
    public boolean hasRecords() {
        // Returns the "is_northAmerica_device" intent flag.
        return northAmericaDevice;
    }

    @Override
    public int getRecordCount() {
        // Returns the "channelNum" intent value.
        return channelNum;
    }

    @Override
    public boolean isRecordAvailable() {
        // Returns the "is_paas" intent flag.
        return paasFlag;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
    }

    /**
     * Reads all state from the "seria_param" bundle extra, shows the cached list from
     * WeakDataHolder first, then starts a device query without a progress dialog. Without the
     * intent or bundle nothing is set. The bundle must carry the date and the type, because both
     * are used right away.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent == null) {
            return;
        }
        Bundle paramBundle = intent.getBundleExtra("seria_param");
        if (paramBundle == null) {
            return;
        }
        extandInfo = (PBExtandInfo) paramBundle.getSerializable("PBExtandInfo");
        // Inside the bundle the day is stored under the same "seria_param" key as the bundle
        // itself.
        date = (Date) paramBundle.getSerializable("seria_param");
        recordType = (PBRecordType) paramBundle.getSerializable("type");
        flagParam = paramBundle.getBoolean("bool_param");
        paasFlag = paramBundle.getBoolean("is_paas");
        northAmericaDevice = paramBundle.getBoolean("is_northAmerica_device");
        hideSmdHumanAndVehicle = paramBundle.getBoolean("is_need_hide_smdHumanAndVehicle", true);
        device = (Device) paramBundle.getSerializable("devSN");
        channelNum = paramBundle.getInt("channelNum");
        channelId =paramBundle.getInt("channelId", -1);

        // A new list is used so the cached list is copied, not shared.
        recordFiles = new ArrayList<>();
        List<RecordFileInfoV1> playbackRecordFiles = (List<RecordFileInfoV1>) WeakDataHolder.getInstance().getData("playback_record_infos");
        if (playbackRecordFiles != null) {
            recordFiles.addAll(playbackRecordFiles);
        }

        mView.get().showRecordDetail(TimeUtils.Date2String(date, "yyy-MM-dd"), recordType.getRecordTypeStr(), recordType.getRecordType());
        // The loading state shows only when both the "bool_param" flag and the north-America flag
        // are false.
        mView.get().setRecordLoading(!flagParam && !northAmericaDevice);
        mView.get().setRecordEmpty(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        mView.get().showRecordList(groupRecordsByDate(recordFiles));
        fetchDeviceRecord(date, false);

    }

    /**
     * Queries the records of one day. Cloud channels of device types 5, 8 or 9, and local channels
     * whose device type is 1, are queried with type -1 instead of the selected type. If
     * isDevPlatformTwo is true for a cloud channel, the query goes to searchCloudRecords;
     * otherwise a RecordQueryTask runs against the device.
     */
    public void fetchDeviceRecord(final Date date, final boolean isShowLoading) {
        LogUtil.d(TAG, "fetchDeviceRecord date:" + date + "--showProgress:" + isShowLoading);
        int recType = recordType.getRecordType();
        boolean canQuery = true;
        // ids from 1000000 up refer to cloud channel entities
        if (channelId >= 1000000) {
            String deviceSN = model.getChannelEntity(channelId - 1000000).getDeviceSN();
            DeviceEntity deviceEntity = model.getDeviceEntityBySn(deviceSN);
            if (deviceEntity.getDeviceType() == 5
                    || deviceEntity.getDeviceType() == 8
                    || deviceEntity.getDeviceType() == 9) {
                recType = -1;
            }
            canQuery = !PlayHelper.isDevPlatformTwo(deviceEntity);
        }else if(DeviceManager.instance().getDeviceType(channelId)==1){
            recType = -1;
        }
        if (canQuery) {
            Channel channel;
            Device device;
            // Cloud channels are converted to Channel and Device objects, and the device password
            // is replaced by the result of Easy4IpComponentApi.n().a, given the login password and
            // the stored one.
            if(channelId>=1000000){
                channel = model.getChannelEntity(channelId - 1000000).toChannel();
                device = model.getDeviceEntityBySn(channel.getChannelEntity().getDeviceSN()).toDevice();
                device.setPassWord(Easy4IpComponentApi.n().a(ProviderManager.getAccountProvider().getLoginPassword(), device.getPassWord()));
            }else {
                channel = model.getChannel(channelId);
                device = model.getDeviceByChannelId(channelId);
            }
            // If either lookup returns null, no query starts and no progress dialog is shown.
            if(device != null && channel!=null){
                if (isShowLoading) {
                    mView.get().showProgressDialog(StringRes2.progressMessage, false);
                }
                // Runs on the handler's thread and turns query results into view updates; it
                // returns early when the view is gone. A message with what 1 carries the records;
                // any other message shows page code msg.obj if it is an Integer, else 0.
                DHBaseHandler handler = new DHBaseHandler(mView) {
                    @Override
                    protected void handleBusiness(Message msg) {
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            Bundle data = msg.getData();
                            if (data != null) {
                                playbackType = data.getInt("playbackType");
                                List<RecordFileInfoV1> recordfiles = (List<RecordFileInfoV1>) data.getSerializable("recordfiles");

                                LogUtil.d(TAG, "fetchDeviceRecord recordfiles:" + recordfiles);
                                recordFiles = recordfiles;
                                // Cleared so groupRecordsByDate starts with a fresh hour title.
                                handleDate = null;
                                RecordListView view = mView.get();
                                view.showRecordList(groupRecordsByDate(recordFiles));
                            } else {
                                mView.get().setRecordPage(0);
                            }
                        } else if (msg.obj instanceof Integer ){
                            mView.get().setRecordPage((int) msg.obj);
                        } else {
                            mView.get().setRecordPage(0);
                        }
                    }
                };
                // Task id 0 queries the whole day from TimeUtils begin to end, converted to
                // NET_TIME.
                AsyncTask<String, Integer, Integer> task = new RecordQueryTask(0, device, channel,
                        TimeUtils.Date2NetTime(TimeUtils.getBeginDate(date)),
                        TimeUtils.Date2NetTime(TimeUtils.getEndDate(date)), recType,
                        new RecordQueryTask.QueryCallback() {
                    @Override
                    public void onQueryResult(int nStep, int nResult, NET_TIME netEndTime, Channel channel, List<RecordFileInfoV1> recordFiles, int playbackType,int channelNum, boolean channelUsed, String strEndTime, long attachHandle, boolean isSegEnd, String strfileName, List<RecordFileInfoV1> newRecordFiles) {
                        LogUtil.d(TAG, "notifyStepResult isEndStep:" + isSegEnd);
                        // Only the end-of-segment step posts to the handler; other steps are only
                        // logged. An attach handle of -1 is not stored, so detachAllVk never sees
                        // it.
                        if (isSegEnd && handler != null) {
                            if (attachHandle != -1) {
                                LogHelper.d("blue", "CommonDeviceSpecial.notifyStepResultattachHandle:" + attachHandle, null);

                                synchronized (handleLock) {
                                    attachHandles.put(channel.getId(), attachHandle);
                                }
                            }
                            // The callback's list is sent inside a Bundle, so the handler reads it
                            // back with getSerializable.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putSerializable("recordfiles", (Serializable) recordFiles);
                            data.putInt("playbackType", playbackType);
                            msg.setData(data);
                            handler.sendMessage(msg);
                        }
                    }
                }, true, "winCell", new CB_fAttachVK() {
                    @Override
                    public void invoke(long lLoginID, long lAttachHandle, int nChannel, NET_VKINFO netVKInfo) {
                        vk = StringUtility.getVk(netVKInfo.szVKID, netVKInfo.szVK);
                        LogUtil.d(TAG, "invoke vk:" + vk);
                    }
                });
                // The task is registered in slot 0 right after it starts, so a later cancelTasks
                // or uninit can cancel it.
                task.execute();
                synchronized (taskLock) {
                    searchTasks.put(0, (RecordQueryTask) task);
                }
            }
        } else {
            LogUtil.d(TAG, "fetchDeviceRecordPass date:" + date + "--" + TimeUtils.getBeginDate(date) + "--TimeUtils.getEndDate(date):" + TimeUtils.getEndDate(date));
            searchCloudRecords(TimeUtils.getBeginDate(date), TimeUtils.getEndDate(date), recType, isShowLoading);
        }
    }

    /**
     * Sets the channel number of the entity itself to 0 for dual-eye devices and returns the same
     * object. searchCloudRecords reads num before calling this, so the request params keep the
     * original number.
     */
    private ChannelEntity resetDualEyeNum(ChannelEntity info) {
        if(device != null && DeviceExtensionKt.isDualEye(device)){
            info.setNum(0);
        }
        return info;
    }
    /**
     * Pages through cloud records between beginDate and endDate. The request goes to
     * searchRecordBySNDMV when the channel or cloud device has SNDMV or RECORDFILTER, otherwise to
     * a provider method chosen by recordType. Each page goes through onRecordsFound into
     * pendingRecords and the view; searchNext asks for the next page and onSearchError ends the
     * search, retrying once with the other stream when nothing was found.
     */
    public void searchCloudRecords(final Date beginDate, final Date endDate, final int recordType, final boolean isShowLoading) {
        final int num;
        ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
        final String deviceSN = channelEntity.getDeviceSN();
        DeviceEntity deviceEntity;
        if(device != null){
            deviceEntity = device.getCloudDevice();
        }else {
            deviceEntity = model.getDeviceEntityBySn(deviceSN);
        }
        num = channelEntity.getNum();
        // PaaS devices always use stream 1; others use the channel's playback stream.
        streamType = (deviceEntity!= null && deviceEntity.isPaasDevice()) ? 1 : channelEntity.getPlaybackStream();
        final ChannelEntity channelEntity1 = resetDualEyeNum(channelEntity);
        // Per-search state is reset here, since pages of an earlier search would otherwise stay in
        // pendingRecords.
        firstQuery = true;
        final List<RecordInfo> recordInfos = new ArrayList<RecordInfo>();
        final List<RecordInfo> finalValidRecordInfos = new ArrayList<>();
        pendingRecords.clear();
        RecordSearchCallback<RecordInfo> callback = new RecordSearchCallback<RecordInfo>() {
            @Override
            public int getPageSize() {
                // SNDMV asks for 500 records per page, RECORDFILTER for 60, and other channels use
                // the provider's device request count.
                if (channelEntity1.hasAbility("SNDMV") || hasCloudAbility("SNDMV")) {
                    return 500;
                } else if (channelEntity1.hasAbility("RECORDFILTER") || hasCloudAbility("RECORDFILTER")) {
                    return 60;
                } else {
                    return ProviderManager.getRecordProvider().getDeviceRecordReqCount();
                }
            }

            @Override
            public void onSearchError(int state) {
                // Nothing happens once the view is gone or inactive, including the stream retry.
                if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                    return;
                }
                LogUtil.d(TAG, "searchEnd is enter");
                // States 11, 12, 13 and 7 show page 8002 at once, even when records were already
                // found.
                if(state == 11 || state == 12 || state == 13 || state == 7){
                    mView.get().setRecordPage(8002);
                }else if(recordInfos.size() > 0){
                    finalValidRecordInfos.clear();
                    finalValidRecordInfos.addAll(recordInfos);
                }else{
                    // nothing found: query once more with the other stream
                    if (firstQuery) {
                        // Toggles stream 1 and 2; any other value becomes 1. The return skips
                        // hideProgressDialog, so the dialog stays up during the retry.
                        streamType = streamType == 1 ? 2 : 1;
                        firstQuery = false;
                        // A null list makes searchNext start again at beginDate.
                        searchNext(null);
                        LogUtil.d("V1.99.410", "PlayBackRecordInfoPresenter-----查询码流2-------- mPlayBackStreamType = " + streamType);
                        return;
                    }else{
                        mView.get().setRecordPage(8002);
                    }
                }
                mView.get().hideProgressDialog();
            }

            @Override
            public void searchNext(List<RecordInfo> recordInfos) {
                RecReqParams params = new RecReqParams();
                params.setDeviceSn(deviceSN);
                params.setChannelNum(num);
                if (recordInfos != null && recordInfos.size() > 0) {
                    long start = recordInfos.get(recordInfos.size() - 1).getEndTime() + 1000;
                    params.setStartTime(start);
                } else {
                    params.setStartTime(beginDate.getTime());
                }
                params.setEndTime(endDate.getTime());
                // The event type and the playback type both come from the search argument.
                String recordEventType = mapRecordEventType(recordType).getDescription();
                params.setRecordEventType(recordEventType);
                params.setPlaybackType(recordType);
                params.setStreamType(streamType);

                if (channelEntity1.hasAbility("SNDMV") || hasCloudAbility("SNDMV")
                        || channelEntity1.hasAbility("RECORDFILTER") || hasCloudAbility("RECORDFILTER")) {
                    ProviderManager.getRecordProvider().searchRecordBySNDMV(params, recordType, channelEntity1, this);
                } else {
                    if (recordType == 4 ||
                            recordType == 5) {
                        ProviderManager.getRecordProvider().getSmdDeviceRecords(params, 0, this, true);
                    } else if (recordType == 6) {
                        ProviderManager.getRecordProvider().getGoodsTestingRecords(params, 1, this, true);
                    } else if (recordType == 3 || recordType == 1 ||
                            recordType == 2) {
                        ProviderManager.getRecordProvider().getSpecificRecord(params, 0, recordType, this, true);
                    } else {
                        ProviderManager.getRecordProvider().getDeviceRecords(params, this);
                    }
                }
            }

            @Override
            public void onRecordsFound(List<RecordInfo> data) {
               List<RecordInfo> arrayList = ProviderManager.getRecordProvider().filterAvaliableRecordInfos(data);
                recordInfos.addAll(arrayList);

                refreshRecordView(0, channelId,
                        arrayList, beginDate, endDate, false, 0);

            }
        };
        if (isShowLoading) {
            mView.get().showProgressDialog(StringRes2.progressMessage, false);
        }
        RecReqParams params = new RecReqParams();
        params.setDeviceSn(deviceSN);
        params.setChannelNum(num);
        params.setStartTime(beginDate.getTime());
        params.setEndTime(endDate.getTime());


        // Uses the same event type and stream as searchNext, so the first page and later pages
        // match.
        String recordEventType = mapRecordEventType(recordType).getDescription();
        params.setRecordEventType(recordEventType);
        params.setPlaybackType(recordType);
        params.setStreamType(streamType);
        LogUtil.d("V1.99.410", "PlayBackRecordInfoPresenter-----查询码流1-------- mPlayBackStreamType = " + streamType);
        // PaaS devices are not queried again with the other stream
        if (deviceEntity != null && deviceEntity.isPaasDevice()) {
            firstQuery = false;
        }
        // With SNDMV or RECORDFILTER, types 4 and 5 get no stream retry.
        if (channelEntity1.hasAbility("SNDMV") || hasCloudAbility("SNDMV")
                || channelEntity1.hasAbility("RECORDFILTER") || hasCloudAbility("RECORDFILTER")) {
            if (recordType == 4 ||
                    recordType == 5) {
                firstQuery = false;
            }
            ProviderManager.getRecordProvider().searchRecordBySNDMV(params, recordType, channelEntity1, callback);
        } else {
            // Types 4 and 5 go to the SMD request, 6 to goods testing, 1 to 3 to the
            // specific-record request, and all others to the plain device records request.
            if (recordType == 4 ||
                    recordType == 5) {
                ProviderManager.getRecordProvider().getSmdDeviceRecords(params, 0, callback, true);
            } else if (recordType == 6) {
                ProviderManager.getRecordProvider().getGoodsTestingRecords(params, 1, callback, true);
            } else if (recordType == 3 || recordType == 1 ||
                    recordType == 2) {
                ProviderManager.getRecordProvider().getSpecificRecord(params, 0, recordType, callback, true);
            } else {
                ProviderManager.getRecordProvider().getDeviceRecords(params, callback);
            }
        }
        // The callback is stored in slot 0 after the request is sent, so cancelTasks can cancel
        // it.
        synchronized (taskLock) {
            searchHandlers.put(0, callback);
        }
    }


    /**
     * False when there is no device or no cloud device, so the check falls back to the channel's
     * ability alone.
     */
    private boolean hasCloudAbility(String hasAbility){
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().hasAbility(hasAbility);
    }

    /**
     * Maps type 0 to DeviceNormal and 2 to DeviceDetect; every other value, including 1, gives
     * All.
     */
    private RecordInfo.RecordEventType mapRecordEventType(int playbackType){
        RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.All;
        switch (playbackType) {
            case 0:
                eventType = RecordInfo.RecordEventType.DeviceNormal;
                break;
            case 2:
                eventType = RecordInfo.RecordEventType.DeviceDetect;
                break;
        }
        return eventType;
    }

    /**
     * Converts each RecordInfo's millisecond start and end into NET_TIME through a Calendar and
     * appends the result to pendingRecords. When pendingRecords has entries, recordFiles becomes
     * that same list and is regrouped and shown. An error page shows only when isRecordFailure is
     * set with a non-zero errCode; the shown caller passes false and 0.
     */
    private void refreshRecordView(int triggerFor, int channelId, List<RecordInfo> list,
                                     Date beginDate, Date endDate, boolean isRecordFailure, int errCode) {

        if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
            return;
        }

        if (null != list) {
            NET_TIME beginTime;
            NET_TIME endTime;
            int listSize = list.size();
            for (int aa = 0; aa < listSize; aa++) {
                RecordInfo recordFileInfo = list.get(aa);
                LogHelper.i("dev_pb", aa + "  " + recordFileInfo.getFileName(), null);
                RecordFileInfoV1 record = new RecordFileInfoV1();
                Date startTime = new Date(recordFileInfo.getStartTime());
                Date lastEndTime = new Date(recordFileInfo.getEndTime());
                if (aa == 0 && recordFileInfo.getStartTime() < beginDate.getTime()) {
                    long beginTimeMS = beginDate.getTime() / 1000;
                    long endTimeMS = recordFileInfo.getStartTime() / 1000;
                }
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(startTime.getTime());
                beginTime = TimeUtils.Calendar2NetTime(mCalendar);
                mCalendar.setTimeInMillis(lastEndTime.getTime());
                endTime = TimeUtils.Calendar2NetTime(mCalendar);

                record.starttime = beginTime;
                record.endtime = endTime;
                String fileName = recordFileInfo.getFileName();
                // The file name is stored as a char array, the form RecordFileInfoV1 holds it in.
                char[] array = fileName.toCharArray();
                record.filename = array;
                pendingRecords.add(record);
            }
        }
        if(pendingRecords.size()>0){
            recordFiles = pendingRecords;
            handleDate = null;
            mView.get().showRecordList(groupRecordsByDate(recordFiles));
            mView.get().hideProgressDialog();
        }else {
            if (isRecordFailure && errCode != 0) {
                mView.get().setRecordPage(errCode);
            }
        }
    }

    @Override
    public List<RecordFileInfoV1> getRecordList() {
        return recordFiles;
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    /**
     * Reloads only when the day, compared as a formatted date string, or the numeric record type
     * changed; the same day and type do nothing.
     */
    @Override
    public void queryRecords(Date date, PBRecordType recordType) {
        if (!TimeUtils.Date2String(this.date, "yyy-MM-dd").equals(TimeUtils.Date2String(date, "yyy-MM-dd"))
                || this.recordType.getRecordType() != recordType.getRecordType()) {
            this.recordType = recordType;
            this.date = date;
            this.extandInfo = new PBExtandInfo(date, recordType);
            mView.get().showRecordDetail(TimeUtils.Date2String(this.date, "yyy-MM-dd"), this.recordType.getRecordTypeStr(), this.recordType.getRecordType());
            mView.get().setRecordEmpty(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
            this.playbackType = recordType.getRecordType();
            cancelTasks();
            fetchDeviceRecord(this.date, true);
        }
    }

    /**
     * Cancels and removes only slot 0 in both maps; a null callback stored there is left in the
     * map.
     */
    public void cancelTasks() {
        synchronized (taskLock) {
            if (searchTasks.containsKey(0) == true) {
                searchTasks.get(0).cancel(true);
                searchTasks.get(0).releaseCallbacks();
                searchTasks.remove(0);
            }
            if (searchHandlers.containsKey(0)) {
                LCBusinessHandler dhBaseHandler = searchHandlers.get(0);
                if(dhBaseHandler!=null){
                    dhBaseHandler.cancle();
                    searchHandlers.remove(0);
                }
            }
        }
    }

    /**
     * Builds the grid rows. Each record gets an "HH:00" label from the hour of its start text,
     * e.g. "…09:42:10" gives "09:00", and records whose end is not after their start are dropped.
     * A title cell opens each hour, and title cells count toward the row width. With 3 columns,
     * records at 09:05, 09:20 and 10:10 give T09, r, r, T10, r; a single 09 record followed by a
     * 10 record gives T09, r, an empty cell, T10, r.
     */
    private List<RecordFileInfo> groupRecordsByDate(List<RecordFileInfoV1> records) {
        List<RecordFileInfo> recordFiles = new ArrayList<>();
        List<RecordFileInfo> mRecords = new ArrayList<>();
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                RecordFileInfo info = new RecordFileInfo();
                RecordFileInfoV1 rec = records.get(i);
                String slist = rec.starttime.toString();
                // Assumes the "yyyy-MM-dd HH:mm:ss" text form, so index 11 starts the time part.
                String mm = slist.substring(11, slist.length());
                mm = mm.substring(0, mm.indexOf(":")) + ":00";
                info.setHandle_date(mm);
                info.setInfo(records.get(i));
                info.setThumbnail("");
                long fileLength=TimeUtils.getStampTime(rec.endtime.toString(), "yyyy-MM-dd HH:mm:ss")
                        - TimeUtils.getStampTime(rec.starttime.toString(), "yyyy-MM-dd HH:mm:ss");
                if(fileLength>0){
                    info.setFileLength(fileLength);
                    mRecords.add(info);
                }

            }
            // The opening title is added only when handleDate was reset to null beforehand.
            if (handleDate == null && mRecords.size() > 0) {
                handleDate = mRecords.get(0).handle_date;
                RecordFileInfo info = new RecordFileInfo();
                info.setTitle(true);
                info.setHandle_date(handleDate);
                info.setShowTitleDate(true);
                recordFiles.add(info);
            }
            for (int i = 0; i < mRecords.size(); i++) {
                RecordFileInfo info = new RecordFileInfo();
                if (mRecords.get(i).handle_date.equals(handleDate)) {
                    recordFiles.add(mRecords.get(i));
                    // When a row fills and the next record has the same hour, a title without a
                    // date is added as a continuation header; in every other same-hour case the
                    // loop continues without adding anything.
                    if (recordFiles.size() % columnCount == 0 && i < mRecords.size() - 1) {
                        if (mRecords.get(i + 1).handle_date.equals(handleDate)) {
                            info.setTitle(true);
                            info.setHandle_date(handleDate);
                            info.setShowTitleDate(false);
                        } else continue;
                    } else continue;
                } else {
                    // Before a new hour starts, empty cells pad the current row up to a multiple
                    // of columnCount.
                    while (recordFiles.size() % columnCount != 0) {//补齐横线
                        info = new RecordFileInfo();
                        info.setTitle(false);
                        info.setHandle_date(handleDate);
                        info.setEmeptyPath(true);
                        recordFiles.add(info);
                    }
                    handleDate = mRecords.get(i).handle_date;
                    info = new RecordFileInfo();
                    info.setTitle(true);
                    info.setShowTitleDate(true);
                    info.setHandle_date(handleDate);
                    recordFiles.add(info);
                    info = mRecords.get(i);
                }
                // Adds either the continuation header or the record that opened a new hour.
                recordFiles.add(info);
            }
        }
        return recordFiles;
    }
}
