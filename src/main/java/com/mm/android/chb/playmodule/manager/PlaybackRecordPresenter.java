/*
 * Runs record playback for playback windows. It searches a device's recordings for one window over
 * a time range, then turns each query result into a PlaybackSegment stored per window and tag, and
 * either opens the player or refreshes the file list. One RecordQueryTask per window index is kept
 * in recordTasks under taskLock: a new search for a window cancels the previous one, and the stop
 * methods cancel and remove tasks. Attach handles from queries are kept per channel id in
 * attachHandleMap under attachLock; attachCallback uses them to forward VK info to DirectPBCamera
 * windows, and the stop paths detach them on a pool thread. Query results are posted to the base
 * class handler before they touch views or window state.
 */
package com.mm.android.chb.playmodule.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.chb.playmodule.base.PlayRecordQuery;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.mobilecommon.utils.CloneUtils;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LibUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.galtedex.core.ui.timebar.DateSeekBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import res.StringRes;

import app.playback.RecordQueryTask;

import play.ui.PlaybackViewEvents;
import play.ui.ChannelListPresenter;
import play.ui.PlaySeekView;
import play.ui.PlayPresenterBase;
import play.ui.SnapshotView;
import play.ui.TimeSearchView;
import play.ui.PlayPresenter;

import app.event3.ActionEvent;

import app.playback2.RecordSearchState;

import task.DeviceRecordTask;

import xi.ListenerHolder;

import xi.PlaybackSegment;

/**
 * 业务对接逻辑类:录像
 */
public class PlaybackRecordPresenter<T extends IBaseView, M extends PlayModelApi> extends BasePlayPresenter<T, M> implements ListenerHolder.Listener, DeviceRecordTask.OnResultListener {

    /**
     * Channel id mapped to the attach handle a record query reported for it. The handler thread
     * writes it, while the SDK callback and pool threads read it through a clone.
     */
    private HashMap<Integer, Long> attachHandleMap = new HashMap<>();
    /**
     * Every read, write, clone, remove and clear of attachHandleMap in this class happens inside a
     * block synchronized on this object.
     */
    private Object attachLock = new Object();
    /**
     * Zero-length array used only as the monitor that guards recordTasks.
     */
    private byte[] taskLock = new byte[0];
    /**
     * Holds at most one live query per window index, because put() replaces an entry. An entry
     * leaves when its final callback runs, when the window is stopped, or when all playback is
     * stopped.
     */
    private Map<Integer, RecordQueryTask> recordTasks = new HashMap<>();

    PlaybackRecordPresenter(WeakReference<T> view, IBasePresenter basePresenter, DMSSPlayManager playManager, M model) {
        super(view, basePresenter, playManager, model);
    }

    /**
     * Does nothing in this presenter.
     */
    @Override
    public void onEvent() {

    }

