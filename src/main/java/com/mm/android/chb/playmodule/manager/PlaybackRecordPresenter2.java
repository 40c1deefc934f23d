/*
 * Searches a device channel's recordings page by page and turns the results into playback for a
 * multi-window player. It also sends PTZ, audio, sound, talk and smart-track requests for the same
 * windows. fetchDeviceRecord builds one search callback per window and registers it in
 * businessHandlers, so stopWindowPlayback and stopAllPlayback can cancel it. Each page of results
 * goes to handleRecordsFor, which converts RecordInfo items into RecordFileInfoV1 lists, caches
 * them in recordsByTag and recordsByChannel, and then either opens playback or refreshes the
 * window's PlaybackSegment. Results are reported to whichever view interfaces the held view
 * implements. handleStreamError must run before getChannelAbilityStatusResult, because the result
 * is matched against the channelNum it stores.
 */
package com.mm.android.chb.playmodule.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.RecordFileInfo;
import com.cloud.buss.ability.GetChannelAbilityStatusTask;
import com.cloud.buss.ability.SetChannelAbilityStatusTask;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.chb.playmodule.mvp.presenter.BasePlaybackPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.WhiteLightModeInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.galtedex.core.ui.timebar.DateSeekBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resources.StringRes2;

import play.ui.PlayBaseView;
import play.ui.PlayPresenter;
import play.ui.PlayPresenterBase;
import play.ui.PlaybackViewEvents;
import play.ui.CloudPlayControlView;
import play.ui.PlaySeekView;
import play.ui.SnapshotView;
import play.ui.TimeSearchView;

import xi.PlaybackSegment;

import app.playback2.RecordSearchState;
import app.event3.ActionEvent;
import callback.RecordSearchCallback;

/**
 * Presenter that adds record search and device control to BasePlayPresenter. It also serves as the
 * listener for the two channel ability tasks, so the get and set results come back through
 * getChannelAbilityStatusResult and setChannelAbilityStatusResult.
 */
