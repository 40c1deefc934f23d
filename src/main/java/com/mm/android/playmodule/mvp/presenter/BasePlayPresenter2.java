/*
 * Coordinates a multi-window video player for live preview and playback, and routes actions on the
 * selected window to four dispatchers: talk, stream, PTZ and record. initPlayManager builds these
 * dispatchers, so it must run before most methods here. Per-window state lives in maps keyed by
 * window index (play mode, start and end dates) and in window flags on playManager such as
 * "date_recordtype" and "winCell". Stream choices are cached per device serial plus channel id.
 * Record searches are split into time slices and then handed to the abstract startPlayback through
 * updatePlaybackInfo. Device-side requests go to the model with a DHBaseHandler whose
 * handleBusiness reports the result back to the view.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.event.VKEvent;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.TalkDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayFeatureSupport;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayWindowSnapshot;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLocationInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzSpinInfo;
import com.fendarel.RouterProviders;
import com.ralrevel.common.SyncPlayMode;

import app.data.store.WindowDataStore;
import app.event2.ActionEvent;
import app.playback.ui.PtzPlayView;
import app.playback.ui.TalkPresenter;
import playback2.PlaybackState;
import popup.StreamSwitchWindow;
import resources5.StringRes2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Subclasses supply startPlayback. All other playback, talk and PTZ flow is shared here, on top of
 * the window bookkeeping in BasePlayPresenter.
 */
public abstract class BasePlayPresenter2<T extends PtzPlayView, M extends WindowDataStore> extends BasePlayPresenter<T, M> implements TalkPresenter {

    /**
     * Created in initPlayManager and null before it. stopTalk is the only method here that checks
     * for null.
     */
    protected TalkDispatcher talkDispatcher;
    protected StreamDispatcher previewDispatcher;
    protected PTZDispatcher ptzDispatcher;
    /**
     * Package-private, unlike the other dispatchers. It issues the sliced record searches built in
     * fetchDeviceRecords.
     */
    RecordDispatcher recordDispatcher;
    protected boolean fromPlayActivity;
    protected int windowIndex;
    protected Device device;
    /**
     * Keyed by window index. The constructor seeds only window 0, so getPlayMode returns null for
     * any index never put.
     */
    protected Map<Integer,PlayHelper.PlayMode> playModes = new HashMap<>();
    /**
     * Keyed by window index. Only initPlaybackTime writes it, and only for the window selected at
     * that moment.
     */
    protected Map<Integer, Date> startDates = new HashMap<>();
    protected Map<Integer, Date> endDates = new HashMap<>();
    /**
     * Default record type used when updatePlaybackInfo gets null. isSpecialDevice windows replace
     * it with a fixed type.
     */
    protected PBRecordType recordType;
    /**
     * Key is getDeviceSn() concatenated directly with getChannelId(). Both getStreamType and
     * setStreamType build it the same way.
     */
    protected Map<String,String> streamTypes = new HashMap<>();
    protected boolean showSettings = false;
    /**
     * Set together by initPlaybackTime and null until then. They are the fallback for
     * getPBStartDate, getPBEndDate and getPbExtandInfo.
     */
    private Date defaultStartDate, defaultEndDate;

    public BasePlayPresenter2(T playView) {
        super(playView);
        // Starts in preview mode, with window 0 marked as preview to match.
        setPlayMode(PlayHelper.PlayMode.preview);
        playModes.put(0, PlayHelper.PlayMode.preview);
    }