    /**
     * 根据时间搜索录像
     */
    @Override
    public void fetchDeviceRecord(final RecordSearchState state) {
        // The window index keys both recordTasks and the window params, and getPosition() is
        // passed on as the record type for the query and the play params.
        int windownID = state.getWinIndex();
        Date startDate = state.getStartTime();
        Date endDate = state.getEndTime();
        int channel = state.getSubIndex();
        final int recordType = state.getPosition();

        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, begin, "
                + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", windownID, startDate.toString(), endDate.toString(), channel, recordType), null);
        // The SDK query takes NET_TIME values, while the Date values are kept for the epoch
        // seconds passed to the play params below.
        NET_TIME startTime = TimeUtils.Date2NetTime(startDate);
        NET_TIME endTime = TimeUtils.Date2NetTime(endDate);

        Channel ch;
        final Device d;

        // ids from 1000000 on refer to shared (cloud) devices
        if (channel >= 1000000) {
            // For a shared id the offset is removed before lookup, so 1000007 looks up entity 7.
            // The device's stored password is AES-decrypted with the account login password before
            // the device is used.
            ch = model.getChannelEntity(channel - 1000000) != null ? model.getChannelEntity(channel - 1000000).toChannel() : null;
            d = ch != null && model.getDeviceEntityBySn(ch.getChannelEntity().getDeviceSN()) != null ? model.getDeviceEntityBySn(ch.getChannelEntity().getDeviceSN()).toDevice() : null;
            if (d != null) {
                String pwd = LibUtil.aesDecrypt256(ProviderManager.getAccountProvider().getLoginPassword(), d.getPassWord());
                d.setPassWord(pwd);
            }
        } else {
            // Local ids look up the channel and its owning device directly in the model.
            ch = model.getChannel(channel);
            d = model.getDeviceByChannelId(channel);
        }
        // Without both a device and a channel, no query starts and no camera is added to the
        // window.
        if (d == null || ch == null) {
            return;
        }

        ListenerHolder.set(this);
        // The task carries this presenter's result callback and attachCallback, so results and VK
        // events come back through the code below.
        RecordQueryTask task = new RecordQueryTask(windownID, d, ch, startTime, endTime, recordType, createRecordCallback(), true, state.getWinCellKey(), this.attachCallback);

        synchronized (taskLock) {
            // Map.put returns the task this window already had. That older task is cancelled and
            // its callbacks released, so only the newest search stays registered for the window.
            RecordQueryTask oldTask = recordTasks.put(windownID, task);
            if (oldTask != null) {
                oldTask.cancel(true);
                oldTask.releaseCallbacks();
            }
        }

        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, before do QueryRecordFileByTypeTask, " + "thread = " + Thread.currentThread().getName(), null);
        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, before do QueryRecordFileByTypeTask, "
                + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", windownID, startDate.toString(), endDate.toString(), channel, recordType), null);
        // Each search runs on a newly created cached thread pool, not on a shared executor.
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, before getPBPlayParmsByChannelId, "
                + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", windownID, startDate.toString(), endDate.toString(), channel, recordType), null);

        List<Integer> channels = new ArrayList<>();
        channels.add(channel);

        // Built while the query is still running. The range goes in as epoch seconds, Date
        // milliseconds divided by 1000, so 90500 ms becomes 90. The last argument is
        // isSyncPlayingWindow for the window.
        PlaySnapshot playSnapshot = PlayHelper.buildPBPlayParamsByChannelId(
                context
                , windownID
                , channels
                , true
                , (int) (startDate.getTime() / 1000)
                , (int) (endDate.getTime() / 1000)
                , null
                , recordType
                , 0
                , ""
                , 0
                , false
                , null, isSyncPlayingWindow(state.getWinIndex()));
        // When params come back, the first camera is bound to the window. Then whichever presenter
        // type is present re-selects its currently selected window.
        if (playSnapshot != null) {
            playManager.addExtandAttributes(playSnapshot.getExpandAttributes());
            playManager.addCameraAndConfigure(windownID, playSnapshot.getCameras().get(0));
            if (presenter instanceof PlayPresenterBase) {
                int selectedIndex = ((PlayPresenterBase) presenter).getSelectedIndex();

                ((PlayPresenterBase) presenter).selectWindow(selectedIndex);
            }
            if (presenter instanceof ChannelListPresenter) {
                int selectedIndex = ((ChannelListPresenter) presenter).getSelectedIndex();

                ((ChannelListPresenter) presenter).selectWindow(selectedIndex);
            }
        }

        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, end, "
                + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", windownID, startDate.toString(), endDate.toString(), channel, recordType), null);
    }