public class PlaybackRecordPresenter2<View extends PlayBaseView, Model extends PlayModelApi>
        extends BasePlayPresenter<View, Model>
        implements GetChannelAbilityStatusTask.GetChannelAbilityStatusListener, SetChannelAbilityStatusTask.SetChannelAbilityStatusListener {
    /**
     * Zero-length array used only as a monitor. Every read and write of businessHandlers happens
     * inside a block synchronized on it.
     */
    private byte[] lock = new byte[0];
    /**
     * Channel number captured by handleStreamError and read later, when
     * getChannelAbilityStatusResult runs. A second handleStreamError call before the first result
     * arrives replaces the value the first result is matched against.
     */
    private int channelNum;
    /**
     * Set to true only while onSearchError runs its retry through searchNext. getSpecificRecord
     * then receives 0 instead of 1 for that retry.
     */
    private boolean queryFlag;
    /**
     * Window index mapped to the search callback currently running for that window.
     * fetchDeviceRecord adds to it, and the stop methods cancel and remove from it.
     */
    private Map<Integer, LCBusinessHandler> businessHandlers = new HashMap<>();
    /**
     * Cell key mapped to cached records that keep the untruncated start time and carry the search
     * position in nRecordFileType. getCachedRecords filters this cache by channel, day and
     * position when building play parameters.
     */
    private final Map<String, List<RecordFileInfoV1>> recordsByTag = new ConcurrentHashMap<>();
    /**
     * Window index (not channel) mapped to a per-cell-key list of display records. Start and end
     * times are clamped to the search range. fetchDeviceRecord clears and reuses the list on every
     * search.
     */
    private Map<Integer, Map<String, List<RecordFileInfoV1>>> recordsByChannel = new ConcurrentHashMap<>();
    /**
     * Holds the latest search's parameters. Each search callback keeps its own instance for
     * searchNext and onSearchError.
     */
    RecReqParams recordReqParams;

    PlaybackRecordPresenter2(WeakReference<View> weakReference, IBasePresenter presenter, DMSSPlayManager playManager, Model model) {
        super(weakReference, presenter, playManager, model);
    }

    /**
     * Picks the earliest record on the same day as date for the channel given as i2, falling back
     * to list.get(0) when none match. The list must not be empty. handleRecordsFor only calls this
     * when allRecords has at least one entry.
     */
    private RecordFileInfoV1 getFirstRecord(int i, int i2, Date date, List<RecordFileInfoV1> list) {
        List<RecordFileInfoV1> filterSameDay = filterSameDay(i, i2, date, list);
        return filterSameDay != null && filterSameDay.size() > 0 ? filterSameDay.get(0) : list.get(0);
    }

    /**
     * Mirror of getFirstRecord: takes the last same-day record for channel i2, or the last element
     * of the whole list when the filter finds nothing. An empty list would throw
     * IndexOutOfBoundsException.
     */
    private RecordFileInfoV1 getLastRecord(int i, int i2, Date date, List<RecordFileInfoV1> list) {
        List<RecordFileInfoV1> filterSameDay = filterSameDay(i, i2, date, list);
        return filterSameDay.isEmpty() ? list.get(list.size() - 1) : filterSameDay.get(filterSameDay.size() - 1);
    }

    /**
     * Converts raw results into RecordFileInfoV1 entries for channel i. Only the first item's
     * start is clamped up to date, and only the last item's end is clamped down to date2. Example:
     * with a range of 10:00–11:00 and items 09:55–10:20 and 10:40–11:05, the output is 10:00–10:20
     * and 10:40–11:00. The clamping is written back into the RecordInfo objects themselves.
     */
    private List<RecordFileInfoV1> buildRecordFiles(List<RecordInfo> list, int i, Date date, Date date2) {
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        while (i2 < list.size()) {
            RecordFileInfoV1 recordFileInfoV1 = new RecordFileInfoV1();
            Calendar instance = Calendar.getInstance();
            RecordInfo recordInfo = list.get(i2);
            recordInfo.getStartTime();
            long startTime = recordInfo.getStartTime();
            // Clamping applies only to the first item, so the list is expected in ascending time
            // order.
            if (i2 == 0 && recordInfo.getStartTime() < date.getTime()) {
                recordInfo.setStartTime(date.getTime());
                startTime = recordInfo.getStartTime();
            }
            // The end is clamped only on the last item, on the same ascending-order assumption.
            if (i2 == list.size() - 1 && recordInfo.getEndTime() > date2.getTime()) {
                recordInfo.setEndTime(date2.getTime());
            }
            instance.setTimeInMillis(startTime);
            recordFileInfoV1.starttime = TimeUtils.Calendar2NetTime(instance);
            instance.setTimeInMillis(recordInfo.getEndTime());
            recordFileInfoV1.endtime = TimeUtils.Calendar2NetTime(instance);
            // getFileName must be non-null here, or toCharArray throws.
            recordFileInfoV1.filename = recordInfo.getFileName().toCharArray();
            recordFileInfoV1.ch = i;
            arrayList.add(recordFileInfoV1);
            i2++;
        }
        return arrayList;
    }

    /**
     * Maps a search position to the event type whose description goes into the request. Positions
     * 0, 2, 4 and 5 map to the types below; any other value, including 1, 3, 6 and -1, requests
     * All.
     */
    private RecordInfo.RecordEventType getRecordEventType(int i) {
        RecordInfo.RecordEventType recordEventType = RecordInfo.RecordEventType.All;
        if (i == 0) {
            recordEventType = RecordInfo.RecordEventType.DeviceNormal;
        } else if (i == 2) {
            recordEventType = RecordInfo.RecordEventType.DeviceDetect;
        } else if (i == 4) {
            recordEventType = RecordInfo.RecordEventType.SmdTypeVehicle;
        } else if (i == 5) {
            recordEventType = RecordInfo.RecordEventType.SmdTypeHuman;
        }
        return recordEventType;
    }

    /**
     * Returns true only when the presenter has a selected window whose device has a cloud device
     * reporting the named ability. Every missing link along that chain gives false. The search
     * code checks the ability both here and on the channel, so either source can switch on the
     * SNDMV or RECORDFILTER paths.
     */
    private boolean selectedDeviceHasAbility(String abilityName) {
        if (presenter instanceof PlayPresenterBase) {
            WindowInfo windowInfo = ((PlayPresenter) presenter).getWindowInfo(((PlayPresenter) presenter).getSelectedIndex());
            if (windowInfo == null) {
                return false;
            }
            Device selectDevice = windowInfo.getDevice();
            if (selectDevice != null && selectDevice.getCloudDevice() != null && selectDevice.getCloudDevice().hasAbility(abilityName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopWindowPlayback(int winIndex) {
        // The base stop runs first. Then any search still paging for this window is cancelled, so
        // no later page reaches handleRecordsFor for a window that has stopped.
        super.stopWindowPlayback(winIndex);
        synchronized (lock) {
            // The lookup, cancel and removal happen under the same lock fetchDeviceRecord uses
            // when it registers a callback.
            LCBusinessHandler handler = businessHandlers.get(winIndex);
            if (handler != null) {
                handler.cancle();
                businessHandlers.remove(winIndex);
            }
        }
    }

    @Override
    public void stopAllPlayback() {
        // Cancels every registered search, then empties the map. The map is cleared only after
        // each cancel call has returned.
        super.stopAllPlayback();
        synchronized (lock) {
            Iterator<Map.Entry<Integer, LCBusinessHandler>> iterator = businessHandlers.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().cancle();
            }
            businessHandlers.clear();
        }
    }

    @Override
    public void fetchDeviceRecord(RecordSearchState recordSearchState) {
        // All search inputs come from the state object. winCellKey selects the per-cell lists in
        // both caches.
        int winIndex = recordSearchState.getWinIndex();
        Date startTime = recordSearchState.getStartTime();
        final Date endTime = recordSearchState.getEndTime();
        final int subIndex = recordSearchState.getSubIndex();
        final int searchPos = recordSearchState.getPosition();
        String winCellKey = recordSearchState.getWinCellKey();

        // Subtracts a fixed offset of 1000000 to get the model's channel index. Example: subIndex
        // 1000003 gives 3. The unshifted subIndex is still the one used as the channel ID in
        // records and play parameters.
        int com1Channel = subIndex - 1000000;
        final ChannelEntity channelEntity = model.getChannelEntity(com1Channel);
        String deviceSerialNo = channelEntity.getDeviceSN();
        // The device comes from the selected window when one is available; otherwise it is looked
        // up by the channel's serial number.
        DeviceEntity deviceEntity = getSelectedCloudDevice();
        if (deviceEntity == null) {
            deviceEntity = model.getDeviceEntityBySn(deviceSerialNo);
        }
        // One-element arrays serve as mutable holders, because the anonymous callback below can
        // only capture effectively final locals. onSearchError flips the stream type in place, and
        // searchNext reads the new value.
        final int[] playbackType = new int[1];
        playbackType[0] = 1;
        // PaaS devices always search stream type 1. Other devices use the channel's configured
        // playback stream.
        if (deviceEntity != null && deviceEntity.isPaasDevice()) {
            playbackType[0] = 1;
        } else {
            playbackType[0] = channelEntity.getPlaybackStream();
        }
        int channelNumber = channelEntity.getNum();
        // currentSearchedRecords collects every page found by this search. onSearchError uses its
        // size to decide between retrying and reporting no records.
        final List<RecordInfo> currentSearchedRecords = new ArrayList();
        final List<RecordInfo> modifiedRecords = new ArrayList();
        Map<String, List<RecordFileInfoV1>> allRecorsFiles = recordsByChannel.get(winIndex);
        // An event window cell starts from empty caches. Both the window's per-key map and the
        // cell key's cached list are cleared before the new search fills them.
        if (recordSearchState.isEventWinCell()) {
            if (allRecorsFiles != null && !allRecorsFiles.isEmpty()) {
                allRecorsFiles.clear();
            }
            List<RecordFileInfoV1> infoList = recordsByTag.get(recordSearchState.getWinCellKey());
            if(infoList != null && !infoList.isEmpty()) {
                infoList.clear();
            }
        }
        if (allRecorsFiles == null) {
            allRecorsFiles = new HashMap<>();
            recordsByChannel.put(winIndex, allRecorsFiles);
        }
        // The display list for this cell is created on first use and cleared on later searches.
        // The callback below keeps a reference to this same list and appends to it.
        List<RecordFileInfoV1> winNewInfoList = allRecorsFiles.get(winCellKey);
        if (winNewInfoList == null) {
            winNewInfoList = new ArrayList<>();
            allRecorsFiles.put(winCellKey, winNewInfoList);
        } else {
            winNewInfoList.clear();
        }
        final List<RecordFileInfoV1> allRecordFiles = winNewInfoList;
        // The logged size is read after clear, so it is always 0.
        LogUtil.d("V1.99.300", winCellKey + " >> 清除mAllRecorsFiles，old size = " + winNewInfoList.size());

        // A single retry with the other stream type is allowed by default. It is turned off below
        // for PaaS devices and for positions 4 and 5 on the SNDMV/RECORDFILTER path.
        final boolean playTypeRetry[] = new boolean[1];
        playTypeRetry[0] = true;
        queryFlag = false;
        List<Integer> deviceChannelIDS = new ArrayList<>();
        deviceChannelIDS.add(subIndex);
        // Playback is configured right away from cached records of the same day, channel and
        // position, before any network result arrives. Times go to the helper in whole seconds.
        List<RecordFileInfoV1> recordFileInfos = getCachedRecords(winCellKey, subIndex, startTime, searchPos);
        PlaySnapshot playSnapshot = PlayHelper.buildPBPlayParamsByChannelId(context, winIndex, deviceChannelIDS,
                true, (int) (startTime.getTime() / 1000), (int) (endTime.getTime() / 1000), "temp",
                searchPos, 0, "", 0, false, recordFileInfos, isSyncPlayMode(winIndex));
        if (null != playSnapshot && playSnapshot.getCameras() != null && !playSnapshot.getCameras().isEmpty()) {
            Camera camera = playSnapshot.getCameras().get(0);
            // A camera with a child camera is shown top-and-bottom only when this window is
            // maximised or the page has a single cell.
            if (camera.getChildCamera() != null) {
                if (playManager.getPlayManagerProxy().getWindowMaxed() == winIndex || playManager.getPlayManagerProxy().getPageCellNumber() == 1) {
                    camera.setCellWindowMode(CellWindowMode.TopBottom);
                }
            }

            playManager.addExtandAttributes(playSnapshot.getExpandAttributes());
            playManager.addCameraAndConfigure(winIndex, playSnapshot.getCameras().get(0));
            // Re-selecting the current window after the camera is added refreshes the presenter's
            // selection for the new camera.
            if (presenter instanceof PlayPresenterBase) {
                ((PlayPresenterBase) presenter).selectWindow(((PlayPresenterBase) presenter).getSelectedIndex());
            }
        }

        // A filtered state stops here: the cached records have been set up, but no search is
        // started and no callback is registered.
        if (recordSearchState.isFiltered()) {
            return;
        }

        // resetChannelNum may set the entity's number to 0. channelNumber was read before this
        // call, so every request below uses the value from before any reset.
        ChannelEntity channel = resetChannelNum(recordSearchState.getWinIndex(), channelEntity);
        final RecReqParams searchReqParams = new RecReqParams();

        RecordSearchCallback recordSearchCallback = new RecordSearchCallback<RecordInfo>() {
            // Each callback keeps its own params object, so a later fetchDeviceRecord replacing
            // the presenter field does not change the pages of a search already running.
            private final RecReqParams recordReqParams = searchReqParams;

            @Override
            public int getPageSize() {
                if (null == viewRef || null == viewRef.get()
                        || !viewRef.get().isViewActive()) {
                    return -1;
                }

                if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV")) {
                    return 500;
                } else if (channel.hasAbility("RECORDFILTER") || selectedDeviceHasAbility("RECORDFILTER")) {
                    return 60;
                }
                return ProviderManager.getRecordProvider().getDeviceRecordReqCount();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onSearchError(int errorCode) {
                // Errors are handled only while the view is alive and active. The result codes
                // sent to the views (8001, 8002, 8003) depend on which group the error code falls
                // into.
                if (null != viewRef.get() && viewRef.get().isViewActive()) {
                    // These codes report 8002 to each view interface the view implements. The
                    // SNDMV and RECORDFILTER paths then return without calling
                    // searchSmdRecordOver.
                    if (errorCode == 11 || errorCode == 12 || errorCode == 13
                            || errorCode == 7
                            || errorCode == 23029) {
                        if (viewRef.get() instanceof SnapshotView
                                && viewRef.get().isViewActive()) {
                            ((SnapshotView) viewRef.get()).onRecordFound(winIndex, 8002, subIndex, recordSearchState.getWinCellKey());
                        }
                        if (viewRef.get() instanceof PlaySeekView
                                && viewRef.get().isViewActive()) {
                            ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, 8002, subIndex);
                        }
                        if (viewRef.get() instanceof PlaybackViewEvents
                                && viewRef.get().isViewActive()) {
                            ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, 8002, subIndex);
                        }
                        if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV")) {
                            return;
                        }
                        if (selectedDeviceHasAbility("RECORDFILTER") || channel.hasAbility("RECORDFILTER")) {
                            return;
                        }
                    } else if (errorCode == 4) {
                        if (viewRef.get() instanceof SnapshotView
                                && viewRef.get().isViewActive()) {
                            ((SnapshotView) viewRef.get()).onRecordFound(winIndex, 8003, subIndex, recordSearchState.getWinCellKey());
                        }
                        if (viewRef.get() instanceof PlaySeekView
                                && viewRef.get().isViewActive()) {
                            ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, 8003, subIndex);
                        }
                        if (viewRef.get() instanceof PlaybackViewEvents
                                && viewRef.get().isViewActive()) {
                            ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, 8003, subIndex);
                        }
                        if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV")) {
                            return;
                        }
                        if (channel.hasAbility("RECORDFILTER") || selectedDeviceHasAbility("RECORDFILTER")) {
                            return;
                        }
                    } else {
                        LogUtil.d("V1.99.820", "errorCode = " + errorCode);
                        // When nothing has been found yet and the retry is still allowed, the
                        // search runs once more with the other stream type. Example: type 1
                        // becomes 2 and searchNext(null) restarts from the original start time.
                        if (currentSearchedRecords.size() <= 0) {
                            if (playTypeRetry[0]) {
                                // 切换码流类型后重新查询一次
                                playbackType[0] = playbackType[0] == 1 ? 2 : 1;
                                LogUtil.d("V1.99.410", "PaasDeviceSpecial-----查询码流2-------- mPlayBackStreamType = " + playbackType[0]);
                                // The retry flag is cleared before searchNext, so a second failure
                                // cannot start a second retry.
                                playTypeRetry[0] = false;
                                // queryFlag is read only while searchNext builds the request, so
                                // setting it around the call limits its effect to this one retry.
                                queryFlag = true;
                                searchNext(null);
                                queryFlag = false;
                                return;
                            }
                            // With no records and no retry left, these codes report 8001. Every
                            // other code reports 8002.
                            if (errorCode == -1
                                    || errorCode == 17001
                                    || errorCode == 285409284
                                    || errorCode == 14700
                                    || errorCode == 14701) {
                                if (viewRef.get() instanceof SnapshotView
                                        && viewRef.get().isViewActive()) {
                                    ((SnapshotView) viewRef.get()).onRecordFound(winIndex, 8001, subIndex, recordSearchState.getWinCellKey());
                                }
                                if (viewRef.get() instanceof PlaySeekView
                                        && viewRef.get().isViewActive()) {
                                    ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, 8001, subIndex);
                                }
                                if (viewRef.get() instanceof PlaybackViewEvents
                                        && viewRef.get().isViewActive()) {
                                    ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, 8001, subIndex);
                                }
                            } else {
                                if (viewRef.get() instanceof SnapshotView
                                        && viewRef.get().isViewActive()) {
                                    ((SnapshotView) viewRef.get()).onRecordFound(winIndex, 8002, subIndex, recordSearchState.getWinCellKey());
                                }
                                if (viewRef.get() instanceof PlaySeekView
                                        && viewRef.get().isViewActive()) {
                                    ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, 8002, subIndex);
                                }
                                if (viewRef.get() instanceof PlaybackViewEvents
                                        && viewRef.get().isViewActive()) {
                                    ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, 8002, subIndex);
                                }
                            }
                        } else {
                            // Once some pages have arrived, the error does not wipe them. The
                            // collected records are copied into modifiedRecords instead.
                            modifiedRecords.clear();
                            modifiedRecords.addAll(currentSearchedRecords);
                        }

                        if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV")) {
                            return;
                        }
                        if (channel.hasAbility("RECORDFILTER") || selectedDeviceHasAbility("RECORDFILTER")) {
                            return;
                        }
                    }
                    // Only the non-SNDMV, non-RECORDFILTER paths reach this call, after the view
                    // has been told about the error.
                    ProviderManager.getRecordProvider().searchSmdRecordOver(recordReqParams);
                }
            }

            @Override
            public void searchNext(List<RecordInfo> datas) {
                // Paging stops quietly when the view is gone or inactive.
                if (null == viewRef.get() || !viewRef.get().isViewActive()) {
                    return;
                }
                recordReqParams.setDeviceSn(deviceSerialNo);
                recordReqParams.setChannelNum(channelNumber);
                // The next page starts one second after the end of the last record received.
                // Example: a page ending at 10:15:30.000 makes the next request start at
                // 10:15:31.000. A null or empty page, as in the retry, restarts from the search
                // start.
                if (datas != null && datas.size() > 0) {
                    recordReqParams.setStartTime(datas.get(datas.size() - 1).getEndTime() + 1000l);
                } else {
                    recordReqParams.setStartTime(startTime.getTime());
                }
                // The end time, event type, position and stream type are rewritten on every page,
                // so the stream type flipped by onSearchError takes effect here.
                recordReqParams.setEndTime(endTime.getTime());
                recordReqParams.setRecordEventType(getRecordEventType(searchPos).getDescription());
                recordReqParams.setPlaybackType(searchPos);
                recordReqParams.setStreamType(playbackType[0]);
                // The session ID from the first record of the previous page is carried forward so
                // the provider can continue the same session. Without a page, the previous session
                // ID is left as it was.
                if (null != datas && datas.size() > 0) {
                    recordReqParams.setSessionId(datas.get(0).getSessionId());
                }

                // The provider is chosen by the same rules as the first request below. Here the
                // final flag is false and getSpecificRecord gets 0 or 1 from queryFlag, whereas
                // the first request passes true and 0.
                if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV")
                        || channel.hasAbility("RECORDFILTER") || selectedDeviceHasAbility("RECORDFILTER")) {
                    ProviderManager.getRecordProvider().searchRecordBySNDMV(recordReqParams, searchPos, channel, this);
                } else {
                    if (searchPos == 4 || searchPos == 5) {
                        ProviderManager.getRecordProvider().getSmdDeviceRecords(recordReqParams, 0, this, false);
                    } else if (searchPos == 6) {
                        ProviderManager.getRecordProvider().getGoodsTestingRecords(recordReqParams, 1, this, false);
                    } else if (searchPos == 1 || searchPos == 2 || searchPos == 3) {
                        ProviderManager.getRecordProvider().getSpecificRecord(recordReqParams, queryFlag ? 0 : 1, searchPos, this, false);
                    } else {
                        ProviderManager.getRecordProvider().getDeviceRecords(recordReqParams, this);
                    }
                }
            }

            @Override
            public void onRecordsFound(List<RecordInfo> datas) {
                // Each page is appended to the running total and then processed on its own.
                // handleRecordsFor adds to allRecordFiles, so that list grows across pages.
                currentSearchedRecords.addAll(datas);
                handleRecordsFor(recordSearchState, datas, allRecordFiles, false, 0);
            }
        };

        // The presenter field now points at this search's params. The callback holds the same
        // object, so values set here also serve its first page.
        recordReqParams = searchReqParams;
        recordReqParams.setDeviceSn(deviceSerialNo);
        recordReqParams.setChannelNum(channelNumber);
        recordReqParams.setStartTime(startTime.getTime());
        recordReqParams.setEndTime(endTime.getTime());
        recordReqParams.setRecordEventType(getRecordEventType(searchPos).getDescription());
        recordReqParams.setPlaybackType(searchPos);
        recordReqParams.setStreamType(playbackType[0]);
        // Only the exact cell key "eventWinCell" marks the request as an event query.
        recordReqParams.setEventQuery("eventWinCell".equals(recordSearchState.getWinCellKey()));

        if (deviceEntity != null && deviceEntity.isPaasDevice()) // paas设备不需要走探测逻辑
        {
            playTypeRetry[0] = false;
        }
        // If the channel or the selected device has SNDMV or RECORDFILTER, that path takes
        // priority over the position-based choice below.
        if (channel.hasAbility("SNDMV") || selectedDeviceHasAbility("SNDMV") || channel.hasAbility("RECORDFILTER") || selectedDeviceHasAbility("RECORDFILTER")) {
            if (searchPos == 4 || searchPos == 5) {
                playTypeRetry[0] = false;
            }
            // A playback timing start is stored in shared preferences only on this path.
            SPUtils.put("playTimeStartType", "playback");
            SPUtils.put("playBackTimeStart", System.currentTimeMillis());
            ProviderManager.getRecordProvider().searchRecordBySNDMV(recordReqParams, searchPos, channel, recordSearchCallback);
        } else if (searchPos == 4 || searchPos == 5) {
            ProviderManager.getRecordProvider().getSmdDeviceRecords(recordReqParams, 0, recordSearchCallback, true);
        } else if (searchPos == 6) {
            ProviderManager.getRecordProvider().getGoodsTestingRecords(recordReqParams, 1, recordSearchCallback, true);
        } else if (searchPos == 1 || searchPos == 2 || searchPos == 3) {
            ProviderManager.getRecordProvider().getSpecificRecord(recordReqParams, 0, searchPos, recordSearchCallback, true);
        } else {
            ProviderManager.getRecordProvider().getDeviceRecords(recordReqParams, recordSearchCallback);
        }
        // The callback is registered after the search has been dispatched. Its cancel method is
        // what the stop methods call to end paging for this window.
        synchronized (lock) {
            businessHandlers.put(winIndex, recordSearchCallback);
        }
    }

    /**
     * Turns one page of results into display records and cached records, then either opens
     * playback or refreshes the window's segment. isEvent and i matter only for an empty result: a
     * non-zero i is then reported to the views as the result code.
     */
    private void handleRecordsFor(RecordSearchState state, List<RecordInfo> searchResults, List<RecordFileInfoV1> allRecords, boolean isEvent, int i) {
        // Nothing is updated once the view is inactive, so a late page does not touch a hidden
        // screen.
        if (!viewRef.get().isViewActive()) {
            return;
        }
        String winCellKey = state.getWinCellKey();
        int winIndex = state.getWinIndex();
        int channel = state.getSubIndex();
        int searchPos = state.getPosition();
        Date startTime = state.getStartTime();
        Date endTime = state.getEndTime();
        if (null != searchResults) {
            Calendar calendar = Calendar.getInstance();
            for (RecordInfo info : searchResults) {
                RecordFileInfoV1 recordFileInfo = new RecordFileInfoV1();
                // File start and end are stored in seconds from the raw values, before any
                // clamping. Example: 1,000,500 ms becomes 1000.
                recordFileInfo.setFileStartTime(info.getStartTime() / 1000);
                recordFileInfo.setFileEndTime(info.getEndTime() / 1000);

                // The raw start is kept so the cached copy below can record it untruncated.
                long startTimeLong = info.getStartTime();
                long fileStartTime = startTimeLong;

                // Start and end are clamped to the search range and written back into the
                // RecordInfo. The display record then shows only the part inside the range.
                if (info.getStartTime() < startTime.getTime()) {
                    info.setStartTime(startTime.getTime());
                    fileStartTime = info.getStartTime();
                }

                if (info.getEndTime() > endTime.getTime()) {
                    info.setEndTime(endTime.getTime());
                }

                calendar.setTimeInMillis(fileStartTime);
                recordFileInfo.starttime = TimeUtils.Calendar2NetTime(calendar);
                calendar.setTimeInMillis(info.getEndTime());
                recordFileInfo.endtime = TimeUtils.Calendar2NetTime(calendar);
                recordFileInfo.filename = info.getFileName().toCharArray();
                recordFileInfo.ch = channel;

                // Position -1 marks every non-normal event record with video type 102, so it can
                // be told apart from normal recordings.
                if (searchPos == -1) {
                    if (RecordInfo.RecordEventType.DeviceNormal != info.getEventType()) {
                        recordFileInfo.setVideoType(102);
                    }
                }

                allRecords.add(recordFileInfo);

                // 缓存记录使用未截断的开始时间
                RecordFileInfoV1 netRecordFileInfo = new RecordFileInfoV1();
                calendar.setTimeInMillis(startTimeLong);
                netRecordFileInfo.starttime = TimeUtils.Calendar2NetTime(calendar);
                netRecordFileInfo.endtime = recordFileInfo.endtime;
                netRecordFileInfo.filename = recordFileInfo.filename;
                netRecordFileInfo.ch = channel;
                netRecordFileInfo.nRecordFileType = (byte) searchPos;
                // The cache list for a cell key is created on first use and then added to across
                // pages and searches. It is cleared only for event window cells in
                // fetchDeviceRecord.
                recordsByTag.computeIfAbsent(winCellKey, k -> newRecordList(k))
                        .add(netRecordFileInfo);
            }
        }
        if (allRecords.size() > 0) {
            // Each window and cell key has at most one segment. The first page that yields records
            // creates it and starts playback; later pages only update its file list.
            PlaybackSegment currentSegment = (PlaybackSegment) playManager.getWindowParam(winIndex, winCellKey);
            if (null == currentSegment) {
                PlaybackSegment segment = new PlaybackSegment();
                RecordFileInfoV1 startRecord = getFirstRecord(winIndex, channel, startTime, allRecords);
                RecordFileInfoV1 endRecord = getLastRecord(winIndex, channel, startTime, allRecords);
                // Playback spans from the first same-day record's start to the last same-day
                // record's end, both on the channel of this search.
                NET_TIME startNetTime = startRecord.starttime;
                NET_TIME endNetTime = endRecord.endtime;
                Date startTimeDate = TimeUtils.NetTimeToData(startNetTime);
                Date endTimeDate = TimeUtils.NetTimeToData(endNetTime);
                // The segment's end time is set to the search start, and its start comes from
                // NetTimeToDataEX. speed is the difference in seconds between the NetTimeToData
                // and NetTimeToDataEX readings of the first record's start.
                segment.setEndTime(startTime);
                segment.setStartTime(TimeUtils.NetTimeToDataEX(startNetTime));
                segment.setSpeed((startTimeDate.getTime() - segment.getStartTime().getTime()) / 1000f);
                // span is the covered time in seconds, raised to 1 when zero so the division below
                // cannot fail. Example: records from 10:00:00 to 11:00:00 give a span of 3600 and
                // a scale of timelineSpanSec / 3600.
                long span = (endTimeDate.getTime() - startTimeDate.getTime()) / 1000;
                if (span == 0) {
                    span = 1;
                }
                float scale = DateSeekBar.timelineSpanSec / (float) span;
                // A positive pending progress from PlaybackPresenter2 overrides the computed
                // scale.
                if (null != presenter && presenter instanceof PlaybackPresenter2) {
                    float pendingProgress = ((PlaybackPresenter2) presenter).getPendingProgress();
                    if(pendingProgress > 0)
                    {
                        scale = pendingProgress;
                    }
                }
                segment.setScale(scale);
                // Only same-day records for this channel go into the segment. The cached segment
                // is saved before the views are notified.
                segment.setFiles(filterSameDay(winIndex, channel, startTime, allRecords));
                playManager.putWindowParam(winIndex, winCellKey, segment);
                if (viewRef.get() instanceof SnapshotView) {
                    ((SnapshotView) viewRef.get()).onSnapshotFailed(winIndex, winCellKey);
                }
                if (viewRef.get() instanceof PlaySeekView) {
                    ((PlaySeekView) viewRef.get()).onSeekSpeed(winIndex);
                }
                if (viewRef.get() instanceof PlaybackViewEvents) {
                    ((PlaybackViewEvents) viewRef.get()).onSpeedChanged(winIndex);
                }
                List<Integer> deviceChannelIDS = new ArrayList<>();
                deviceChannelIDS.add(channel);
                // The file name of the first record is passed as a string. It stays null when the
                // record has none.
                String filename = null;
                if (null != startRecord.filename) {
                    filename = String.valueOf(startRecord.filename);
                }
                PlaySnapshot playSnapshot = PlayHelper.buildPBPlayParamsByChannelId(context, winIndex, deviceChannelIDS,
                        true, (int) TimeUtils.NetTimeToSecode(startNetTime), (int) TimeUtils.NetTimeToSecode(endNetTime), filename,
                        searchPos, 0, "", 0, false, getCachedRecords(winCellKey, channel, startTime, searchPos), isSyncPlayMode(state.getWinIndex()));
                // If PlaybackPresenter2 now shows a different window tag than the one this search
                // was started for, playback is not opened. The segment has already been stored.
                if (null != playSnapshot && presenter instanceof PlayPresenter) {
                    if (presenter instanceof PlaybackPresenter2) {
                        if (!((PlaybackPresenter2) presenter).getWindowTag().equals(state.getWinCellKey())) {
                            return;
                        }
                    }
                    ((PlayPresenter) presenter).openWithPolicy(winIndex, playSnapshot, true);
                }
            } else {
                // The page is converted again with buildRecordFiles (clamped, for this channel) to
                // count its records. The count is sent as JSON and as a list.
                if (null != searchResults && buildRecordFiles(searchResults, channel, startTime, endTime).size() > 0) {
                    List<RecordFileInfoV1> originRecords = buildRecordFiles(searchResults, channel, startTime, endTime);
                    List<RecordFileInfo> recordFileInfos = DualEyeUtilKt.toRecordFileInfos(originRecords);
                    String json = Gsoner.getInstance().toJson(recordFileInfos);
                    ((PlayPresenter) presenter).countRecords(winIndex,json, recordFileInfos);

                    WindowInfo windowInfo = ((PlayPresenter) presenter).getWindowInfo(winIndex);
                    // For dual-eye devices the same records are copied to the window's sub-channel
                    // and counted again with type 1. If the sub-channel ID cannot be parsed, or
                    // any other exception occurs, that second count is skipped.
                    if(windowInfo != null && DeviceExtensionKt.isDualEye(windowInfo.getDevice()))
                    {
                        try{
                            List<RecordFileInfo> recordFileInfoList = DualEyeUtilKt.toRecordFileInfos(DualEyeUtilKt.copyRecordFilesToChannel(originRecords, Integer.parseInt(windowInfo.getSubChannelId())));
                            String json2 = Gsoner.getInstance().toJson(recordFileInfoList);
                            ((PlayPresenter) presenter).queryRecordCount(winIndex,1, json2, recordFileInfoList);
                        }catch (Exception e)
                        {
                        }
                    }
                }
                // The segment's file list is rebuilt from every record received so far, not just
                // this page, and saved back under the same key.
                currentSegment.setFiles(filterSameDay(winIndex, channel, startTime, allRecords));
                playManager.putWindowParam(winIndex, winCellKey, currentSegment);
                if (viewRef.get() instanceof SnapshotView) {
                    ((SnapshotView) viewRef.get()).onSnapshotFailed(winIndex, winCellKey);
                }
                if (viewRef.get() instanceof PlaySeekView) {
                    ((PlaySeekView) viewRef.get()).onSeekSpeed(winIndex);
                }
                if (viewRef.get() instanceof PlaybackViewEvents) {
                    ((PlaybackViewEvents) viewRef.get()).onSpeedChanged(winIndex);
                }
            }
        } else {
            // With no records at all, the views hear about it only when the caller passes isEvent
            // true and a non-zero code.
            if (isEvent) {
                if (0 != i) {
                    if (viewRef.get() instanceof SnapshotView) {
                        ((SnapshotView) viewRef.get()).onRecordFound(winIndex, i, channel, state.getWinCellKey());
                    }
                    if (viewRef.get() instanceof PlaySeekView
                            && viewRef.get().isViewActive()) {
                        ((PlaySeekView) viewRef.get()).onSeekDateChanged(winIndex, i, channel);
                    }
                    if (viewRef.get() instanceof PlaybackViewEvents
                            && viewRef.get().isViewActive()) {
                        ((PlaybackViewEvents) viewRef.get()).onDateChanged(winIndex, i, channel);
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of cached records for this cell key that match the channel, the day of
     * date and the search position. It is empty when the key has no cache or nothing matches.
     */
    private List<RecordFileInfoV1> getCachedRecords(String winCellKey, int channelID, Date date, int position) {
        List<RecordFileInfoV1> recordFileInfos = new ArrayList<>();
        NET_TIME net_time = TimeUtils.Date2NetTime(date);
        List<RecordFileInfoV1> list = recordsByTag.get(winCellKey);
        if (null != list && !list.isEmpty()) {
            for (RecordFileInfoV1 recordFileInfo : list) {
                if (recordFileInfo.ch == channelID &&
                        TimeUtils.sameOneDayByNET_TIME(net_time, recordFileInfo.starttime)
                        && recordFileInfo.nRecordFileType == position) {
                    recordFileInfos.add(recordFileInfo);
                }
            }
        }
        return recordFileInfos;
    }

    /**
     * Factory for computeIfAbsent. The key is not used; each call returns a new empty list.
     */
    private static List newRecordList(String k) {
        return new ArrayList<>();
    }

    /**
     * Keeps the entries whose channel matches channelID and whose start falls on the same day as
     * date. It always returns a new list, which is empty when nothing matches.
     */
    private List<RecordFileInfoV1> filterSameDay(int i, int channelID, Date date, List<RecordFileInfoV1> list) {
        NET_TIME net_time = TimeUtils.Date2NetTime(date);
        List<RecordFileInfoV1> recordFileInfos = new ArrayList<>();
        for (RecordFileInfoV1 recordFileInfo : list) {
            if (recordFileInfo.ch == channelID &&
                    TimeUtils.sameOneDayByNET_TIME(net_time, recordFileInfo.starttime)) {
                recordFileInfos.add(recordFileInfo);
            }
        }
        return recordFileInfos;
    }

    /**
     * Cloud device of the selected window's device, or null when the presenter type, window or
     * device is missing. fetchDeviceRecord falls back to a lookup by serial number on null.
     */
    private DeviceEntity getSelectedCloudDevice() {
        if (presenter instanceof PlayPresenterBase) {
            WindowInfo windowInfo = ((PlayPresenter) presenter).getWindowInfo(((PlayPresenter) presenter).getSelectedIndex());
            if (null != windowInfo) {
                Device selectDevice = windowInfo.getDevice();
                if (selectDevice != null) {
                    return selectDevice.getCloudDevice();
                }
            }
        }
        return null;
    }

    /**
     * When the presenter reports the selected window's device as online, the entity's number is
     * set to 0 on the same object that is passed in, and that object is returned. Otherwise it is
     * returned unchanged.
     */
    private ChannelEntity resetChannelNum(int windex, ChannelEntity channelEntity) {
        if (presenter instanceof PlayPresenterBase) {
            WindowInfo windowInfo = ((PlayPresenter) presenter).getWindowInfo(((PlayPresenter) presenter).getSelectedIndex());
            if (null != windowInfo) {
                Device selectDevice = windowInfo.getDevice();
                if (((PlayPresenterBase) presenter).isDeviceOnline(windex, selectDevice)) {
                    channelEntity.setNum(0);
                }
            }
        }
        return channelEntity;
    }

    /**
     * The open branch calls setWindowSound with a timestamp, and the other branch calls
     * toggleTalk. fetchRecordsByWindowIndex passes its mute argument as open and its open argument
     * as mute. Nothing happens when the model is not a PlayControlModel.
     */
    private void requestCloudRecord(WindowInfo windowInfo, boolean open, boolean mute) {
        if (!(model instanceof PlayControlModel)) {
            return;
        }
        if (open) {
            DHBaseHandler cloudPlayHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    viewRef.get().hideProgressDialog();
                    // On success the countdown time from the status info goes to every view
                    // interface the view implements. A null status info is ignored.
                    if (msg.what == 1) {
                        SoundCameraStatusInfo soundCameraStatusInfo = (SoundCameraStatusInfo) msg.obj;
                        if (null != soundCameraStatusInfo) {
                            int time = (int) (System.currentTimeMillis() - soundCameraStatusInfo.getClientLocalTime()) / 1000 / 2;
                            if (viewRef.get() instanceof PlaybackViewEvents) {
                                ((PlaybackViewEvents) viewRef.get()).onWindowChanged(soundCameraStatusInfo.getCountDownTime());
                            }
                            if (viewRef.get() instanceof PlaySeekView) {
                                ((PlaySeekView) viewRef.get()).onSeekPosition(soundCameraStatusInfo.getCountDownTime());
                            }
                            if (viewRef.get() instanceof CloudPlayControlView) {
                                ((CloudPlayControlView) viewRef.get()).onCloudSeek(soundCameraStatusInfo.getCountDownTime());
                            }
                        }
                    } else {
                        // Error 23030 gets its own message; any other failure shows the generic
                        // one. integer_param 1 in the posted result event identifies this
                        // operation, matching record type 1 in fetchRecordsByWindowIndex.
                        if (msg.arg1 == 23030) {
                            viewRef.get().showToastInfo(StringRes2.business_record_already_running, Toast.LENGTH_SHORT);
                        } else {
                            viewRef.get().showToastInfo(StringRes2.business_setting_failed, Toast.LENGTH_SHORT);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", 1);
                        bundle.putBoolean("bool_param", false);
                        PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_RESULT, bundle);
                    }
                }
            };
            // The timestamp is formatted with this pattern: four-digit year, two-digit month and
            // day, a literal T, then two-digit hour, minute and second.
            String time = TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d");
            PlayControlModel.class.cast(model).setWindowSound(windowInfo, mute, time, cloudPlayHandler);
        } else {
            DHBaseHandler closeHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    viewRef.get().hideProgressDialog();
                    // On success the view is told that recording started. On failure a result
                    // event with integer_param 1 is posted.
                    if (msg.what == 1) {
                        if (viewRef.get() instanceof PlaybackViewEvents) {
                            ((PlaybackViewEvents) viewRef.get()).onRecordStart();
                        }
                        if (viewRef.get() instanceof PlaySeekView) {
                            ((PlaySeekView) viewRef.get()).onSeekEnd();
                        }
                        if (viewRef.get() instanceof CloudPlayControlView) {
                            ((CloudPlayControlView) viewRef.get()).onCloudStart();
                        }
                    } else {
                        viewRef.get().showToastInfo(StringRes2.business_setting_failed, Toast.LENGTH_SHORT);
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", 1);
                        bundle.putBoolean("bool_param", false);
                        PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_RESULT, bundle);
                    }
                }
            };
            PlayControlModel.class.cast(model).toggleTalk(windowInfo, mute, closeHandler);
        }
    }

    /**
     * Sends toggleAudio and reports the returned mode. The else-if chain means only the first
     * matching view interface is notified. integer_param 2 in the failure event matches record
     * type 2.
     */
    private void queryWhiteLight(WindowInfo windowInfo, boolean mute) {
        if (!(model instanceof PlayControlModel)) {
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    WhiteLightModeInfo whiteLightModeInfo = (WhiteLightModeInfo) msg.obj;
                    // A null result, or a view implementing none of the three interfaces, ends
                    // handling. A result flag of false produces no message at all.
                    if (null == whiteLightModeInfo
                            || (!(viewRef.get() instanceof PlaybackViewEvents) && !(viewRef.get() instanceof PlaySeekView) && !(viewRef.get() instanceof CloudPlayControlView))) {
                        return;
                    }
                    if (whiteLightModeInfo.isResult()) {
                        if (viewRef.get() instanceof PlaybackViewEvents) {
                            ((PlaybackViewEvents) viewRef.get()).onStreamChanged(whiteLightModeInfo.getLightMode(), mute);
                        } else if (viewRef.get() instanceof PlaySeekView) {
                            ((PlaySeekView) viewRef.get()).onSeekStream(whiteLightModeInfo.getLightMode(), mute);
                        } else if (viewRef.get() instanceof CloudPlayControlView) {
                            ((CloudPlayControlView) viewRef.get()).onCloudStreamChanged(whiteLightModeInfo.getLightMode(), mute);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param", 2);
                    bundle.putBoolean("bool_param", false);
                    PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_RESULT, bundle);
                    // An Integer error shows "not supported" only for 3014; other Integer codes
                    // show nothing. Any non-Integer payload shows the generic failure message.
                    if (msg.obj instanceof Integer) {
                        if (((Integer) msg.obj) == 3014) {
                            viewRef.get().showToastInfo(StringRes2.function_not_supported, Toast.LENGTH_SHORT);
                        }
                    } else {
                        viewRef.get().showToastInfo(StringRes2.business_setting_failed, Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        PlayControlModel.class.cast(model).toggleAudio(windowInfo, mute, handler);
    }

    /**
     * Same flow as queryWhiteLight, but it calls setWindowAudio, shows a success message after
     * notifying the view, and posts integer_param 0, matching record type 0.
     */
    private void setWhiteLight(WindowInfo info, boolean open) {
        if (!(model instanceof PlayControlModel)) {
            return;
        }
        DHBaseHandler lightHandler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                if (msg.what == 1) {
                    WhiteLightModeInfo whiteLightModeInfo = (WhiteLightModeInfo) msg.obj;
                    if (null == whiteLightModeInfo
                            || (!(viewRef.get() instanceof PlaybackViewEvents) && !(viewRef.get() instanceof PlaySeekView) && !(viewRef.get() instanceof CloudPlayControlView))) {
                        return;
                    }
                    if (whiteLightModeInfo.isResult()) {
                        if (viewRef.get() instanceof PlaybackViewEvents) {
                            ((PlaybackViewEvents) viewRef.get()).onStreamChanged(whiteLightModeInfo.getLightMode(), open);
                        } else if (viewRef.get() instanceof PlaySeekView) {
                            ((PlaySeekView) viewRef.get()).onSeekStream(whiteLightModeInfo.getLightMode(), open);
                        } else if (viewRef.get() instanceof CloudPlayControlView) {
                            ((CloudPlayControlView) viewRef.get()).onCloudStreamChanged(whiteLightModeInfo.getLightMode(), open);
                        }
                        viewRef.get().showToastInfo(StringRes2.setting_succeeded, Toast.LENGTH_SHORT);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("integer_param", 0);
                    bundle.putBoolean("bool_param", false);
                    PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_RESULT, bundle);
                    if (msg.obj instanceof Integer) {
                        if (((Integer) msg.obj) == 3014) {
                            viewRef.get().showToastInfo(StringRes2.function_not_supported, Toast.LENGTH_SHORT);
                        }
                    } else {
                        viewRef.get().showToastInfo(StringRes2.business_setting_failed, Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        PlayControlModel.class.cast(model).setWindowAudio(info, open, lightHandler);

    }

    /**
     * Returns true when the window is not in SYNC_PLAY mode. Presenters that are not a
     * BasePlaybackPresenter count as SYNC_PLAY, so the result is false.
     */
    private boolean isSyncPlayMode(int winIndex) {
        SyncPlayMode syncPlayMode = SyncPlayMode.SYNC_PLAY;
        if (null != presenter && presenter instanceof BasePlaybackPresenter) {
            syncPlayMode = ((BasePlaybackPresenter) presenter).getSyncPlayMode(winIndex);
        }
        if (syncPlayMode != SyncPlayMode.SYNC_PLAY) {
            return true;
        }

        return false;
    }

    @Override
    public void onPtzOperation(PTZDispatcher.PtzOperationType type, boolean drag, WindowInfo windowInfo, boolean open) {
        super.sendPtzControl(type, drag, windowInfo, open);
        if (!(model instanceof PlayControlModel)) {
            return;
        }
        // Every mapped direction sends the PTZ config as a byte level. Example: a config of 200
        // wraps to -56.
        int ptzConfig = model.getPtzConfig();
        int operaType = -1;
        byte vertical = 0;
        byte level = 0;
        switch (type) {
            case up:
                operaType = 0;
                level = (byte) ptzConfig;
                break;
            case down:
                operaType = 1;
                level = (byte) ptzConfig;
                break;
            case left:
                operaType = 2;
                level = (byte) ptzConfig;
                break;
            case right:
                level = (byte) ptzConfig;
                operaType = 3;
                break;
            // Diagonal moves also set the vertical speed to the same value. Single-axis moves,
            // zoom, aperture and focus leave it at 0.
            case leftUp:
                vertical = (byte) ptzConfig;
                level = (byte) ptzConfig;
                operaType = 32;
                break;
            case leftDown:
                vertical = (byte) ptzConfig;
                level = (byte) ptzConfig;
                operaType = 34;
                break;
            case rightUp:
                vertical = (byte) ptzConfig;
                level = (byte) ptzConfig;
                operaType = 33;
                break;
            case rightDown:
                vertical = (byte) ptzConfig;
                level = (byte) ptzConfig;
                operaType = 35;
                break;
            case zoomin:
                level = (byte) ptzConfig;
                operaType = 5;
                break;
            case zoomout:
                level = (byte) ptzConfig;
                operaType = 4;
                break;
            case aperture_add:
                level = (byte) ptzConfig;
                operaType = 8;
                break;
            case aperture_dec:
                level = (byte) ptzConfig;
                operaType = 9;
                break;
            case focus_add:
                level = (byte) ptzConfig;
                operaType = 6;
                break;
            case focus_dec:
                level = (byte) ptzConfig;
                operaType = 7;
                break;
        }
        // Operation types not listed in the switch keep -1 and send nothing.
        if (-1 != operaType) {
            PlayControlModel.class.cast(model).ptzControl2(operaType, drag, vertical, level, windowInfo);
        }
    }

    @Override
    public void sendPtzControl(PTZDispatcher.PtzOperationType type, boolean drag, WindowInfo windowInfo, boolean open) {
        super.sendPtzControl(type, drag, windowInfo, open);
        if (!(model instanceof PlayControlModel)) {
            return;
        }
        // Passes the whole operation, including the PTZ config, to ptzOperate without mapping it
        // here.
        PlayControlModel.class.cast(model).ptzOperate(type, drag, windowInfo, open, model.getPtzConfig());
    }

    @Override
    public void onDeviceAction(Device device, int controlType, int status, int position, String channelID) {
        super.onDeviceAction(device, controlType, status, position, channelID);
        if (!(model instanceof PlaybackRecordModel)) {
            return;
        }
        // channelID must be a decimal integer string, or parseInt throws NumberFormatException
        // before any query is sent.
        int chId = Integer.parseInt(channelID);
        DHBaseHandler businessHandler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                // Only successful results are shown. The payload is a boolean array that is passed
                // on unchanged with the original status and position.
                if (msg.what != 1) {
                    return;
                }
                boolean[] timeList = (boolean[]) msg.obj;
                if (viewRef.get() instanceof TimeSearchView) {
                    ((TimeSearchView) viewRef.get()).showSearchResult(status, position, timeList);
                }
            }
        };
        PlaybackRecordModel.class.cast(model).queryCloudRecordMask(device, controlType, status, position, chId, businessHandler);
    }

    @Override
    public void getChannelAbilityStatusResult(int code, HashMap<Integer, Boolean> statusList, String deviceSn) {
        viewRef.get().hideProgressDialog();
        // 20000 is treated as success. 40020 shows "not supported", and any other code shows
        // "query failed".
        if (code == 20000) {
            if (statusList != null) {
                boolean getAbility = false;
                // The loop checks whether the stored channelNum is one of the returned keys.
                for (Map.Entry<Integer, Boolean> entry : statusList.entrySet()) {
                    if (entry.getKey() == channelNum) {
                        getAbility = true;
                    }
                }
                if (getAbility) {
                    viewRef.get().showProgressDialog(StringRes2.loading, false);
                    // The stored status is inverted and sent back for the same device and channel.
                    // A success result therefore toggles smartTrack each time.
                    boolean status = statusList.get(channelNum);
                    HashMap<String, Boolean> params = new HashMap<>();
                    params.put("smartTrack", !status);
                    new SetChannelAbilityStatusTask(this, deviceSn, channelNum, params).execute();

                } else
                    viewRef.get().showToastInfo(context.getResources().getString(StringRes2.function_not_supported), Toast.LENGTH_SHORT);
            } else
                viewRef.get().showToastInfo(context.getResources().getString(StringRes2.function_not_supported), Toast.LENGTH_SHORT);
        } else if (code == 40020) {
            viewRef.get().showToastInfo(context.getResources().getString(StringRes2.function_not_supported), Toast.LENGTH_SHORT);
        } else {
            viewRef.get().showToastInfo(context.getResources().getString(StringRes2.query_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void fetchRecordsByWindowIndex(int windex, boolean open, int recordType, boolean mute) {
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windex));
        // Record type 0, 1 and 2 select the three control requests. Any other value does nothing.
        if (recordType == 0) {
            setWhiteLight(info, mute);
        } else if (recordType == 1) {
            requestCloudRecord(info, mute, open);
        } else if (recordType == 2) {
            queryWhiteLight(info, mute);
        }
    }

    @Override
    public void handleStreamError(int channel, WindowInfo currentWindowInfo) {
        // Stores the channel number for the async result callback; the ability query asks about
        // smartTrack on that channel only.
        this.channelNum = currentWindowInfo.getChannelNum();
        HashMap<Integer, String> statusList = new HashMap<>();
        statusList.put(channelNum, "smartTrack");
        new GetChannelAbilityStatusTask(this, currentWindowInfo.getDeviceSn(),
                statusList).execute();
    }

    @Override
    public void fetchRecordsByWindowInfo(WindowInfo widnowInfo, boolean isTalk) {
        // Runs the base handling first, then toggleTalk when the model is a PlayControlModel. Only
        // success reaches the view; failures are ignored.
        super.fetchRecordsByWindowInfo(widnowInfo, isTalk);
        if (!(model instanceof PlayControlModel)) {
            return;
        }

        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if (viewRef.get() instanceof PlaybackViewEvents) {
                        ((PlaybackViewEvents) viewRef.get()).onRecordStart();
                    }
                }
            }
        };
        PlayControlModel.class.cast(model).toggleTalk(widnowInfo, isTalk, handler);
    }

    @Override
    public void setChannelAbilityStatusResult(int code, String value, int status, HashMap<String, Boolean> map) {
        viewRef.get().hideProgressDialog();
        // On success the message reflects the smartTrack value in the returned map, so the map
        // must contain that key.
        if (code == 20000) {
            if (map.get("smartTrack"))
                viewRef.get().showToastInfo(context.getResources().getString(StringRes2.smart_track_enabled), 20000);
            else
                viewRef.get().showToastInfo(context.getResources().getString(StringRes2.smart_track_disabled), 20000);
        } else {
            viewRef.get().showToastInfo(context.getResources().getString(StringRes2.business_setting_failed), Toast.LENGTH_SHORT);
        }
    }
}