    /**
     * Issues one or more record searches, then restarts playback from the window's stored date and
     * record type. Face-match searches cover the whole range in one call. Otherwise the range is
     * cut into slices, each a few units of field 10 passed to TimeUtils.addDate. Every slice
     * passes endDate as the final bound argument.
     */
    private void fetchDeviceRecords(int windowIndex, Date startDate, Date endDate, int statisticType, int recordType,
            boolean searchSource, TimeZone timeZone, boolean isFaceMatch) {
        long startTime = startDate.getTime();
        LogHelper.e("34944", "getDeviceRecords local start time" + new Date(startTime), null);
        if (!isFaceMatch) {
            Date curDate = new Date();
            LogUtil.d("fetchDevRecords 1 "+curDate.toString());
            // "Now" falls strictly inside the range. Example with start=0, end=24, now=10:
            // endTime=9 and [9,24] is searched first; nowTime=5>0, so [0,5] and [5,9] follow.
            if(curDate.getTime()>startDate.getTime() && curDate.getTime() < endDate.getTime()) {
                LogUtil.d("fetchDevRecords 2");
                Date endTime = TimeUtils.addDate(curDate, 10, -1);
                // When now is within one unit of the start, one search over the whole range is
                // enough.
                if (endTime.getTime() <= (startDate.getTime())) {
                    LogUtil.d("fetchDevRecords 4");
                    recordDispatcher.searchRecordsByTime(windowIndex, startDate, endDate, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                } else  {
                    LogUtil.d("fetchDevRecords 3");
                    recordDispatcher.searchRecordsByTime(windowIndex, endTime, endDate, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                    Date nowTime = TimeUtils.addDate(endTime, 10, -4);
                    // If the four-unit step back passes the start, the rest of the range is one
                    // slice, [start, endTime]. Otherwise it becomes two slices.
                    if (nowTime.getTime() <= (startDate.getTime())) {
                        recordDispatcher.searchRecordsByTime(windowIndex, startDate, endTime, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                    }else {
                        recordDispatcher.searchRecordsByTime(windowIndex, startDate, nowTime, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                        recordDispatcher.searchRecordsByTime(windowIndex, nowTime, endTime, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                    }
                }
            }else {
                // The range does not contain now, so it is cut into six consecutive slices:
                // offsets 0, 4, 8, 12, 16 and 20 from the start, with the last slice ending at
                // endDate.
                recordDispatcher.searchRecordsByTime(windowIndex, startDate, TimeUtils.addDate(startDate, 10, 4), statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                recordDispatcher.searchRecordsByTime(windowIndex, TimeUtils.addDate(startDate, 10, 4), TimeUtils.addDate(startDate, 10, 8), statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                recordDispatcher.searchRecordsByTime(windowIndex, TimeUtils.addDate(startDate, 10, 8), TimeUtils.addDate(startDate, 10, 12), statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                recordDispatcher.searchRecordsByTime(windowIndex, TimeUtils.addDate(startDate, 10, 12), TimeUtils.addDate(startDate, 10, 16), statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                recordDispatcher.searchRecordsByTime(windowIndex, TimeUtils.addDate(startDate, 10, 16), TimeUtils.addDate(startDate, 10, 20), statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
                recordDispatcher.searchRecordsByTime(windowIndex, TimeUtils.addDate(startDate, 10, 20), endDate, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
            }
        } else {
            recordDispatcher.searchRecordsByTime(windowIndex, startDate, endDate, statisticType, recordType, searchSource, isFaceMatch,endDate,timeZone);
        }
        // The searches only queue work. Playback is restarted without force or direct seek, from
        // the date and type getPbExtandInfo returns.
        PBExtandInfo pbExtandInfo = getPbExtandInfo(windowIndex);
        updatePlaybackInfo(windowIndex, pbExtandInfo.getDate(), pbExtandInfo.getPbRecordType(), false, false);
    }

    /**
     * The direct path posts the fetch to the view's task queue. The other path goes through
     * runInstantly, tied to windowIndex. Positionally, pageSize arrives in fetchDeviceRecords as
     * statisticType, pageIndex as recordType and isUpdateTime as searchSource.
     */
    protected void fetchRecordsAsync(final int windowIndex, final Date startDate, final Date endDate, final int pageSize, final int pageIndex,
                                     final boolean isUpdateTime, boolean direct, final TimeZone timeZone, final boolean isFaceMatch) {
        if (direct) {
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    invokeFetchRecords(BasePlayPresenter2.this, windowIndex, startDate, endDate, pageSize, pageIndex, isUpdateTime, timeZone, isFaceMatch);
                }
            };

            mView.get().postTask(run);
        } else {
            runInstantly(new Runnable() {
                @Override
                public void run() {
                    invokeFetchRecords(BasePlayPresenter2.this, windowIndex, startDate, endDate, pageSize, pageIndex, isUpdateTime, timeZone, isFaceMatch);

                }
            }, windowIndex);
        }

    }

    /**
     * Static bridge used by both Runnables to reach the private fetchDeviceRecords on the given
     * presenter.
     */
    static  void invokeFetchRecords(BasePlayPresenter2 basePlayPresenter2, int windowIndex, Date startDate, Date endDate, int statisticType, int recordType,
            boolean searchSource, TimeZone timeZone, boolean isFaceMatch) {
        basePlayPresenter2.fetchDeviceRecords(windowIndex, startDate , endDate, statisticType, recordType, searchSource, timeZone, isFaceMatch);
    }

    /**
     * 递归设置camera的开始时间
     */
    private void setBeginTimeRecursive(Camera camera, long time) {
        // Walks the getChildCamera chain until it reaches null, so every linked camera gets the
        // same begin time.
        if (camera != null) {
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                // This test also skips a null parameter, because instanceof is false for null.
                if (cameraParam instanceof RTSPPBCameraParam) {
                    // The (int) cast keeps only the low 32 bits, so time values outside the int
                    // range wrap.
                    cameraParam.setNeedBeginTime((int) time);
                }
            } else if (camera instanceof HttpPBCamera) {
                ((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int) time);
            } else if (camera instanceof CloudPBCamera) {
                // cloud playback cameras are left unchanged
            }

            // Child cameras are visited even when the parent is a cloud camera that is itself left
            // unchanged.
            Camera childCamera = camera.getChildCamera();
            setBeginTimeRecursive(childCamera, time);
        }
    }

    /**
     * Despite its name, this applies a new preview stream type to every real-time window of device
     * wid. It also rewrites the cached device settings for those windows.
     */
    @Override
    public void startTalk(String wid, int previewType, int playbackType, int streamSize, boolean dynamic_codec) {
        boolean autoDynamicCodec = false;
        // String.valueOf turns a null wid into "null", so the equalsIgnoreCase calls below cannot
        // throw.
        wid = String.valueOf(wid);
        List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (wInfoList != null && wInfoList.size() > 0) {
            for (WindowInfo wInfo : wInfoList) {
                Camera cInfoObject = wInfo.getChannelInfo().cameraParam;
                if (cInfoObject != null &&
                        (cInfoObject instanceof DirectRTCamera ||
                                cInfoObject instanceof RTSPRTCamera ||
                                cInfoObject instanceof HttpRTCamera)) {
                    if (!wid.equalsIgnoreCase(wInfo.getDeviceId()))
                        continue;
                    // 过滤局域网直连通道
                    if (cInfoObject instanceof DirectRTCamera && PlayHelper.isDirectPreviewChannel(wInfo.getChannelInfo())) {
                        continue;
                    }
                    // 切换客户端流需要修改缓存的数据
                    if (cInfoObject != null) {
                        Device device = wInfo.getDevice();
                        if (device != null) {
                            // The local device stores previewType minus 2 (for example 3 becomes
                            // 1), while the cloud copy below stores previewType unchanged.
                            device.setPreviewType(previewType - 2);
                            device.setPlaybackType(playbackType);
                            device.setVideoPlayStreamSize(streamSize);
                            // For ids of 1000000 and above, the getCloudDevice copy is updated
                            // with the same values.
                            if (device.getId() >= 1000000) {
                                device.getCloudDevice().setPreviewType(previewType);
                                device.getCloudDevice().setPlaybackType(playbackType);
                                device.getCloudDevice().setVideoPlayStreamSize(streamSize);
                            }
                            ((Hashtable) wInfo.getWindowParams().get(wInfo.getChannelInfo().winIndex)).put("deviceInfo", device);
                        }
                    }
                    previewDispatcher.applyStreamType(wInfo.getChannelInfo().getWinIndex(), previewType, dynamic_codec, autoDynamicCodec);
                }
            }
        }
    }

    public void resetWindowState(int windowId,boolean isPlay) {
        int curWindowId = playManager.getSelectedWindowIndex();
    }

    /**
     * Like startTalk, but it matches the channel as well: tid is compared case-insensitively with
     * the channel index as text. No cached device data is changed.
     */
    @Override
    public void startTalkWithParams(String wid, String tid, int respType, int targetApp, int playbackType, boolean dynamic_codec) {
        final boolean autoDynamicCodec = false;
        List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (wInfoList != null && wInfoList.size() > 0) {
            for (WindowInfo wInfo : wInfoList) {
                Camera cInfoObject = wInfo.getChannelInfo().cameraParam;
                if (cInfoObject != null &&
                        (cInfoObject instanceof DirectRTCamera ||
                                cInfoObject instanceof RTSPRTCamera ||
                                cInfoObject instanceof HttpRTCamera)) {
                    if (!wid.equalsIgnoreCase(wInfo.getDeviceId()))
                        continue;
                    if (!tid.equalsIgnoreCase(String.valueOf(wInfo.getChannelIndex())))
                        continue;
                    // 过滤局域网直连通道
                    if (cInfoObject instanceof DirectRTCamera && PlayHelper.isDirectPreviewChannel(wInfo.getChannelInfo())) {
                        continue;
                    }
                    // respType is passed where startTalk passes previewType. autoDynamicCodec is
                    // always false.
                    previewDispatcher.applyStreamType(wInfo.getChannelInfo().getWinIndex(), respType, dynamic_codec, autoDynamicCodec);
                }
            }
        }
    }

    /**
     * Applies a received key to matching direct real-time windows whose stream has not yet played.
     */
    @Override
    public void onVideoKeyEvent(VKEvent vkEvent) {
        LogHelper.d("dmssopt", "LivePreviewManager, receive vkevent: " + vkEvent.toString(), null);
        if (vkEvent.getVk().equals("")) {
            return;
        }
        if ("getcapsbutclosed".equals(vkEvent.getVk())) {
            return;
        }

        List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        for (WindowInfo windowInfo : wInfoList) {
            int winIndex = windowInfo.getChannelInfo().getWinIndex();
            // Windows whose stream has already played need no key and are skipped.
            if (playManager.isStreamPlayed(winIndex)) {
                continue;
            }
            boolean isCurrentPage = isInCurrentPage(winIndex);
            Camera cInfoObject = windowInfo.getChannelInfo().cameraParam;
            if (!windowInfo.getDeviceId().equalsIgnoreCase(String.valueOf(vkEvent.getDid()))) {
                continue;
            }
            if (cInfoObject instanceof DirectRTCamera) {
                if ("getcapsbutclosed".equals(vkEvent.getVk()) || TextUtils.isEmpty(vkEvent.getVk())) {
                    updateWindowInfo(windowInfo, "", isCurrentPage);
                } else {
                    // A window that is playing on the current page gets the key at once through
                    // setEncryptKey. If its stream then reports played, the window info update is
                    // skipped.
                    int status = playManager.getPlayerStatus(winIndex);
                    if (isCurrentPage && status == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
                        playManager.setEncryptKey(winIndex, vkEvent.getVk());
                        if (playManager.isStreamPlayed(winIndex)) {
                            continue;
                        }
                    }
                    // Every other case stores the key in the window info, together with whether
                    // the window is on the current page.
                    updateWindowInfo(windowInfo,vkEvent.getVk(),isCurrentPage);
                }
            }
        }
    }

    /**
     * Acts on the selected window only, and only when it supports PTZ spin. isSpinStop picks
     * stopSpin over startSpin.
     */
    public void spinPtz(PTZDispatcher.SpinType controlCmd, boolean isClick, boolean isSpinStop) {
        final int windowId = playManager.getSelectedWindowIndex();
        if (PlayFeatureSupport.supportsPtzSpin(getWindowInfo(windowId))) {
            if (isSpinStop) {
                ptzDispatcher.stopSpin(windowId, controlCmd);
            } else {
                ptzDispatcher.startSpin(windowId, controlCmd, isClick);
            }
        }
    }

    @Override
    public void onTalkStateChanged(int talkState) {
        // Audio is released before the device talk starts, so playback sound and talk do not run
        // together.
        releaseWindow();
        talkDispatcher.startDeviceTalk(talkState);
    }

    @Override
    public void clearWindows() {
        // After the base clear, talk is stopped and the selected window's fish-eye view is reset.
        // The window is then re-selected so the view shows its device name again.
        super.clearWindows();
        stopTalk();
        resetFishEye(getSelectedIndex());
        selectWindow(getSelectedIndex());
    }

    /**
     * Windows that support zoom focus send a request to the model. The handler shows a limit toast
     * when the device reports the edge for the requested direction. Other windows fall back to a
     * PTZ zoom command.
     */
    public void zoom(PTZDispatcher.ZoomType zoomCmd, String zoomVal, boolean startDrag, boolean isClick) {
        WindowInfo selectedWindow = getWindowInfo(getSelectedIndex());

        final boolean supportWaterFall = PlayFeatureSupport.supportsPtzZoomFocus(selectedWindow);
        if (supportWaterFall) {
            String method = null;
            // Any other zoom type leaves method null.
            switch (zoomCmd) {
                case zoom_small:
                    method = "small";
                    break;
                case zoom_large:
                    method = "large";
                    break;
                case zoom_cover:
                    method = "cover";
                    break;
            }
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    switch (msg.what) {
                        case 1:
                            Bundle b = msg.getData();
                            String isZoomValid = b.getString("ZoomFocus", "-1");//0：屏幕太空了，1：再大就不清楚了

                            // Accepts both integer and decimal text, because the value may come
                            // back as "0" or "0.0". The default "-1" matches neither case, so no
                            // toast is shown.
                            if (("0".equals(isZoomValid) || "0.0".equals(isZoomValid)) && zoomCmd == PTZDispatcher.ZoomType.zoom_small) {
                                mView.get().showToastInfo(StringRes2.zoomMinReached);
                            } else if (("1".equals(isZoomValid) || "1.0".equals(isZoomValid)) && zoomCmd == PTZDispatcher.ZoomType.zoom_large) {
                                mView.get().showToastInfo(StringRes2.zoomMaxReached);
                            }
                            break;
                        default:
                            // Any result other than 1 shows the generic error tip for the code in
                            // arg1.
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, ""));
                            break;
                    }
                }
            };
            model.captureSnapshot(selectedWindow, method, zoomVal, handler);
        } else if (selectedWindow != null){
            PTZDispatcher.PtzOperationType ptzCmd = null;
            // Maps zoom_large to zoomout and zoom_small to zoomin. zoom_cover has no PTZ mapping,
            // so nothing is sent.
            if (zoomCmd == PTZDispatcher.ZoomType.zoom_large) {
                ptzCmd = PTZDispatcher.PtzOperationType.zoomout;
            }
            else if (zoomCmd == PTZDispatcher.ZoomType.zoom_small) {
                ptzCmd = PTZDispatcher.PtzOperationType.zoomin;
            }
            if (ptzCmd != null)
                ptzDispatcher.sendPtzCommand(getSelectedIndex(), ptzCmd, isClick, startDrag);
        }
    }

    /**
     * For each window showing channel channelIndex of device wid, this renames the cached channel
     * to chanName. The cloud copy is renamed for ids of 1000000 and above.
     */
    @Override
    public void onTalkError(String wid, int channelIndex, String chanName) {
        wid = String.valueOf(wid);
        List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (wInfoList != null && wInfoList.size() > 0) {
            for (WindowInfo wInfo : wInfoList) {
                if (!wid.equalsIgnoreCase(wInfo.getDeviceId()))
                    continue;
                if (channelIndex != wInfo.getChannelIndex())
                    continue;
                Channel channel = wInfo.getChannel();
                if (channel != null) {
                    channel.setName(chanName);
                    if (channel.getId() >= 1000000) {
                        channel.getChannelEntity().setName(chanName);
                    }
                    ((Hashtable) wInfo.getWindowParams().get(wInfo.getChannelInfo().winIndex)).put("channelInfo", channel);
                }
            }
        }

    }

    @Override
    public void stopWindow2(int windowId) {
        super.stopWindow2(windowId);
        // Resets the window view and clears its "waiting_preview" and "full_screen_guide" flags
        // after the base stop.
        getWindowView(windowId).setBackgroundByState(false);
        getWindowView(windowId).resetState();
        playManager.addWindowFlag(windowId, "waiting_preview", Boolean.FALSE);
        playManager.addWindowFlag(windowId, "full_screen_guide", null);
        // -1 means no talk is bound to a window. Talk is stopped only when it belongs to the
        // window being stopped.
        if(talkDispatcher.getWindowIndex()!=-1 && windowId== talkDispatcher.getWindowIndex())
            stopTalk();
    }

    /**
     * Returns at once unless the window is in PTZ mode. It then turns PTZ off for the selected
     * window and switches the mode back to common.
     */
    public void exitPtzMode() {
        PlayHelper.WindowMode mode = getWindowMode();
        if (mode != PlayHelper.WindowMode.ptz)
            return;
        int index = playManager.getSelectedWindowIndex();
        playManager.setPTZEnable(index, false);
        setWindowMode(PlayHelper.WindowMode.common);
        // In a multi-window split the selected window is resumed. With a single split it is left
        // as is.
        if (!isSingleSplit) {
            playManager.resumeWindow(index);
        }

    }

    @Override
    protected void onCameraPlayed(int index) {
    }

    /**
     * Each channel id is offset by 1000000, so id 5 becomes 1000005. A null channel list gives an
     * empty result.
     */
    public List<Integer> getChannelIds(String deviceSn) {
        List<Integer> channelIds = new ArrayList<>();
        List<ChannelEntity> channels = model.getChannelsBySn(deviceSn);
        if (channels != null) {
            for (ChannelEntity channel : channels) {
                channelIds.add(channel.getId() + 1000000);
            }
        }

        return  channelIds;
    }

    @Override
    protected void refreshPlayView() {

    }

    /**
     * Maps the manager's raw split count to the enum: 1, 4, 9 and 16 map directly. Any other count
     * gives four, and a missing manager gives one.
     */
    public PlayHelper.SpliteMode getSpliteMode() {
        if (playManager == null) {
            return PlayHelper.SpliteMode.one;
        }

        int mode = playManager.getSplitMode();
        PlayHelper.SpliteMode splite_mode = PlayHelper.SpliteMode.four;
        switch (mode) {
            case 1:
                splite_mode = PlayHelper.SpliteMode.one;
                break;
            case 4:
                splite_mode = PlayHelper.SpliteMode.four;
                break;
            case 9:
                splite_mode = PlayHelper.SpliteMode.nine;
                break;
            case 16:
                splite_mode = PlayHelper.SpliteMode.sixteen;
                break;
        }
        return splite_mode;
    }

    /**
     * Code 2000 enables the controls and shows the success tip. Code 2001 disables them and shows
     * the failure tip. Any other code only disables the controls.
     */
    @Override
    protected void onRecordResult(int statusCode) {
        switch (statusCode) {
            case 2000:
                mView.get().setControlsEnabled(true);
                mView.get().showTopToastInfo(StringRes2.recordSuccessTip, 20000);
                break;
            case 2001:
                mView.get().setControlsEnabled(false);
                mView.get().showTopToastInfo(StringRes2.recordFailedTip, 20000);
                break;
            default:
                mView.get().setControlsEnabled(false);
                break;
        }
    }

    /**
     * 得到当前的播放所设置的码流
     */
    public int getPlayStreamType() {
        // With no manager, or when the selected window is not playing, the main stream type is
        // returned.
        if(playManager==null) {
            return StreamDispatcher.mainStreamType;
        }

        int index = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(index)) {
            return StreamDispatcher.mainStreamType;
        }
        // Checks the window without a toast, then asks the stream dispatcher for the type that
        // matches the result.
        boolean sd_card = checkSupportedWithToast(index,false);
        return previewDispatcher.getStreamType3(index, sd_card);

    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Gives the opposite layout to the current one: split 1 gives four, split 4 gives one, and any
     * other split gives four.
     */
    public PlayHelper.SpliteMode getDefaultSpliteMode() {
        int mode = playManager.getSplitMode();
        if (mode == 1) {
            return PlayHelper.SpliteMode.four;
        }
        else if (mode == 4) {
            return PlayHelper.SpliteMode.one;
        } else {
            return PlayHelper.SpliteMode.four;
        }
    }

    /**
     * Returns the select end time
     */
    public Date getPBEndDate() {
        // Uses the selected window's stored end date. Without one it falls back to defaultEndDate,
        // which is null before initPlaybackTime.
        if (endDates.containsKey(getSelectedIndex())) {
            return endDates.get(getSelectedIndex());
        }
        return defaultEndDate;
    }

    /**
     * Returns the select start time
     */
    public Date getPBStartDate() {
        // Same lookup as getPBEndDate, against startDates and defaultStartDate.
        if (startDates.containsKey(getSelectedIndex())) {
            return startDates.get(getSelectedIndex());
        }
        return defaultStartDate;
    }

    @Override
    public void setDeviceName5(String deviceSn) {
        // After the base update, a running talk is stopped with stopTalk4(true) when its talk
        // window id, as text, matches deviceSn.
        super.setDeviceName5(deviceSn);

        if (deviceSn.equalsIgnoreCase(String.valueOf(talkDispatcher.getTalkWindowId()))
                && talkDispatcher.isTalking()) {
            talkDispatcher.stopTalk4(true);
        }
    }

    /**
     * PlayConstants.invalidValue stands for the selected window. The stored "date_recordtype" flag
     * is used only while the window is playing. Otherwise a new value is built from
     * defaultStartDate and recordType.
     */
    public PBExtandInfo getPbExtandInfo(int winIndex) {
        if (winIndex == PlayConstants.invalidValue) {
            winIndex = getSelectedIndex();
        }

        PBExtandInfo pbExtandInfo = (PBExtandInfo) playManager.getWindowFlag(winIndex, "date_recordtype");
        if (!isWindowPlaying(winIndex) || pbExtandInfo == null) {
            pbExtandInfo = new PBExtandInfo(defaultStartDate, recordType);
        }

        return pbExtandInfo;
    }

    @Override
    public void selectWindow(int index) {
        // The presenter-level device takes precedence. The window's own device is looked up only
        // when that field is null.
        if(device!=null) {
            mView.get().onPtzMessage(device.getDeviceName());
        } else {
            final WindowInfo window = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(index));
            if (window != null) {
               final Device device = PlayHelper.getDevice(window);
                if (device != null) {
                    mView.get().onPtzMessage(device.getDeviceName());
                    // For ids of 1000000 and above, PTZ controls are enabled only when the cloud
                    // record's online text equals "true", ignoring case.
                    if (device.getId() >= 1000000)
                        mView.get().setPtzEnabled("true".equalsIgnoreCase(device.getCloudDevice().getIsOnline()));
                    return;
                }
            }
            // No window or no device clears the name shown for the window.
            mView.get().onPtzMessage("");
        }
    }

    @Override
    public void stopWindow(int index) {
        // Talk is stopped before the base stop, so it never outlives the window.
        stopTalk();
        super.stopWindow(index);
    }

    public PlayHelper.PlayMode getPlayMode(int windowIndex) {
        return playModes.get(windowIndex);
    }

    /**
     * invalidValue stands for the selected window. A cached choice wins. Dual-eye or VQS windows
     * with no choice get "720p", which is also cached. Other windows, or a missing window, get ""
     * and nothing is cached.
     */
    public String getStreamType(int windowIndex) {
        String streamType = "";
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }

        WindowInfo windowInfo = getWindowInfo(windowIndex);
        if (windowInfo != null) {
            String key = windowInfo.getDeviceSn() + windowInfo.getChannelId();
            if (streamTypes.containsKey(key)) {
                return streamTypes.get(key);
            } else if(PlayFeatureSupport.isDualEyeOrVqs(windowInfo)) {
                streamTypes.put(key, "720p");
                streamType = "720p";
            }
        }

        return streamType;
    }

    public StreamSwitchWindow createPopupWindow(Context context, Device device, int streamType, int channelIndex, View anchorView) {
        // In pad mode a loading dialog is shown before the popup opens.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            mView.get().showProgressDialog(StringRes2.loading, false);
        }

        StreamSwitchWindow switchStreamWindow  = new StreamSwitchWindow(context, device, streamType, channelIndex, anchorView);
        switchStreamWindow.setListener(new StreamSwitchWindow.Listener() {
        });
        switchStreamWindow.show();
        return  switchStreamWindow;
    }

    public int getTalkChannel() {
        return talkDispatcher.getTalkWindowId();
    }

    public void showDeviceInfo() {
        if(device!=null) {
            // The presenter-level device is shown with channel index 0, not a window's channel.
            mView.get().onDeviceChanged(device, 0);
        } else {
            final WindowInfo window = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(getSelectedIndex()));
            if (window != null) {
                Device device = PlayHelper.getDevice(window);
                if (device != null) {
                    // For ids of 1000000 and above, the cloud device is converted with toDevice
                    // before it is shown.
                    Device hDevice = device.getId() >= 1000000 ? device.getCloudDevice().toDevice() : device;
                    mView.get().onDeviceChanged(hDevice, window.getChannelIndex());
                }
            }
        }
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public void setCurrentWindow(int winIndex) {
        playManager.maximizeWindow(winIndex);
    }

    @Override
    public void initPlayManager(int winCount, int visibleWinCount, PlayWindow playWin) {
        // The base setup runs first so playManager and streamManager exist. All four dispatchers
        // then share them, and each call replaces the previous dispatchers.
        super.initPlayManager(winCount, visibleWinCount, playWin);

        talkDispatcher = new TalkDispatcher(mView, model, playManager, streamManager, this);
        previewDispatcher = new StreamDispatcher(mView, model, playManager, streamManager, this);
        ptzDispatcher = new PTZDispatcher(mView, (WindowDataStore)model, playManager, streamManager, this);
        recordDispatcher = new RecordDispatcher(mView, model, playManager, streamManager, this);
    }

    public void showPlayList(String title, boolean isDevice) {
        // In settings mode, a non-device request shows the device info instead of the list.
        if(showSettings && !isDevice) {
            showDeviceInfo();
        } else {
            ArrayList<Integer> channelIndexList = new ArrayList<>();
            List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
            if (wInfoList != null && wInfoList.size() > 0) {
                for (WindowInfo info : wInfoList) {
                    // getChannelId is parsed with Integer.parseInt, so a non-numeric id throws
                    // NumberFormatException.
                    channelIndexList.add(Integer.parseInt(info.getChannelId()));
                }
            }
            // The view receives the list even when no window has a channel.
            mView.get().onWindowListUpdate(channelIndexList, title);
        }
    }

    public void playChannel(final int index, final int channelId) {
        LogUtil.d("playplay   1");
        // invalidValue stands for the selected window. Play parameters are built from that
        // window's position with a one-element id list.
        int curIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        List<Integer> channelIdList = new ArrayList<>();
        channelIdList.add(channelId);
        PlayWindowSnapshot windowSnapshot = PlayHelper.getRtPlayParams(context, playManager.getWindowPosition(curIndex), playManager, channelIdList);
        // A null snapshot means no parameters could be built, and nothing is played.
        if (windowSnapshot != null) {
            setWindowCallback(curIndex, windowSnapshot);
        }
    }

    public void playChannels(final int index, List<Integer> channelIds) {
        int curIndex = index == PlayConstants.invalidValue ? playManager.getSelectedWindowIndex() : index;
        PlayWindowSnapshot windowSnapshot = PlayHelper.getRtPlayParams(context, playManager.getWindowPosition(curIndex), playManager, channelIds);
        if (windowSnapshot != null) {
            setWindowCallback(curIndex, windowSnapshot);
        }
    }

    public void playSelectedChannels(List<Integer> channelIds) {
        // Starts from position 0 and plays the whole snapshot, not a single window.
        PlayWindowSnapshot windowSnapshot = PlayHelper.getRtPlayParams(context, 0, playManager, channelIds);
        if (windowSnapshot != null) {
            playSnapshot(windowSnapshot);
        }
    }

    public void togglePlay() {
        // A playing window is stopped. Otherwise play starts unless a request for the selected
        // window is already in flight, which prevents duplicate requests.
        if (isPlaying()) {
            stopWindow(PlayConstants.invalidValue);
        } else {
            int curIndex = playManager.getSelectedWindowIndex();
            if (playManager.getPlayerStatus(curIndex) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                playWindow2(PlayConstants.invalidValue);
            }
        }
    }

    public void onPtzButtonClick() {
        int index = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(index)) {
            return;
        }

        // Needs a playing window. ptzCloseAction is posted before PTZ mode is checked.
        Camera cInfoObject = playManager.getWindowChannelInfo(index).cameraParam;
        PlayHelper.postEvent(ActionEvent.ptzCloseAction);
        // Already in PTZ mode, the view is told the window is ready. Otherwise the PTZ window
        // opens for the selected channel's camera.
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            mView.get().onPlayReady();
        } else {
            ptzDispatcher.openPtzWindow(index, true, cInfoObject);
        }
    }

    public void ptzOperate(PTZDispatcher.PtzOperationType opCmd, int dragState, boolean isForce) {
        int winIndex = playManager.getSelectedWindowIndex();
        // The toast-free support check decides the sd_card argument the PTZ dispatcher receives
        // with the operation.
        boolean sd_card = checkSupportedWithToast(winIndex,false);
        ptzDispatcher.updateOperation(winIndex, opCmd, sd_card, dragState, isForce);
    }

    /**
     * Runs only when the selected window supports dormant location. On success the handler reports
     * the "DormantLocationStatus" flag.
     */
    public void queryDormantLocation() {
        final WindowInfo selectedWindow = getWindowInfo(getSelectedIndex());
        if (PlayFeatureSupport.supportsDormantLocation(selectedWindow)) {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    switch (msg.what) {
                        case 1:
                            Bundle b = msg.getData();
                            boolean isDormant = b.getBoolean("DormantLocationStatus");
                            mView.get().onPtzStateChanged(selectedWindow.getChannelInfo().winIndex,
                                    isDormant);
                            break;
                        default:
                            // On failure the window is reported as not dormant, and the error tip
                            // is shown.
                            mView.get().onPtzStateChanged(selectedWindow.getChannelInfo().winIndex,
                                    false);
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, ""));
                            break;
                    }
                }
            };
            model.stopTalk(selectedWindow, handler);
        }
    }

    public void requestPtzLock() {
        final WindowInfo selectedWindow = getWindowInfo(getSelectedIndex());
        // Runs only when PTZ lock is supported. On success the handler reports the "PtzLockStatus"
        // flag, with false as the third argument.
        if (PlayFeatureSupport.supportsPtzLock(selectedWindow)) {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    switch (msg.what) {
                        case 1:
                            Bundle b = msg.getData();
                            boolean isLocked = b.getBoolean("PtzLockStatus");
                            mView.get().onWindowAlarm(selectedWindow.getChannelInfo().winIndex,
                                    isLocked, false);
                            break;
                        default:
                            // On failure the window is reported as locked, and the error tip is
                            // shown.
                            mView.get().onWindowAlarm(selectedWindow.getChannelInfo().winIndex, true, false);
                            mView.get().showToastInfo(
                                    UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, ""));
                            break;
                    }
                }
            };
            model.stopPlay(selectedWindow, handler);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // A null bundle leaves both flags unchanged. A missing key reads as false.
        if (bundle != null) {
            showSettings = bundle.getBoolean("play_show_settings", false);
            fromPlayActivity = bundle.getBoolean("from_playactivity", false);
        }
    }

    public void tryPlayback(int index, int streamType) {
        int curIndex = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(curIndex)) {
            return;
        }

        final boolean supportForceStream =
                checkSupportedWithToast(curIndex, true);
        if (!supportForceStream && isPlaying() && !PlayHelper.isDirectPreviewChannel(playManager.getWindowChannelInfo(curIndex))) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            Device device = PlayHelper.getDevice(PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(curIndex)));
        }

    }

    public void resetWindowMode(int index) {
        if (playManager != null) {
            // Does nothing when the manager is not yet created.
            playManager.setPlayCacheMode(index, PlayHelper.playCacheMode);
        }
    }

    public void onPtzLimitStatus(int index, PtzLimitStatusInfo ptzLimitStatus) {
        // PTZ limit, location and spin reports for windows other than the selected one are
        // dropped.
        if (index != getSelectedIndex()) {
            return;
        }

        ptzDispatcher.handlePtzLimitStatus(index, ptzLimitStatus);
    }

    public void onPtzLocation(int index, PtzLocationInfo ptzLocation) {
        if (index != getSelectedIndex()) {
            return;
        }

        ptzDispatcher.handlePtzLocation(index, ptzLocation);
    }

    public void onPtzSpin(int index, PtzSpinInfo ptzSpinInfo) {
        if (index != getSelectedIndex()) {
            return;
        }

        ptzDispatcher.handlePtzSpinInfo(index, ptzSpinInfo);
    }

    /**
     * invalidValue stands for the selected window. The key matches getStreamType's key. A missing
     * window stores nothing.
     */
    public void setStreamType(int windowIndex, String streamType) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = playManager.getSelectedWindowIndex();
        }
        WindowInfo windowInfo = getWindowInfo(windowIndex);
        if (windowInfo != null) {
            String key = windowInfo.getDeviceSn() + windowInfo.getChannelId();
            streamTypes.put(key, streamType);
        }
    }

    /**
     * seekTime is sent to the player, and timeOffset, in seconds, moves the stored "winCell"
     * progress. Example: a cell date of 1,000,000,000,000 ms and an offset of 30 give position
     * 1,000,000,030.
     */
    public void seekPlayback(long seekTime, long timeOffset) {
        LogUtil.d("pbopt", "seeking time:" + seekTime);
        int windowIndex = playManager.getSelectedWindowIndex();
        if (!isWindowPlaying(windowIndex)) {
            LogUtil.d("pbopt", "seeking time:    step1");
            return;
        }

        PlaybackState cell = (PlaybackState) playManager.getWindowFlag(windowIndex, "winCell");
        if (cell != null) {
            long time = cell.getDate().getTime() / 1000 + timeOffset;
            cell.setProgress(timeOffset);
            cell.setPosition(time);
            LogUtil.d("pbopt", "seekTime:" + time+"--time:"+seekTime+"--cell.getStartDate().getTime():"+cell.getDate().getTime());

        }

        // The status is read before playWindow2 and seekToTime. This lets a window that was paused
        // be resumed after the seek.
        int status = playManager.getPlayerStatus(windowIndex);
        playWindow2(windowIndex);
        seekToTime(windowIndex,seekTime);

        if (status == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            LogUtil.d("pbopt", "seeking time:    step3");
            playManager.resumePlay(windowIndex);
        }
        // The view is told the window is playing whatever its status was before.
        mView.get().onPtzPosition(windowIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

    public void initPlaybackTime(Date date, PBRecordType recordTypes) {
        // Takes the begin and end of date's day in local time and converts them to the device time
        // zone. The result is stored both as the defaults and for the selected window.
        defaultStartDate = TimeUtils.localToDevice(TimeUtils.getBeginDate(date), timeZone);
        defaultEndDate = TimeUtils.localToDevice(TimeUtils.getEndDate(date), timeZone);
        startDates.put(getSelectedIndex(), defaultStartDate);
        endDates.put(getSelectedIndex(), defaultEndDate);
        LogUtil.d("initTimeByTimezone mPBDefaultStartDate:" + defaultStartDate.getTime() + "     mPBDefaultEndDate:" + defaultEndDate.getTime());
        recordType = recordTypes;
    }

    /**
     * Runs only when the selected window supports dormant location. A progress dialog stays up
     * until any response arrives.
     */
    public void setDormantLocation(final boolean isDormantLocation) {
        final int index = getSelectedIndex();
        final WindowInfo selectedWindow = getWindowInfo(index);

        final boolean supportDormantLocation = PlayFeatureSupport.supportsDormantLocation(selectedWindow);
        if (supportDormantLocation) {
            mView.get().showProgressDialog("", false);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            // Success reports the requested state, not a value read back from the
                            // device.
                            mView.get().onPtzStateChanged(selectedWindow.getChannelInfo().winIndex, isDormantLocation);
                            break;
                        default:
                            // Error code 90051 gets its own message dialog. Every other code gets
                            // the generic error tip.
                            if (msg.arg1 == 90051) {
                                mView.get().showMessage(BasePlayPresenter2.this.context.getString(StringRes2.dormantLocationErrorTip));
                            } else {
                                mView.get().showToastInfo(
                                        UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, ""));
                            }
                            break;
                    }
                }
            };
            model.toggleAudio(selectedWindow, isDormantLocation, handler);
        }
    }

    public void setFishEyeCorrectMode(int presetType, int presetId) {
        final int index = playManager.getSelectedWindowIndex();
        selectFishEyeMode(index, presetType, presetId);
    }

    /**
     * Renames device wid in every window that shows it, including the cloud copy for ids of
     * 1000000 and above. The device is written back under "deviceInfo".
     */
    @Override
    public void onGroupSelected(String wid, String devName) {
        wid = String.valueOf(wid);
        List<WindowInfo> wInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowChannels());
        if (wInfoList != null && wInfoList.size() > 0) {
            for (WindowInfo wInfo : wInfoList) {
                if (!wid.equalsIgnoreCase(wInfo.getDeviceId()))
                    continue;
                Device device = wInfo.getDevice();
                if (device != null) {
                    device.setDeviceName(devName);
                    if (device.getId() >= 1000000) {
                        device.getCloudDevice().setDeviceName(devName);
                    }
                    ((Hashtable) wInfo.getWindowParams().get(wInfo.getChannelInfo().winIndex)).put("deviceInfo", device);
                }
            }
        }
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    /**
     * Sets the begin time on the window's camera chain, then passes the same camera object back to
     * the manager for winIndex.
     */
    public void setCameraBeginTime(WindowInfo windowInfo, int winIndex, long time) {
        Camera cInfoObject = windowInfo.getChannelInfo().cameraParam;
        setBeginTimeRecursive(cInfoObject, time);
        playManager.updateCameraInfo(winIndex, cInfoObject);
    }

    @Override
    protected void onWindowSwitch() {
        // Switching windows always ends a running talk.
        if(talkDispatcher.isTalking())
            talkDispatcher.stopTalk4(true);
    }

    @Override
    public boolean isTalking() {
        return talkDispatcher.isTalking();
    }

    /**
     * Same flow as setDormantLocation. Success reports the requested lock state, with true as the
     * third argument, unlike requestPtzLock.
     */
    public void setPtzLock(final boolean isLock) {
        final WindowInfo selectedWindow = getWindowInfo(getSelectedIndex());
        if (PlayFeatureSupport.supportsPtzLock(selectedWindow)) {
            mView.get().showProgressDialog("", false);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            mView.get().onWindowAlarm(selectedWindow.getChannelInfo().winIndex, isLock, true);
                            break;
                        default:
                            mView.get().showToastInfo(
                                    UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, ""));
                            break;
                    }
                }
            };
            model.toggleTalk(selectedWindow, isLock, handler);
        }
    }

    public void requestPlaybackState(int index) {
        int windowIndex = playManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(StringRes2.bindingTip, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // msg.obj is unboxed as a Long, so a null obj throws. 0 means success and shows
                // the success tip. Any other value shows the failure tip.
                if ((Long) msg.obj == 0) {
                    mView.get().showToastInfo(StringRes2.bindSuccessTip, 20000);
                } else {
                    mView.get().showToastInfo(StringRes2.bindFailedTip, 0);
                }
            }
        };
        // Binds the selected window together with the given index.
        model.bindWindowToPlayer(windowIndex, playManager, index, handler);
    }

    public void startTalk() {
        // Audio is released before talk starts. Talk then starts in channel mode with type talk.
        releaseWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, false, false);
    }

    /**
     * The talk button: a running talk stops, otherwise talk starts on the selected window.
     */
    public void toggleTalk(int windowIndex) {
        if (isTalking()) {
            stopTalk();
        } else {
            startTalk();
        }
    }

    @Override
    public void stopTalk() {
        // Checks for null, so it can be called before initPlayManager, as clearWindows and
        // stopWindow may do.
        if(talkDispatcher!=null && talkDispatcher.isTalking())
            talkDispatcher.stopTalk4(true);
    }

    public void updatePlaybackInfo(int winIndex, Date startDate, PBRecordType recordType, boolean force, boolean directSeek) {
        // invalidValue stands for the selected window.
        if (winIndex == PlayConstants.invalidValue) {
            winIndex = getSelectedIndex();
        }

        // Record type and date are stored only while the window plays. startPlayback below is
        // called in either case.
        if (isWindowPlaying(winIndex)) {
            if (recordType == null) {
                recordType = this.recordType;
            }

            // Special devices force a fixed record type with value -1, and it also replaces the
            // default recordType.
            if (isSpecialDevice(winIndex)) {
                this.recordType = new PBRecordType(context.getString(StringRes2.fixedRecordTypeName), -1);
                recordType = this.recordType;
            }

            PBExtandInfo pbExtandInfo = new PBExtandInfo(startDate, recordType);
            // getPbExtandInfo and fetchDeviceRecords read this flag back.
            playManager.addWindowFlag(winIndex, "date_recordtype", pbExtandInfo);
        }

        startPlayback(winIndex, startDate, recordType, force, directSeek);
    }

    protected abstract void startPlayback(int winIndex, Date pbStartTime, PBRecordType recordType, boolean force, boolean directSeek);

    public void setSpeedLevel(int speedLevel) {
        int winIndex = playManager.getSelectedWindowIndex();
        // The image adjust mode (mirror, flip, rotation) is sent only while playing.
        if (isPlaying()) {
            secondaryDispatcher.requestImageConfig(winIndex, speedLevel);
        }
    }

    public void setSyncPlayMode(SyncPlayMode syncPlayMode) {
        // Passes no owner cell mode and -1 as seekMillis.
        setSyncPlayModeWithCell(syncPlayMode, null);
    }


    public void setSyncPlayModeWithCell(SyncPlayMode syncPlayMode, CellWindowMode ownerCellMode) {
        applySyncPlayMode(syncPlayMode, ownerCellMode, -1);
    }

    public void applySyncPlayMode(SyncPlayMode syncPlayMode, CellWindowMode ownerCellMode, int seekMillis) {
        int windowIndex = playManager.getSelectedWindowIndex();
        final WindowInfo selectedWindow = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex));
        // Nothing happens when the selected window has no channel info.
        if (selectedWindow != null) {
            String deviceSn = selectedWindow.getDeviceSn();
            // The mode is saved under the serial only when one exists. It is still recorded and
            // applied below with an empty serial.
            if (!TextUtils.isEmpty(deviceSn)) {
                RouterProviders.getPlay().saveDoubleCameraPlayMode(deviceSn, syncPlayMode);
            }
            syncPlayModes.put(getSelectedIndex(), syncPlayMode);
            playManager.applySyncPlayMode(deviceSn, syncPlayMode, ownerCellMode, seekMillis);
            mView.get().onSyncModeChanged(syncPlayMode);
        }
    }

    @Override
    public void setTalkVolume(int volume) {
        int winIndex = playManager.getSelectedWindowIndex();

        if (!isWindowPlaying(winIndex)) {
            return;
        }
            boolean sd_card = checkSupportedWithToast(winIndex,false);
            previewDispatcher.switchStreamType(sd_card,volume);
    }

    /**
     * A fixed (frozen) window layout: the user cannot drag or re-split the windows.
     */
    public void setWindowFixed(boolean fixed) {
        // Does nothing before the manager exists.
        if (this.playManager != null) {
            this.playManager.setFreezeMode(fixed);
        }
    }

    public void releaseWindow() {
        // -1 means no window was selected before. Otherwise that window's audio is closed and the
        // PTZ view is reset before all audio closes.
        if (lastSelectedIndex != -1) {
            playManager.closeAudio(lastSelectedIndex);
            mView.get().onPtzReset();
        }
        playManager.closeAllAudio();
    }

}