    /**
     * 录像查询回调
     */
    private RecordQueryTask.QueryCallback createRecordCallback() {
        // The task may call this more than once for one search. Only a call with finished set goes
        // on to the error reporting and the recordTasks cleanup at the end.
        return new RecordQueryTask.QueryCallback() {
            @Override
            public void onQueryResult(final int error, final int winIndex, final NET_TIME time, final Channel ch, final List<RecordFileInfoV1> mRecordFiles, final int count, final int total, final boolean autoplay, final String deviceType, final long attachHandle, final boolean finished, final String tag, final List<RecordFileInfoV1> files) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results are dropped if the view is gone or inactive. This early return
                        // also skips the recordTasks removal at the end of run().
                        if (viewRef.get() == null || !viewRef.get().isViewActive()) return;

                        // Whether a segment already exists for this window and tag picks the
                        // branch. Without one, the first files build a segment and start playback;
                        // with one, the segment's file list is refreshed.
                        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(winIndex, tag);

                        if (mRecordFiles != null && mRecordFiles.size() > 0) {
                            if (segment == null) {
                                LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResult, try to play...", null);
                                // -1 means the query returned no attach handle. Any other value is
                                // stored under the channel id so attachCallback can map later VK
                                // events back to a channel.
                                if (attachHandle != -1) {
                                    LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResultattachHandle:" + attachHandle, null);
                                    synchronized (attachLock) {
                                        attachHandleMap.put(ch.getId(), attachHandle);
                                    }
                                }
                                // Copied into a new list so the segment does not hold the list
                                // object the task passed in.
                                List<RecordFileInfoV1> mRecordFiles1 = new ArrayList<>();
                                mRecordFiles1.addAll(mRecordFiles);
                                PlaybackSegment playbackSegment = new PlaybackSegment();
                                NET_TIME startTime = mRecordFiles1.get(0).starttime;
                                Date startTimeDate = TimeUtils.NetTimeToData(startTime);
                                Date endTimeDate = TimeUtils.NetTimeToData(time);
                                // Span in seconds from the first file's start to the query time
                                // `time`. A zero span is raised to 1 so the scale division below
                                // never divides by zero.
                                long totalTime = (endTimeDate.getTime() - startTimeDate.getTime()) / 1000;
                                if (totalTime == 0) {
                                    totalTime = 1;
                                }
                                // The timeline span is divided by the record span, so if
                                // timelineSpanSec were 3600 and the span 7200 s, the scale would
                                // be 0.5.
                                float scale = (float) DateSeekBar.timelineSpanSec / totalTime;

                                // A positive pending progress from PlaybackPresenter2 replaces the
                                // computed scale.
                                if (presenter != null && presenter instanceof PlaybackPresenter2) {
                                    float pendingScale = ((PlaybackPresenter2) presenter).getPendingProgress();
                                    if (pendingScale > 0) {
                                        scale = pendingScale;
                                    }
                                }
                                // The segment start comes from NetTimeToDataEXComplete. The speed
                                // field gets the gap in seconds between NetTimeToData of the same
                                // NET_TIME and that start.
                                playbackSegment.setStartTime(TimeUtils.NetTimeToDataEXComplete(startTime));
                                playbackSegment.setSpeed((startTimeDate.getTime() - playbackSegment.getStartTime().getTime()) / 1000.0F);
                                playbackSegment.setScale(scale);
                                playbackSegment.setFiles(mRecordFiles1);
                                playManager.putWindowParam(winIndex, tag, playbackSegment);
                                // The new segment is announced through each view interface the
                                // view implements, and the same three calls follow a file-list
                                // refresh in the other branch.
                                if (viewRef.get() instanceof SnapshotView) {
                                    ((SnapshotView) viewRef.get()).onSnapshotFailed(winIndex, tag);
                                }
                                if (viewRef.get() instanceof PlaySeekView) {
                                    ((PlaySeekView) viewRef.get()).onSeekSpeed(winIndex);
                                }
                                if (viewRef.get() instanceof PlaybackViewEvents) {
                                    ((PlaybackViewEvents) viewRef.get()).onSpeedChanged(winIndex);
                                }

                                List<Integer> channels = new ArrayList<>();
                                channels.add(ch.getId());

                                LogHelper.i("pbopt", "start:" + startTime.toString() + "end:" + time.toString(), null);

                                // The query's streamType and recordType fields receive the first
                                // file's start and the query time as seconds. pageIndex and
                                // pageSize receive the first file's nRecordFileType and bRecType.
                                int streamtype = (int) TimeUtils.NetTimeToSecode(startTime);
                                int recordtype = (int) TimeUtils.NetTimeToSecode(time);
                                RecordFileInfoV1 firstRecord = mRecordFiles1.get(0);
                                char[] cS = firstRecord.filename;
                                // A first file with no filename gives an empty label.
                                String label = cS != null ? String.valueOf(cS) : "";
                                PlayRecordQuery query = new PlayRecordQuery();
                                query.context = context;
                                query.channel = winIndex;
                                query.channelNums = channels;
                                query.streamType = streamtype;
                                query.recordType = recordtype;
                                query.label = label;
                                query.pageIndex = firstRecord.nRecordFileType;
                                query.pageSize = firstRecord.bRecType;
                                query.keyword = deviceType;
                                query.totalCount = 0;
                                query.recordFiles = mRecordFiles1;

                                // The window's sync flag is passed through again so the opened
                                // playback matches the params built in fetchDeviceRecord.
                                PlaySnapshot playSnapshot = PlayHelper.getPBPlayParams(query, isSyncPlayingWindow(winIndex));
                                if (playSnapshot != null && presenter != null) {
                                    // If PlaybackPresenter2 now has a different window tag,
                                    // nothing is opened. Returning here also skips the finished
                                    // handling and task removal below.
                                    if (presenter instanceof PlaybackPresenter2 && !((PlaybackPresenter2) presenter).getWindowTag().equals(tag))
                                        return;

                                    ((PlayPresenter) presenter).openWithPolicy(winIndex, playSnapshot, true);
                                }
                            } else {

                                // In this branch `files` holds the new files for this step. Each
                                // is converted to a RecordFileInfo with begin and end as seconds,
                                // and the list goes to countRecords both as JSON and as objects.
                                LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResult, try to update time bar, new file count:" + files.size(), null);
                                if (files.size() > 0) {
                                    List<RecordFileInfo> list = new ArrayList<>();
                                    for (RecordFileInfoV1 file : files) {
                                        RecordFileInfo r = new RecordFileInfo();
                                        r.ch = file.ch;
                                        r.size = file.size;
                                        r.driveNo = file.driveno;
                                        r.startCluster = file.startcluster;
                                        r.recordFileType = file.nRecordFileType;
                                        r.importantReCId = file.bImportantRecID;
                                        r.hint = file.bHint;
                                        r.recType = file.bRecType;
                                        r.fileName = new String(file.filename);
                                        r.beginTime = (int) TimeUtils.NetTimeToSecode(file.starttime);
                                        r.endTime = (int) TimeUtils.NetTimeToSecode(file.endtime);
                                        list.add(r);
                                    }
                                    String json = Gsoner.getInstance().toJson(list);
                                    LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResult, add new file, count:" + files.size() + "\n, json len:\n" + json.length(), null);
                                    ((PlayPresenter) presenter).countRecords(winIndex, json, list);
                                }

                                // The segment's file list is replaced with a copy of mRecordFiles
                                // and stored back under the same window and tag.
                                List<RecordFileInfoV1> mRecordFiles1 = new ArrayList<>();
                                mRecordFiles1.addAll(mRecordFiles);
                                segment.setFiles(mRecordFiles1);
                                playManager.putWindowParam(winIndex, tag, segment);
                                if (viewRef.get() instanceof SnapshotView) {
                                    ((SnapshotView) viewRef.get()).onSnapshotFailed(winIndex, tag);
                                }

                                if (viewRef.get() instanceof PlaySeekView) {
                                    ((PlaySeekView) viewRef.get()).onSeekSpeed(winIndex);
                                }
                                if (viewRef.get() instanceof PlaybackViewEvents) {
                                    ((PlaybackViewEvents) viewRef.get()).onSpeedChanged(winIndex);
                                }

                            }
                        }

                        // Only the final callback of a search reaches the error reporting and
                        // cleanup.
                        if (!finished) return;
                        // An error code or an empty result list is reported to each implemented
                        // view interface with the error and channel id. Non-empty results without
                        // error send nothing here.
                        if (error != 0 || mRecordFiles == null || mRecordFiles.size() == 0) {
                            if (viewRef.get() instanceof SnapshotView) {
                                ((SnapshotView) viewRef.get()).onRecordFound(winIndex, error, ch.getId(), tag);
                            }

                            if (viewRef.get() instanceof PlaySeekView) {
                                ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, error, ch.getId());
                            }

                            if (viewRef.get() instanceof PlaybackViewEvents) {
                                if (viewRef.get().isViewActive()) {
                                    ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, error, ch.getId());
                                }
                            }
                        }

                        // The finished search frees its window's slot, so a later
                        // stopWindowPlayback finds no task for the window.
                        synchronized (taskLock) {
                            recordTasks.remove(winIndex);
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns true for every mode except SYNC_PLAY. A presenter that is not a
     * BasePlaybackPresenter counts as SYNC_PLAY, so it gets false.
     */
    private boolean isSyncPlayingWindow(int windowIndex) {
        SyncPlayMode syncPlayMode = SyncPlayMode.SYNC_PLAY;
        if (presenter instanceof BasePlaybackPresenter) {
            syncPlayMode = ((BasePlaybackPresenter) presenter).getSyncPlayMode(windowIndex);
        }
        if (syncPlayMode == SyncPlayMode.SYNC_PLAY) {
            return false;
        }
        return true;
    }

    /**
     * SDK callback that receives VK info for an attach handle. The handle is found through a clone
     * of the map taken under attachLock, so the lock is not held while searching or posting.
     */
    private CB_fAttachVK attachCallback = new CB_fAttachVK() {
        @Override
        public void invoke(long loginhandle, long attachHanle, int channelId, final NET_VKINFO vkInfo) {
            LogHelper.d("pbopt", "CB_fAttachVK invoke-" + "loginhandle:" + loginhandle + " attachHanle:" + attachHanle + " channelId:" + channelId, null);
            Channel channel = null;

            HashMap<Integer, Long> attachHandleMap = new HashMap<>();
            synchronized (attachLock) {
                attachHandleMap = CloneUtils.clone(PlaybackRecordPresenter.this.attachHandleMap);
            }
            for (Map.Entry<Integer, Long> e : attachHandleMap.entrySet()) {
                // The Long value is unboxed for the compare, and the first channel whose handle
                // matches is used.
                if (e.getValue() == attachHanle) {
                    channel = ChannelManager.instance().getChannelByID(e.getKey());
                    break;
                }
            }

            if (channel == null) {
                return;
            }

            // Every window whose camera is a DirectPBCamera and whose device id equals the
            // channel's device id gets applyWindowInfo with the VK string. That call is posted to
            // the handler.
            List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
            for (final WindowInfo windowInfo : windowInfos) {
                if (windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera) {
                    if (Integer.parseInt(windowInfo.getDeviceId()) == channel.getdId()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String vk = StringUtility.getVk(vkInfo.szVKID, vkInfo.szVK);
                                ((PlayPresenter) presenter).applyWindowInfo(windowInfo, vk,true);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * When successOrFailed is true, code 20000 shows stream_is_open and any other code shows
     * connect_device_failed. When it is false, code 0 shows stream_is_open and updates the views,
     * with connType 0 choosing the stream calls and any other connType the recording and
     * seek-visibility calls.
     */
    @Override
    public void onPlayResult(boolean successOrFailed, int resultCode, int connType, boolean startOrStop, int connType1, int type) {

        if (viewRef != null && viewRef.get() != null && viewRef.get().isViewActive()) {

            viewRef.get().hideProgressDialog();
            if (successOrFailed) {
                if (resultCode == 20000) {
                    viewRef.get().showToastInfo(StringRes.stream_is_open, 20000);
                } else {
                    viewRef.get().showToastInfo(StringRes.connect_device_failed, 0);
                }
            } else {
                if (resultCode == 0) {
                    viewRef.get().showToastInfo(StringRes.stream_is_open, 20000);

                    if (viewRef.get() instanceof PlaybackViewEvents) {
                        if (connType == 0) {
                            ((PlaybackViewEvents) viewRef.get()).onStreamChanged("", startOrStop);
                        } else {
                            ((PlaybackViewEvents) viewRef.get()).setRecordingState(startOrStop);
                        }
                    }
                    if (viewRef.get() instanceof PlaySeekView) {
                        if (connType == 0) {
                            ((PlaySeekView) viewRef.get()).onSeekStream("", startOrStop);
                        } else {
                            ((PlaySeekView) viewRef.get()).setSeekVisible(startOrStop);
                        }
                    }
                } else {
                    // A failed result with a non-zero code posts FUNCTION_COMMAND_RESULT with the
                    // connType and false before the toast. Code 0x80000015 shows vtovClosed and
                    // anything else shows connect_device_failed.
                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param", connType);
                    bundle.putBoolean("bool_param", false);
                    PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_RESULT, bundle);
                    if (resultCode == 0x80000015) {
                        viewRef.get().showToastInfo(StringRes.vtovClosed, 0);
                    } else {
                        viewRef.get().showToastInfo(StringRes.connect_device_failed, 0);
                    }
                }
            }
        }
    }

    /**
     * 停止录像回放
     *
     * @param streamId 播放窗口ID
     */
    @Override
    public void stopWindowPlayback(int streamId) {
        // Base teardown runs first. Then this window's query is cancelled, released and removed,
        // and its attach handle is detached asynchronously.
        super.stopWindowPlayback(streamId);
        synchronized (taskLock) {
            // A window with no running query leaves recordTasks unchanged.
            if (recordTasks.containsKey(streamId)) {
                recordTasks.get(streamId).cancel(true);
                recordTasks.get(streamId).releaseCallbacks();
                recordTasks.remove(streamId);
            }
        }
        detachWindowAttachHandle(streamId);
    }

    /**
     * 停止所有回放画面
     */
    @Override
    public void stopAllPlayback() {
        // Every task is cancelled and released inside one taskLock block before the map is
        // cleared, then all attach handles are detached.
        super.stopAllPlayback();
        synchronized (taskLock) {
            for (Map.Entry<Integer, RecordQueryTask> e : recordTasks.entrySet()) {
                e.getValue().cancel(true);
                e.getValue().releaseCallbacks();
            }
            recordTasks.clear();
        }
        detachAllAttachHandles();
    }

    private void detachAllAttachHandles() {
        // Runs on DMSSThreadPool, so the SDK detach calls happen off the caller's thread.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, Long> attachHandleMap = new HashMap<>();
                synchronized (attachLock) {
                    // The SDK calls run on a clone made under the lock, and handles equal to 0 are
                    // skipped. The live map is then cleared as a whole.
                    attachHandleMap = CloneUtils.clone(PlaybackRecordPresenter.this.attachHandleMap);
                }
                for (Map.Entry<Integer, Long> e : attachHandleMap.entrySet()) {
                    LogHelper.d("pbopt", "onDetachCallback" + "attachHandle:" + e.getValue(), null);
                    if (e.getValue() != 0) {
                        LogHelper.d("pbopt", "onDetachCallback" + "detachResult:" + INetSDK.DetachVK(e.getValue(), 5000) + " errorCode:" + INetSDK.GetLastError(), null);
                    }
                }
                synchronized (attachLock) {
                    PlaybackRecordPresenter.this.attachHandleMap.clear();
                }
            }
        });
    }

    private void detachWindowAttachHandle(final int windowIndex) {
        // Detaches only the handle stored for the channel of the given window, on DMSSThreadPool.
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
                if (windowInfo == null) {
                    return;
                }
                // Only windows with a DirectPBCamera hold an attach handle; other cameras are
                // skipped here.
                if (!(windowInfo.getPlayerWindowInfo().getCamera() instanceof DirectPBCamera)) {
                    return;
                }
                // The window's channel id is the key under which the query callback stored the
                // attach handle.
                Channel channel = PlayHelper.getWindowChannel(windowInfo);
                if (channel == null) {
                    return;
                }
                HashMap<Integer, Long> attachHandleMap = new HashMap<>();
                synchronized (attachLock) {
                    attachHandleMap = CloneUtils.clone(PlaybackRecordPresenter.this.attachHandleMap);
                }
                if (!attachHandleMap.containsKey(channel.getId())) {
                    return;
                }
                // Safe to unbox because containsKey was checked on the same clone.
                long attachHandle = attachHandleMap.get(channel.getId());
                LogHelper.d("pbopt", "onDetachCallbackByWinIndex" + "attachHandle:" + attachHandle, null);
                LogHelper.d("pbopt", "onDetachCallbackByWinIndex" + "detachResult:" + INetSDK.DetachVK(attachHandle, 5000) + " errorCode:" + INetSDK.GetLastError(), null);
                synchronized (attachLock) {
                    // Only this channel's entry is removed, and the other windows' handles stay.
                    PlaybackRecordPresenter.this.attachHandleMap.remove(channel.getId());
                }
            }
        });
    }

    @Override
    public void onPtzOperation(PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, boolean changeCursorState) {
        // PTZ gestures go through the same path as direct sendPtzControl calls.
        sendPtzControl(operationType, actionUp, windowInfo, changeCursorState);
    }

    /**
     * After the base class handles the operation, only a PlayControlModel also receives the numeric
     * control call.
     */
    @Override
    public void sendPtzControl(PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, boolean changeCursorState) {
        super.sendPtzControl(operationType, actionUp, windowInfo, changeCursorState);
        if (model instanceof PlayControlModel) {
            // Stays -1 for any operation type not listed below, so no ptzControl2 call is made.
            int control = -1;
            // The configured speed is cut to a byte. For left, right, up, down, zoom, focus and
            // aperture it moves into speed1 and speed becomes 0, while the four diagonals keep it
            // in both. With a config of 5, left sends 0 and 5, and leftUp sends 5 and 5.
            byte speed = (byte) model.getPtzConfig();
            byte speed1 = 0;
            switch (operationType) {

                case left:
                    control = 2;
                    speed1 = speed;
                    speed = 0;
                    break;
                case leftUp:
                    control = 32;
                    speed1 = speed;
                    break;
                case leftDown:
                    control = 34;
                    speed1 = speed;
                    break;
                case right:
                    control = 3;
                    speed1 = speed;
                    speed = 0;
                    break;
                case rightUp:
                    control = 33;
                    speed1 = speed;
                    break;
                case rightDown:
                    control = 35;
                    speed1 = speed;
                    break;
                case up:
                    control = 0;
                    speed1 = speed;
                    speed = 0;
                    break;
                case down:
                    control = 1;
                    speed1 = speed;
                    speed = 0;
                    break;
                case zoomin:
                    control = 5;
                    speed1 = speed;
                    speed = 0;
                    break;
                case zoomout:
                    control = 4;
                    speed1 = speed;
                    speed = 0;
                    break;
                case focus_add:
                    control = 6;
                    speed1 = speed;
                    speed = 0;
                    break;
                case focus_dec:
                    control = 7;
                    speed1 = speed;
                    speed = 0;
                    break;
                case aperture_add:
                    control = 8;
                    speed1 = speed;
                    speed = 0;
                    break;
                case aperture_dec:
                    control = 9;
                    speed1 = speed;
                    speed = 0;
                    break;

            }
            LogUtil.d("V1.99.610", "actionType= " + "up" + " , control = " + control + " , actionUp = " + actionUp);
            if (control != -1) {
                ((PlayControlModel) model).ptzControl2(control, actionUp, speed, speed1, windowInfo);
            }
        }
    }

    @Override
    public void onDeviceAction(Device device, int windowIndex, final int what, final int info, String channelName) {
        super.onDeviceAction(device, windowIndex, what, info, channelName);
        if (model instanceof PlaybackRecordModel) {
            final int channel = Integer.parseInt(channelName);
            // Only message 1 is handled. Its obj is a boolean array passed to showSearchResult
            // with the what and info of this call, and only while the view is active.
            DHBaseHandler handler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        if (viewRef == null || viewRef.get() == null || !viewRef.get().isViewActive()) {
                            return;
                        }

                        boolean[] result = (boolean[]) msg.obj;
                        if (viewRef.get() instanceof TimeSearchView) {
                            ((TimeSearchView) viewRef.get()).showSearchResult(what, info, result);
                        }
                    }
                }
            };
            ((PlaybackRecordModel) model).queryLocalRecordMask(device, windowIndex, what, info, channel, handler);
        }
    }

    @Override
    public void fetchRecordsByWindowIndex(int windowIndex, boolean isLastRecord, int type, boolean bReverseSearch) {
        // The channel number comes from the window, and results come back to this presenter
        // through DeviceRecordTask.OnResultListener.
        super.fetchRecordsByWindowIndex(windowIndex, isLastRecord, type, bReverseSearch);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        DeviceRecordTask mTask = new DeviceRecordTask(device, isLastRecord, windowInfo.getChannelNum(), type, bReverseSearch, this);
        mTask.execute(new String[0]);
    }

    @Override
    public void handleStreamError(int windowIndex, final WindowInfo windowInfo) {
        // The model is cast to PlayControlModel without a check, so this path needs that model
        // type.
        super.handleStreamError(windowIndex, windowInfo);
        DHBaseHandler handler = new DHBaseHandler(viewRef) {

            @Override
            protected void handleBusiness(Message msg) {
                // The progress dialog is hidden for any message. For message 1, arg1 above 5001
                // shows the provider's text for the error in arg2; otherwise obj holds a code
                // mapped to a string, and codes other than 4001 to 4005 show nothing.
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    if (msg.arg1 > 5001) {
                        int lastError = msg.arg2;
                        viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), lastError, ""), 0);
                    } else {
                        int code = (int) msg.obj;
                        switch (code) {
                            case 4001:
                                viewRef.get().showToastInfo(StringRes.connect_device_failed, 0);
                                break;
                            case 4002:
                                viewRef.get().showToastInfo(StringRes.snapshot_error_4002, 0);
                                break;
                            case 4003:
                                viewRef.get().showToastInfo(StringRes.snapshot_error_4003, 0);
                                break;
                            case 4004:
                                viewRef.get().showToastInfo(StringRes.snapshot_error_4004, 20000);
                                break;
                            case 4005:
                                viewRef.get().showToastInfo(StringRes.snapshot_error_4005, 20000);
                                break;
                        }
                    }
                }
            }
        };
        ((PlayControlModel) model).snapshot(windowInfo, handler);
    }

    @Override
    public void fetchRecordsByWindowInfo(WindowInfo windowInfo, boolean bReverseSearch) {
        // Here bReverseSearch goes in the second constructor slot, which fetchRecordsByWindowIndex
        // fills with isLastRecord. It is followed by channel 0, type 1 and false.
        super.fetchRecordsByWindowInfo(windowInfo, bReverseSearch);
        Device device = windowInfo.getDevice();
        DeviceRecordTask mTask = new DeviceRecordTask(device, bReverseSearch, 0, 1, false, this);
        mTask.execute(new String[0]);
    }

    @Override
    public void requestKeyFrame(String deviceId, int mChannelNo, Context context) {
        // An empty device id or a channel of -1 makes this a no-op.
        if (TextUtils.isEmpty(deviceId) || mChannelNo == -1) {
            return;
        }
        long id;
        Device device;
        String pwd;
        // Shared ids drop the same 1000000 offset as in fetchDeviceRecord, and the device gets
        // getRealPwd() as its password before login.
        if (Integer.parseInt(deviceId) >= 1000000) {
            DeviceEntity deviceEntity = model.getDeviceEntity(Integer.parseInt(deviceId) - 1000000);
            if (deviceEntity == null) {
                return;
            }

            pwd = deviceEntity.getRealPwd();
            device = deviceEntity.toDevice();
            device.setPassWord(pwd);
            // A login handle is taken, used for one MakeKeyFrame call on the channel, then
            // released by device id, in that order.
            id = LoginModule.instance().getLoginHandle(device).handle;
            INetSDK.MakeKeyFrame(id, mChannelNo, 0);
            LoginManager.instance().release(String.valueOf(deviceEntity.toDevice().getId()));
        } else {
            // Local ids use the device from the model, and an unknown device ends the request
            // without any login.
            device = model.getDevice(Integer.valueOf(deviceId));
            if (device == null) {
                return;
            }

            id = LoginModule.instance().getLoginHandle(device).handle;
            INetSDK.MakeKeyFrame(id, mChannelNo, 0);
            LoginManager.instance().release(String.valueOf(device.getId()));
        }
    }

}
