/*
 * Abstract presenter base for a multi-window video screen. It handles live preview, playback,
 * two-way talk, PTZ control and record fetching for the windows held by the inherited
 * windowManager. init must run first: it builds four dispatchers that share the view, model,
 * windowManager and playCallback, and most actions are then routed to one of them for the selected
 * window. Per-window state lives in maps keyed by window index, plus extras stored on the window
 * manager. Devices and channels whose id is at least 1000000 also carry a cloud mirror object, and
 * it is updated alongside them. Asynchronous device queries reply through DHBaseHandler callbacks,
 * where msg.what == 1 means success and msg.arg1 carries the error code.
 */
package com.mm.android.playmodule.mvp.presenter;

import app.play.view.SyncPlayView;

import app.play.view.TalkPlayPresenter;

import ptz.control.DeviceRepository;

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
import com.mm.android.playmodule.dipatcher.PlayDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.TalkDispatcher;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayTarget;
import com.mm.android.playmodule.helper.WindowCapabilities;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLocationInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzSpinInfo;
import com.fendarel.AppRouter;
import com.ralrevel.common.SyncPlayMode;

import playres.StringRes2;
import playevent.ModuleEvent;
import playcell.PlaybackCell;
import playpopup.DeviceSelectPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class PlayBasePresenter<T extends SyncPlayView, M extends DeviceRepository> extends AbstractPlayPresenter2<T, M> implements TalkPlayPresenter {
    protected TalkDispatcher talkDispatcher;
    protected StreamDispatcher playDispatcher;
    protected PTZDispatcher ptzDispatcher;
    PlayDispatcher recordDispatcher;
    protected Device device;
    protected int playIndex;
    protected boolean showSettings = false;
    protected boolean fromPlayActivity;
    /**
     * Day start in device time, set by initTimeByTimezone. It is the fallback for getStartDate and
     * getPlaybackInfo and stays null until that call.
     */
    private Date defaultStartDate;
    private Date defaultEndDate;
    protected PBRecordType recordType;
    /**
     * Play mode per window index. The constructor seeds only window 0, so getPlayMode returns null
     * for any other window nothing has stored.
     */
    protected Map<Integer, PlayHelper.PlayMode> playModes = new HashMap<>();
    /**
     * Start and end dates per window index. initTimeByTimezone fills them, and only for the window
     * selected at that moment.
     */
    protected Map<Integer, Date> startDates = new HashMap<>();
    protected Map<Integer, Date> endDates = new HashMap<>();
    /**
     * Resolution cache keyed by device serial number joined to the channel id text, for example
     * serial "X" and channel "2" give key "X2". getResolution and setResolution both use this key.
     */
    protected Map<String, String> resolutions = new HashMap<>();

    /**
     * Starts in preview mode both presenter-wide and for window 0, so the first window has a play
     * mode before anything else runs.
     */
    public PlayBasePresenter(T view) {
        super(view);
        setPlayMode(PlayHelper.PlayMode.preview);
        playModes.put(0, PlayHelper.PlayMode.preview);
    }

    /**
     * Static bridge that lets the Runnables built in fetchRecordsAsync reach the private
     * fetchDeviceRecords on a given presenter.
     */
    static void fetchRecordsFor(PlayBasePresenter playBasePresenter, int windowIndex, final Date startDate, final Date endDate, int videoStreamType, int audioStreamType, boolean reload, TimeZone timeZone, boolean fetchWhole) {
        playBasePresenter.fetchDeviceRecords(windowIndex, startDate, endDate, videoStreamType, audioStreamType, reload, timeZone, fetchWhole);
    }

    /**
     * Splits one record query into several recordDispatcher requests so that part of the timeline
     * can come back early. Every request still passes the full endDate and the shared flags.
     * Afterwards the window's playback info is re-applied.
     */
    private void fetchDeviceRecords(final int windowIndex, final Date startDate, final Date endDate, final int videoStreamType, final int audioStreamType, final boolean reload, final TimeZone timeZone, final boolean fetchWhole) {
        long startMillis = startDate.getTime();
        LogHelper.e("34944", "getDeviceRecords local start time" + new Date(startMillis), null);
        // When fetchWhole is set, one request covers the whole range and the slicing below is
        // skipped.
        if (!fetchWhole) {
            Date now = new Date();
            LogUtil.d("fetchDevRecords 1 " + now.toString());
            // Runs when "now" is not strictly between startDate and endDate, for example a past
            // day. The range is then fetched in six chronological slices at offsets 4, 8, 12, 16
            // and 20 from startDate, and the last slice always ends at endDate.
            if (now.getTime() <= startDate.getTime() || now.getTime() >= endDate.getTime()) {
                recordDispatcher.fetchRecords(windowIndex, startDate, TimeUtils.addDate(startDate, 10, 4), videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                recordDispatcher.fetchRecords(windowIndex, TimeUtils.addDate(startDate, 10, 4), TimeUtils.addDate(startDate, 10, 8), videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                recordDispatcher.fetchRecords(windowIndex, TimeUtils.addDate(startDate, 10, 8), TimeUtils.addDate(startDate, 10, 12), videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                recordDispatcher.fetchRecords(windowIndex, TimeUtils.addDate(startDate, 10, 12), TimeUtils.addDate(startDate, 10, 16), videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                recordDispatcher.fetchRecords(windowIndex, TimeUtils.addDate(startDate, 10, 16), TimeUtils.addDate(startDate, 10, 20), videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                recordDispatcher.fetchRecords(windowIndex, TimeUtils.addDate(startDate, 10, 20), endDate, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
            } else {
                LogUtil.d("fetchDevRecords 2");
                // 先获取当前时间附近的录像, 再获取其余时段
                Date recentStart = TimeUtils.addDate(now, 10, -1);
                // Fetches the stretch nearest "now" first. For example, with now = start+15 units,
                // recentStart = start+14 and splitDate = start+10, so the requests go out as
                // [start+14, end], then [start, start+10], then [start+10, start+14].
                if (recentStart.getTime() > startDate.getTime()) {
                    LogUtil.d("fetchDevRecords 3");
                    recordDispatcher.fetchRecords(windowIndex, recentStart, endDate, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                    // splitDate is recentStart minus 4 units. If it does not fall after startDate,
                    // the older part goes out as a single request instead.
                    Date splitDate = TimeUtils.addDate(recentStart, 10, -4);
                    if (splitDate.getTime() > startDate.getTime()) {
                        recordDispatcher.fetchRecords(windowIndex, startDate, splitDate, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                        recordDispatcher.fetchRecords(windowIndex, splitDate, recentStart, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                    } else {
                        recordDispatcher.fetchRecords(windowIndex, startDate, recentStart, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                    }
                } else {
                    // recentStart is at or before startDate, meaning "now" is very close to the
                    // range start, so a single request covers everything.
                    LogUtil.d("fetchDevRecords 4");
                    recordDispatcher.fetchRecords(windowIndex, startDate, endDate, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
                }
            }
        } else {
            recordDispatcher.fetchRecords(windowIndex, startDate, endDate, videoStreamType, audioStreamType, reload, fetchWhole, endDate, timeZone);
        }
        // getPlaybackInfo falls back to the default date and record type when the window is not
        // playing. refresh and autoPlay are both false, so this only updates the stored info and
        // calls the hook.
        PBExtandInfo playbackInfo = getPlaybackInfo(windowIndex);
        refreshPlaybackInfo(windowIndex, playbackInfo.getDate(), playbackInfo.getPbRecordType(), false, false);
    }

    /**
     * Writes the playback begin time into a camera and then, by recursion, into each child camera
     * until getChildCamera yields null. The long is cast to int, so only values within int range
     * arrive unchanged. Cloud playback cameras are left untouched.
     */
    private void setCameraBeginTime(Camera camera, long beginTime) {
        if (camera != null) {
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                if (cameraParam != null) {
                    // A null RTSP parameter object is skipped rather than written.
                    cameraParam.setNeedBeginTime((int) beginTime);
                }
            } else if (camera instanceof HttpPBCamera) {
                ((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int) beginTime);
            } else if (camera instanceof CloudPBCamera) {
            }
            setCameraBeginTime(camera.getChildCamera(), beginTime);
        }
    }

    @Override
    public void setStreamInfo(String id, int type, int streamType, int streamSize, boolean fromPlayerFrame) {
        String valueOf = String.valueOf(id);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(windowManager.getCells());
        Hashtable hashtable;
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera cameraParam = windowInfo.getPlayCell().cameraParam;
                // Matches only real-time cameras (direct, RTSP or HTTP) whose window device id
                // equals id, ignoring case. A direct camera is skipped when PlayHelper reports its
                // cell as restricted.
                if (cameraParam != null && ((((cameraParam instanceof DirectRTCamera) || (cameraParam instanceof RTSPRTCamera)) || (cameraParam instanceof HttpRTCamera)) && valueOf.equalsIgnoreCase(windowInfo.getDeviceId()) && (!(cameraParam instanceof DirectRTCamera) || !PlayHelper.isRestricted(windowInfo.getPlayCell())))) {
                    Device device = windowInfo.getDevice();
                    if (device != null) {
                        // The local device stores type - 2 while the cloud mirror below gets the
                        // raw type. For example, type 3 stores 1 locally and 3 in the cloud
                        // object.
                        device.setPreviewType(type - 2);
                        device.setPlaybackType(streamType);
                        device.setVideoPlayStreamSize(streamSize);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setPreviewType(type);
                            device.getCloudDevice().setPlaybackType(streamType);
                            device.getCloudDevice().setVideoPlayStreamSize(streamSize);
                        }
                        // Writes the updated device back into the window's extras table under
                        // "deviceInfo", so later reads of the extras see the new stream settings.
                        hashtable = (Hashtable) windowInfo.getExtras().get(windowInfo.getPlayCell().winIndex);
                        hashtable.put("deviceInfo", device);
                    }
                    // The stream switch happens for each matching window, even when it has no
                    // device object to update.
                    this.playDispatcher.switchStream(windowInfo.getPlayCell().getWinIndex(), type, fromPlayerFrame, false);
                }
            }
        }
    }

    @Override
    public void onVkEvent(VKEvent vkEvent) {
        LogHelper.d("dmssopt", "LivePreviewManager, receive vkevent: " + vkEvent.toString(), null);
        // Events with an empty vk or the "getcapsbutclosed" marker are dropped before any window
        // is examined.
        if (!vkEvent.getVk().equals("") && !"getcapsbutclosed".equals(vkEvent.getVk())) {
            for (WindowInfo windowInfo : PlayHelper.toWindowInfos(windowManager.getCells())) {
                int winIndex = windowInfo.getPlayCell().getWinIndex();
                // Idle windows are skipped. Only busy windows whose device id matches the event
                // and whose camera is a direct real-time camera are refreshed.
                if (!windowManager.isWindowIdle(winIndex)) {
                    boolean isWindowOnPage = isWindowOnPage(winIndex);
                    Camera cameraParam = windowInfo.getPlayCell().cameraParam;
                    if (windowInfo.getDeviceId().equalsIgnoreCase(String.valueOf(vkEvent.getDid())) && (cameraParam instanceof DirectRTCamera)) {
                        if (!"getcapsbutclosed".equals(vkEvent.getVk()) && !TextUtils.isEmpty(vkEvent.getVk())) {
                            int state = this.windowManager.getPlayState(winIndex);
                            // A window that is on the current page and playing receives the new vk
                            // through the window manager first. If that leaves the window idle,
                            // refreshVk is skipped for it.
                            if (isWindowOnPage && state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
                                this.windowManager.updateVk(winIndex, vkEvent.getVk());
                                if (this.windowManager.isWindowIdle(winIndex)) {
                                    continue;
                                }
                            }
                            refreshVk(windowInfo, vkEvent.getVk(), isWindowOnPage);
                            continue;
                        }
                        refreshVk(windowInfo, "", isWindowOnPage);
                    }
                }
            }
        }
    }

    public void refreshCurrentWindow(int videoAlarmCount, boolean refresh) {
        windowManager.getSelectedWinIndex();
    }

    @Override
    public void setTalkInfo(String deviceId, String code, int videoStreamType, int audioStreamType, int videoStreamSize, boolean fromPlayerFrame) {
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(windowManager.getCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                Camera cameraParam = windowInfo.getPlayCell().cameraParam;
                // Same window filter as setStreamInfo, plus the channel: code is compared,
                // ignoring case, with the window's channel index turned into text.
                if (cameraParam != null && ((((cameraParam instanceof DirectRTCamera) || (cameraParam instanceof RTSPRTCamera)) || (cameraParam instanceof HttpRTCamera)) && deviceId.equalsIgnoreCase(windowInfo.getDeviceId()) && code.equalsIgnoreCase(String.valueOf(windowInfo.getChannelIndex())) && (!(cameraParam instanceof DirectRTCamera) || !PlayHelper.isRestricted(windowInfo.getPlayCell())))) {
                    this.playDispatcher.switchStream(windowInfo.getPlayCell().getWinIndex(), videoStreamType, fromPlayerFrame, false);
                }
            }
        }
    }

    public void startPtzSpin(PTZDispatcher.SpinType spinType, boolean withSpeed, boolean withPoint) {
        int index = windowManager.getSelectedWinIndex();
        // Nothing happens unless the selected window supports spin. With withPoint set,
        // spinToPoint is used and withSpeed plays no part.
        if (WindowCapabilities.supportSpin(getWindowInfo(index))) {
            if (withPoint) {
                ptzDispatcher.spinToPoint(index, spinType);
            } else {
                ptzDispatcher.spin(index, spinType, withSpeed);
            }
        }

    }

    @Override
    public void setTalkIndex(int i) {
        // Existing windows are released before talk starts on window i.
        resetPlayWindows();
        talkDispatcher.talkOnWindow(i);
    }

    /**
     * Zooms the selected window in one of two ways. Windows with cloud zoom support go through the
     * model with a result handler. Any other non-null window uses the physical PTZ zoom of the
     * dispatcher.
     */
    public void zoomPtz(final PTZDispatcher.ZoomType type, String value, boolean withPoint, boolean isFlyDirectImp) {
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (WindowCapabilities.supportCloudZoom(windowInfo)) {
            DHBaseHandler startOperationHandler = new DHBaseHandler(mView) {

                @Override
                protected void handleBusiness(Message msg) {
                    // On success "ZoomFocus" reports the zoom position. "0" or "0.0" raises the
                    // minimum tip only when zooming small, "1" or "1.0" raises the maximum tip
                    // only when zooming large, and any other value shows nothing. A failure shows
                    // the tip for the error code in msg.arg1.
                    if (msg.what == 1) {
                        String string = msg.getData().getString("ZoomFocus", "-1");
                        if (("0".equals(string) || "0.0".equals(string))) {
                            if (type == PTZDispatcher.ZoomType.zoom_small) {
                                PlayBasePresenter.this.mView.get().showToastInfo(StringRes2.zoom_min_tip);
                            }
                        } else if (("1".equals(string) || "1.0".equals(string))) {
                            if (type == PTZDispatcher.ZoomType.zoom_large) {
                                PlayBasePresenter.this.mView.get().showToastInfo(StringRes2.zoom_max_tip);
                            }
                        }
                        return;
                    }
                    PlayBasePresenter.this.mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip(PlayBasePresenter.this.mView.get().getContextInfo(), msg.arg1, ""));
                }

            };
            // zoomType stays an empty string for any zoom type not listed here.
            String zoomType = "";
            switch (type) {
                case zoom_large:
                    zoomType = "large";
                    break;
                case zoom_small:
                    zoomType = "small";
                    break;
                case zoom_cover:
                    zoomType = "cover";
                    break;
            }
            ((DeviceRepository) model).zoom(windowInfo, zoomType, value, startOperationHandler);
        } else if (windowInfo != null) {
            // zoom_large maps to zoomout and zoom_small to zoomin. zoom_cover has no physical
            // operation, so for it nothing is sent.
            PTZDispatcher.PtzOperationType physicOperationType = null;
            if (type == PTZDispatcher.ZoomType.zoom_large) {
                physicOperationType = PTZDispatcher.PtzOperationType.zoomout;
            } else if (type == PTZDispatcher.ZoomType.zoom_small) {
                physicOperationType = PTZDispatcher.PtzOperationType.zoomin;
            }
            if (physicOperationType != null) {
                ptzDispatcher.zoom(getSelectedIndex(), physicOperationType, isFlyDirectImp, withPoint);
            }
        }
    }

    @Override
    public void updateTalkDevice(String deviceId, int code, String name) {
        String deviceIdText = String.valueOf(deviceId);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(windowManager.getCells());
        Hashtable hashtable;
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                // Renames the channel in every window whose device id matches, ignoring case, and
                // whose channel index equals code.
                if (deviceIdText.equalsIgnoreCase(windowInfo.getDeviceId()) && code == windowInfo.getChannelIndex()) {
                    Channel channel = windowInfo.getChannel();
                    if (channel != null) {
                        channel.setName(name);
                        // Channels with id of at least 1000000 also rename their cloud channel
                        // entity. The channel is then stored back into the window extras under
                        // "channelInfo".
                        if (channel.getId() >= 1000000) {
                            channel.getChannelEntity().setName(name);
                        }
                        hashtable = (Hashtable) windowInfo.getExtras().get(windowInfo.getPlayCell().winIndex);
                        hashtable.put("channelInfo", channel);
                    }
                }
            }
        }
    }

    @Override
    public void resetCurrentPage() {
        super.resetCurrentPage();
        // 重置时关闭对讲
        stopTalk();
        // After the page reset and stopping talk, the selected window leaves fisheye mode and is
        // reselected so that the title and online state are shown again.
        exitFishEyeMode(getSelectedIndex());
        this.selectWindow(getSelectedIndex());
    }

    public void exitPtzMode() {
        // Only acts in PTZ mode. It clears the PTZ flag on the selected window and returns to
        // common mode, and when more than one split is in use it also restores the split layout
        // around that window.
        if (this.getWindowMode() == PlayHelper.WindowMode.ptz) {
            int index = this.windowManager.getSelectedWinIndex();
            this.windowManager.setPtzMode(index, false);
            this.setWindowMode(PlayHelper.WindowMode.common);
            if (!this.singleSplit) {
                this.windowManager.restoreSplit(index);
            }
        }
    }

    @Override
    public void stopPlay(int windowIndex) {
        super.stopPlay(windowIndex);
        getCellView(windowIndex).setLoading(false);
        getCellView(windowIndex).reset();
        // Clears the per-window extras so that a later play starts without the pending-preview
        // flag or the full-screen guide state.
        windowManager.putExtra(windowIndex, "waiting_preview", Boolean.valueOf(false));
        windowManager.putExtra(windowIndex, "full_screen_guide", null);
        // -1 means no window is talking. Talk stops only when the stopped window is the talk
        // window.
        if (talkDispatcher.getTalkWinIndex() != -1 && windowIndex == talkDispatcher.getTalkWinIndex()) {
            stopTalk();
        }
    }

    protected void fetchRecordsAsync(final int playWindowIndex, final Date startTime, final Date endTime, final int videoStreamType, final int audioStreamType, final boolean reload, boolean postToView, final TimeZone timeZone, final boolean fetchWhole) {
        Runnable r0;
        // With postToView set, the fetch is queued on the view's UI task queue. Otherwise it goes
        // to runTask keyed by the window index. Both paths end in fetchDeviceRecords.
        if (postToView) {
            r0 = new Runnable() {
                @Override
                public void run() {
                    fetchRecordsFor(PlayBasePresenter.this, playWindowIndex, startTime, endTime, videoStreamType, audioStreamType, reload, timeZone, fetchWhole);
                }
            };
            ((SyncPlayView) this.mView.get()).postUiTask(r0);
            return;
        }
        r0 = new Runnable() {
            @Override
            public void run() {
                fetchRecordsFor(PlayBasePresenter.this, playWindowIndex, startTime, endTime, videoStreamType, audioStreamType, reload, timeZone, fetchWhole);
            }
        };
        runTask(r0, playWindowIndex);
    }

    public List<Integer> getChannelIds(String deviceId) {
        List<Integer> channelIds = new ArrayList();
        List<ChannelEntity> channels = ((DeviceRepository) model).getChannels(deviceId);
        int id;
        if (channels != null) {
            for (ChannelEntity channelEntity : channels) {
                // Channel ids are offset by 1000000, the same threshold used elsewhere to mark
                // cloud entries. For example, entity id 5 becomes 1000005. An unknown device
                // yields an empty list.
                id = channelEntity.getId() + 1000000;
                channelIds.add(Integer.valueOf(id));
            }
        }
        return channelIds;
    }

    @Override
    protected void onPlayInfoApplied(int index) {
    }

    public PlayHelper.SpliteMode getSplitMode() {
        // Without a window manager the mode is one. Split counts other than 1, 4, 9 or 16 (say 6)
        // map to four.
        if (windowManager == null) {
            return PlayHelper.SpliteMode.one;
        }
        switch (windowManager.getSplitCount()) {
            case 1:
                return PlayHelper.SpliteMode.one;
            case 4:
                return PlayHelper.SpliteMode.four;
            case 9:
                return PlayHelper.SpliteMode.nine;
            case 16:
                return PlayHelper.SpliteMode.sixteen;
            default:
                return PlayHelper.SpliteMode.four;
        }
    }

    @Override
    protected void onLayoutUpdated() {
    }

    public int getSoundValue() {
        if (windowManager == null) {
            return StreamDispatcher.DEFAULT_SOUND_VALUE;
        }
        int index = windowManager.getSelectedWinIndex();
        // An idle selected window, or a missing window manager, gives
        // StreamDispatcher.DEFAULT_SOUND_VALUE instead of asking the dispatcher.
        if (!isWindowPlaying(index)) {
            return StreamDispatcher.DEFAULT_SOUND_VALUE;
        }
        return playDispatcher.getSoundValue(index, warnIfUnsupported(index, false));
    }

    @Override
    protected void onRecordStateChanged(int state) {
        // State 2000 shows the warning marker and the warning tip, each with a duration argument
        // of 20000. Every other state hides the marker, and 2001 additionally shows the notice
        // tip.
        if (state == 2000) {
            mView.get().setWarningVisible(true);
            mView.get().showTopToastInfo(StringRes2.state_warning_tip, 20000);
            return;
        }
        mView.get().setWarningVisible(false);
        if (state == 2001) {
            mView.get().showTopToastInfo(StringRes2.state_notice_tip, 20000);
        }
    }

    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    public PlayHelper.SpliteMode getDefaultSplitMode() {
        // Gives the split to switch to from the current one: 1 goes to four, 4 goes to one, and
        // any other count goes to four.
        switch (windowManager.getSplitCount()) {
            case 1:
                return PlayHelper.SpliteMode.four;
            case 4:
                return PlayHelper.SpliteMode.one;
            default:
                return PlayHelper.SpliteMode.four;
        }
    }

    public Date getEndDate() {
        // Uses the selected window's stored date when it has one, otherwise the presenter default,
        // which is null before initTimeByTimezone runs.
        if (endDates.containsKey(getSelectedIndex())) {
            return endDates.get(getSelectedIndex());
        }
        return this.defaultEndDate;
    }

    public Date getStartDate() {
        if (startDates.containsKey(getSelectedIndex())) {
            return startDates.get(getSelectedIndex());
        }
        return this.defaultStartDate;
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // The message text is compared, ignoring case, with the talk device id. A match while
        // talking stops the talk.
        if (message.equalsIgnoreCase(String.valueOf(talkDispatcher.getTalkDeviceId())) && talkDispatcher.isTalking()) {
            talkDispatcher.stopTalk(true);
        }
    }

    /**
     * Hook that refreshPlaybackInfo calls at its end for every window, whether or not the window
     * is playing.
     */
    protected abstract void onPlaybackInfoChanged(int index, Date date, PBRecordType pBRecordType, boolean refresh, boolean autoPlay);

    public PBExtandInfo getPlaybackInfo(int index) {
        PBExtandInfo pBExtandInfo;
        // PlayConstants.CURRENT_WINDOW is resolved to the selected window first.
        if (index == PlayConstants.CURRENT_WINDOW) {
            index = getSelectedIndex();
        }
        PBExtandInfo storedInfo = (PBExtandInfo) windowManager.getExtra(index, "date_recordtype");
        // A window that is not playing always gets a fresh info with the default start date and
        // current record type, even if an entry is still stored for it. A playing window returns
        // its stored entry when there is one.
        if (!isWindowPlaying(index)) {
            pBExtandInfo = new PBExtandInfo(this.defaultStartDate, this.recordType);
        } else if (storedInfo != null) {
            pBExtandInfo = storedInfo;
        } else {
            pBExtandInfo = new PBExtandInfo(this.defaultStartDate, this.recordType);
        }
        return pBExtandInfo;
    }

    @Override
    public void selectWindow(int index) {
        // A presenter bound to a single device always shows that device's name and ignores the
        // window.
        if (this.device != null) {
            mView.get().setTitle(this.device.getDeviceName());
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getCell(index));
        if (windowInfo != null) {
            Device windowDevice = PlayHelper.getDevice(windowInfo);
            if (windowDevice != null) {
                mView.get().setTitle(windowDevice.getDeviceName());
                // Cloud devices (id of at least 1000000) also set the offline flag, which is on
                // unless isOnline equals "true" ignoring case. Windows with no info or no device
                // get an empty title.
                if (windowDevice.getId() >= 1000000) {
                    mView.get().setOffline(!"true".equalsIgnoreCase(windowDevice.getCloudDevice().getIsOnline()));
                    return;
                }
                return;
            }
            mView.get().setTitle("");
            return;
        }
        mView.get().setTitle("");
    }

    public PlayHelper.PlayMode getPlayMode(int index) {
        // Returns null for windows without an entry, since only window 0 is seeded.
        return playModes.get(index);
    }

    public String getResolution(int index) {
        if (index == PlayConstants.CURRENT_WINDOW) {
            index = windowManager.getSelectedWinIndex();
        }
        WindowInfo windowInfo = getWindowInfo(index);
        if (windowInfo != null) {
            // A value cached for this serial and channel wins. Otherwise "720p" is cached and
            // returned when the window defaults to 720p. Anything else returns "" without caching.
            String str = windowInfo.getDeviceSn() + windowInfo.getChannelId();
            if (resolutions.containsKey(str)) {
                return resolutions.get(str);
            }
            if (WindowCapabilities.isDefault720p(windowInfo)) {
                resolutions.put(str, "720p");
                return "720p";
            }
        }
        return "";
    }

    public DeviceSelectPopup showSelectionPopup(Context context, Device device, int channelId, int option, View anchor) {
        // In pad mode a loading dialog is shown before the popup opens. The popup is returned
        // already shown.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            ((SyncPlayView) mView.get()).showProgressDialog(StringRes2.loading_tip, false);
        }
        DeviceSelectPopup deviceSelectPopup = new DeviceSelectPopup(context, device, channelId, option, anchor);
        deviceSelectPopup.setListener(new DeviceSelectPopup.OnSelectListener() {
        });
        deviceSelectPopup.show();
        return deviceSelectPopup;
    }

    public int getTalkChannel() {
        return talkDispatcher.getTalkDeviceId();
    }

    public void showDeviceDetail() {
        // A presenter bound to one device opens settings for it at channel 0. Otherwise the
        // selected window's device and channel are used, and cloud devices (id of at least
        // 1000000) are first converted with toDevice. Nothing opens when the window has no device.
        if (device != null) {
            mView.get().showDeviceSettings(device, 0);
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getCell(getSelectedIndex()));
        if (windowInfo != null) {
            Device windowDevice = PlayHelper.getDevice(windowInfo);
            if (windowDevice != null) {
                if (windowDevice.getId() >= 1000000) {
                    Device device = windowDevice.getCloudDevice().toDevice();
                    mView.get().showDeviceSettings(device, windowInfo.getChannelIndex());
                    return;
                }
                mView.get().showDeviceSettings(windowDevice, windowInfo.getChannelIndex());
            }
        }
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public void setCurrentWindow(int windowIndex) {
        windowManager.focusWindow(windowIndex);
    }

    public void showWindowSelector(String title, boolean onlySelect) {
        // With settings enabled and onlySelect false, device details open instead of the channel
        // selector.
        if (showSettings && !onlySelect) {
            showDeviceDetail();
        } else {
            ArrayList arrayList = new ArrayList();
            List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(windowManager.getCells());
            if (windowInfos == null || windowInfos.size() <= 0) {
            } else {
                for (WindowInfo windowInfo : windowInfos) {
                    // Integer.parseInt throws NumberFormatException for a channel id that is not
                    // numeric. With no windows the selector receives an empty list.
                    arrayList.add(Integer.valueOf(Integer.parseInt(windowInfo.getChannelId())));
                }
            }
            mView.get().showChannelSelector(arrayList, title);
        }
    }

    @Override
    public void init(int windowCount, int windowsNumberPerPage, PlayWindow playPageWindow) {
        // super.init must come first so that windowManager exists before the dispatchers capture
        // it. All four dispatchers share the same view, model, window manager, callback and
        // presenter.
        super.init(windowCount, windowsNumberPerPage, playPageWindow);
        talkDispatcher = new TalkDispatcher<>(mView, model, windowManager, playCallback, this);
        playDispatcher = new StreamDispatcher<>(mView, model, windowManager, playCallback, this);
        ptzDispatcher = new PTZDispatcher<>(mView, (DeviceRepository) model, windowManager, playCallback, this);
        recordDispatcher = new PlayDispatcher<>(mView, model, windowManager, playCallback, this);
    }

    public void playChannelWindow(int windowIndex, int channelId) {
        LogUtil.d("playplay   1");
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = windowManager.getSelectedWinIndex();
        }
        // Wraps the single channel in a list for buildPlayTarget. When no target can be built,
        // nothing plays.
        List arrayList = new ArrayList();
        arrayList.add(channelId);
        PlayTarget playTarget = PlayHelper.buildPlayTarget(context, windowManager.getWindowPosition(windowIndex), windowManager, arrayList);
        if (playTarget != null) {
            playOnWindow(windowIndex, playTarget);
        }
    }

    public void playChannels(int windowIndex, List<Integer> channelInfoList) {
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = windowManager.getSelectedWinIndex();
        }
        PlayTarget playTarget = PlayHelper.buildPlayTarget(context, windowManager.getWindowPosition(windowIndex), windowManager, channelInfoList);
        if (playTarget != null) {
            playOnWindow(windowIndex, playTarget);
        }
    }

    public void playChannelList(List<Integer> channelInfoList) {
        // The target is built from window position 0 and spread across the windows by playAll.
        PlayTarget playTarget = PlayHelper.buildPlayTarget(context, 0, windowManager, channelInfoList);
        if (playTarget != null) {
            playAll(playTarget);
        }

    }

    public void togglePreview() {
        // A playing presenter hides the current window. Otherwise playback starts, unless the
        // selected window is already requesting a stream, so that no second request goes out.
        if (this.isPlaying()) {
            this.hideWindow(PlayConstants.CURRENT_WINDOW);
        } else if (windowManager.getPlayState(windowManager.getSelectedWinIndex()) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            playWindow(PlayConstants.CURRENT_WINDOW);
        }
    }

    public void togglePtzControl() {
        int index = windowManager.getSelectedWinIndex();
        if (isWindowPlaying(index)) {
            // Acts only on a playing window. The click is reported, then the view closes the panel
            // if PTZ mode is active, otherwise the dispatcher opens PTZ with the window's camera.
            Camera cameraParam = windowManager.getCell(index).cameraParam;
            PlayHelper.reportEvent(ModuleEvent.PTZ_CLICK);
            if (getWindowMode() == PlayHelper.WindowMode.ptz) {
                mView.get().closePtzPanel();
            } else {
                ptzDispatcher.openPtz(index, true, cameraParam);
            }
        }
    }

    public void ptzOperate(PTZDispatcher.PtzOperationType operationType, int speed, boolean withPoint) {
        int index = windowManager.getSelectedWinIndex();
        ptzDispatcher.operate(index, operationType, warnIfUnsupported(index, false), speed, withPoint);
    }

    public void queryDormantLocation() {
        final WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (WindowCapabilities.supportDormantLocation(windowInfo)) {
            DHBaseHandler startOperationHandler = new DHBaseHandler(mView) {

                @Override
                protected void handleBusiness(Message msg) {
                    // On success the view gets the "DormantLocationStatus" flag. On failure the
                    // state is set to false and the error tip for msg.arg1 is shown.
                    if (msg.what == 1) {
                        boolean dormantLocationStatus = msg.getData().getBoolean("DormantLocationStatus");
                        PlayBasePresenter.this.mView.get().setDormantLocation(windowInfo.getPlayCell().winIndex, dormantLocationStatus);
                    } else {
                        PlayBasePresenter.this.mView.get().setDormantLocation(windowInfo.getPlayCell().winIndex, false);
                        PlayBasePresenter.this.mView.get().showToastInfo(
                                UniBusinessErrorTip.getErrorTip(PlayBasePresenter.this.mView.get().getContextInfo(), msg.arg1, ""));
                    }
                }

            };

            ((DeviceRepository) model).queryDormantLocation(windowInfo, startOperationHandler);
        }
    }

    public void queryPtzLock() {
        final WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (WindowCapabilities.supportPtzLock(windowInfo)) {
            DHBaseHandler startOperationHandler = new DHBaseHandler(mView) {

                @Override
                protected void handleBusiness(Message msg) {
                    // On success the "PtzLockStatus" flag is applied. On failure the view is shown
                    // as locked and the error tip is shown.
                    if (msg.what == 1) {
                        boolean ptzLockStatus = msg.getData().getBoolean("PtzLockStatus");
                        PlayBasePresenter.this.mView.get().setPtzLockState(windowInfo.getPlayCell().winIndex, ptzLockStatus, false);
                    } else {
                        PlayBasePresenter.this.mView.get().setPtzLockState(windowInfo.getPlayCell().winIndex, true, false);
                        PlayBasePresenter.this.mView.get().showToastInfo(
                                UniBusinessErrorTip.getErrorTip(PlayBasePresenter.this.mView.get().getContextInfo(), msg.arg1, ""));
                    }
                }

            };
            ((DeviceRepository) model).queryPtzLock(windowInfo, startOperationHandler);

        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Missing keys default to false. A null bundle leaves both flags unchanged.
        if (bundle != null) {
            this.showSettings = bundle.getBoolean("play_show_settings", false);
            this.fromPlayActivity = bundle.getBoolean("from_playactivity", false);
        }
    }

    public void recheckPlayWindow(int oldMode, int newMode) {
        int index = windowManager.getSelectedWinIndex();
        // The loading dialog appears only when the selected window is playing, its stream is
        // supported, the presenter is playing and the cell is not restricted.
        if (isWindowPlaying(index) && !warnIfUnsupported(index, true) && isPlaying() && !PlayHelper.isRestricted(windowManager.getCell(index))) {
            mView.get().showProgressDialog(StringRes2.loading_tip, false);
            PlayHelper.getDevice(PlayHelper.toWindowInfo(windowManager.getCell(index)));
        }
    }

    public void resetWindowMode(int windowIndex) {
        if (windowManager != null) {
            this.windowManager.setCellMode(windowIndex, PlayHelper.DEFAULT_CELL_MODE);
        }
    }

    public void onPtzLimitStatus(int windowIndex, PtzLimitStatusInfo info) {
        // PTZ feedback for windows other than the selected one is dropped. The same rule holds for
        // location and spin below.
        if (windowIndex == getSelectedIndex()) {
            ptzDispatcher.onLimitStatus(windowIndex, info);
        }
    }

    @Override
    public void hideWindow(int windowIndex) {
        // Talk stops before the window is hidden.
        stopTalk();
        super.hideWindow(windowIndex);
    }

    public void onPtzLocation(int windowIndex, PtzLocationInfo info) {
        if (windowIndex == getSelectedIndex()) {
            ptzDispatcher.onLocation(windowIndex, info);
        }
    }

    public void onPtzSpin(int windowIndex, PtzSpinInfo info) {
        if (windowIndex == getSelectedIndex()) {
            ptzDispatcher.onSpin(windowIndex, info);
        }
    }

    public void setResolution(int windowIndex, String resolution) {
        if (windowIndex == PlayConstants.CURRENT_WINDOW) {
            windowIndex = windowManager.getSelectedWinIndex();
        }
        WindowInfo windowInfo = getWindowInfo(windowIndex);
        if (windowInfo != null) {
            // Uses the same serial plus channel key as getResolution, so a stored value replaces
            // the 720p default.
            String str = windowInfo.getDeviceSn() + windowInfo.getChannelId();
            resolutions.put(str, resolution);
        }
    }

    public void seekPlayback(long seconds, long currentTime) {
        LogUtil.d("pbopt", "seeking time:" + seconds);
        int cIndex = windowManager.getSelectedWinIndex();
        if (!isWindowPlaying(cIndex)) {
            LogUtil.d("pbopt", "seeking time:    step1");
            return;
        }
        PlaybackCell playbackCell = (PlaybackCell) windowManager.getExtra(cIndex, "winCell");
        if (playbackCell != null) {
            // The seek target in seconds is the cell's start date in seconds plus the offset. For
            // example, a start of 1,000,000,000,000 ms and currentTime 3600 give 1,000,003,600.
            long seekTime = playbackCell.getStartDate().getTime() / 1000;
            seekTime += currentTime;
            playbackCell.setOffset(currentTime);
            playbackCell.setSeekTime(seekTime);
            LogUtil.d("pbopt", "seekTime:" + seekTime + "--time:" + seconds + "--cell.getStartDate().getTime():" + playbackCell.getStartDate().getTime());
        }
        // The play state is read before playWindow changes it, so that a paused window can be
        // paused again after the seek and the view shows pause rather than playing.
        int state = this.windowManager.getPlayState(cIndex);
        this.playWindow(cIndex);
        seekPlaybackTo(cIndex, seconds);
        if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            LogUtil.d("pbopt", "seeking time:    step3");
            this.windowManager.pause(cIndex);
        }
        this.mView.get().updatePlayState(cIndex, state == PlayHelper.PlayState.STATUS_PAUSE.ordinal() ? PlayHelper.PlayState.STATUS_PAUSE.ordinal() : PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

    public void initTimeByTimezone(Date date, PBRecordType pBRecordType) {
        // Converts the local start and end of date's day into the device time zone. The result
        // becomes both the default range and the selected window's range.
        this.defaultStartDate = TimeUtils.localToDevice(TimeUtils.getBeginDate(date), this.timeZone);
        this.defaultEndDate = TimeUtils.localToDevice(TimeUtils.getEndDate(date), this.timeZone);
        startDates.put(getSelectedIndex(), defaultStartDate);
        endDates.put(getSelectedIndex(), defaultEndDate);
        LogUtil.d("initTimeByTimezone mPBDefaultStartDate:" + this.defaultStartDate.getTime() +
                "     mPBDefaultEndDate:" + this.defaultEndDate.getTime());
        // Later playback info falls back to this record type whenever a window has no type of its
        // own.
        this.recordType = pBRecordType;
    }

    public void setDormantLocation(final boolean isDormant) {
        final WindowInfo windowInfo = this.getWindowInfo(this.getSelectedIndex());
        // Shows a progress dialog that the handler hides on every reply. On success the view gets
        // isDormant. Error code 90051 opens a dedicated error dialog, and any other error shows a
        // toast.
        if (WindowCapabilities.supportDormantLocation(windowInfo)) {
            ((SyncPlayView)this.mView.get()).showProgressDialog("", false);
            DHBaseHandler doStopHandler = new DHBaseHandler(mView) {
                    @Override
                    protected void handleBusiness(Message msg) {
                        ((SyncPlayView)PlayBasePresenter.this.mView.get()).hideProgressDialog();
                        if (msg.what == 1) {
                            ((SyncPlayView)PlayBasePresenter.this.mView.get()).setDormantLocation(windowInfo.getPlayCell().winIndex, isDormant);
                        } else {
                            if (msg.arg1 == 90051) {
                                ((SyncPlayView)PlayBasePresenter.this.mView.get()).showErrorDialog(PlayBasePresenter.this.context.getString(StringRes2.dormant_location_error_tip));
                                return;
                            }
                            ((SyncPlayView)PlayBasePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(((SyncPlayView)PlayBasePresenter.this.mView.get()).getContextInfo(), msg.arg1, ""));
                        }
                    }
                };
            ((DeviceRepository)this.model).setDormantLocation(windowInfo, isDormant, doStopHandler);
        }
    }

    public void updatePlaybackSpeed(int windowIndex, int speed) {
        // The selected index comes first and the windowIndex argument second in the call to
        // setPlaybackSpeed.
        int index = windowManager.getSelectedWinIndex();
        setPlaybackSpeed(index, windowIndex, speed);
    }

    public void applyBeginTimeToWindow(WindowInfo windowInfo, int windowIndex, long beginTime) {
        // The begin time is written into the window's camera chain, and that same camera object is
        // then handed back to the window manager.
        Camera cameraParam = windowInfo.getPlayCell().cameraParam;
        setCameraBeginTime(cameraParam, beginTime);
        this.windowManager.setCamera(windowIndex, cameraParam);
    }

    @Override
    public void setGroupName(String id, String groupName) {
        String idText = String.valueOf(id);
        List<WindowInfo> windowInfos = PlayHelper.toWindowInfos(windowManager.getCells());
        if (windowInfos != null && windowInfos.size() > 0) {
            for (WindowInfo windowInfo : windowInfos) {
                // Sets the device name on every window whose device id matches, ignoring case,
                // including the cloud mirror when the id is at least 1000000. The device is then
                // written back to the extras under "deviceInfo".
                if (idText.equalsIgnoreCase(windowInfo.getDeviceId())) {
                    Device windowDevice = windowInfo.getDevice();
                    if (windowDevice != null) {
                        windowDevice.setDeviceName(groupName);
                        if (windowDevice.getId() >= 1000000) {
                            windowDevice.getCloudDevice().setDeviceName(groupName);
                        }
                        ((Hashtable) windowInfo.getExtras().get(windowInfo.getPlayCell().winIndex)).put("deviceInfo", windowDevice);
                    }
                }
            }
        }
    }

    public void setPtzLock(final boolean isLock) {
        final WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (WindowCapabilities.supportPtzLock(windowInfo)) {
            // Shows a progress dialog that the handler hides. On success the view gets the
            // requested lock state with its final flag set to true. On failure only a toast
            // appears and the shown lock state is left as it was.
            mView.get().showProgressDialog("", false);
            DHBaseHandler startOperationHandler = new DHBaseHandler(mView) {

                @Override
                protected void handleBusiness(Message msg) {
                    PlayBasePresenter.this.mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        PlayBasePresenter.this.mView.get().setPtzLockState(windowInfo.getPlayCell().winIndex, isLock, true);
                    } else {
                        PlayBasePresenter.this.mView.get().showToastInfo(
                                UniBusinessErrorTip.getErrorTip(PlayBasePresenter.this.mView.get().getContextInfo(), msg.arg1, ""));
                    }
                }

            };
            ((DeviceRepository) model).setPtzLock(windowInfo, isLock, startOperationHandler);
        }
    }

    @Override
    public boolean isTalkEnabled() {
        return talkDispatcher.isTalking();
    }

    public void requestTalk(int type) {
        // The request targets the selected window. The reply's msg.obj is read as a Long, where 0
        // shows the empty-result tip for 20000 and any other value shows the done tip.
        int selectIndex = windowManager.getSelectedWinIndex();
        ((SyncPlayView)mView.get()).showProgressDialog(StringRes2.requesting_tip, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                PlayBasePresenter.this.mView.get().hideProgressDialog();
                if (((Long) msg.obj).longValue() == 0L) {
                    PlayBasePresenter.this.mView.get().showToastInfo(StringRes2.request_empty_tip, 20000);
                } else {
                    PlayBasePresenter.this.mView.get().showToastInfo(StringRes2.request_done_tip, 0);
                }
            }

        };
        ((DeviceRepository) model).sendRequest(selectIndex, windowManager, type, handler);
    }

    public void startTalk() {
        // Windows are released before a channel talk starts, the same order used by setTalkIndex.
        resetPlayWindows();
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, false, false);
    }

    @Override
    public void stopTalk() {
        // The null check allows this to run before init, while the talk dispatcher is still null.
        if (this.talkDispatcher != null && this.talkDispatcher.isTalking()) {
            this.talkDispatcher.stopTalk(true);
        }
    }

    public void refreshPlaybackInfo(int index, Date date, PBRecordType pBRecordType, boolean refresh, boolean autoPlay) {
        if (index == PlayConstants.CURRENT_WINDOW) {
            index = getSelectedIndex();
        }
        // Only playing windows store date and record type under "date_recordtype". A null type
        // falls back to the presenter's current type.
        if (isWindowPlaying(index)) {
            if (pBRecordType == null) {
                pBRecordType = this.recordType;
            }
            // For special devices a special record type with value -1 replaces both the
            // presenter's type and the one stored for the window.
            if (isSpecialDevice(index)) {
                this.recordType = new PBRecordType(this.context.getString(StringRes2.special_record_type), -1);
                pBRecordType = this.recordType;
            }
            PBExtandInfo extandInfo = new PBExtandInfo(date, pBRecordType);
            this.windowManager.putExtra(index, "date_recordtype", extandInfo);
        }
        // The hook runs even when the window is not playing, with the values as passed in.
        onPlaybackInfoChanged(index, date, pBRecordType, refresh, autoPlay);
    }

    public void setSoundState(int state) {
        int index = this.windowManager.getSelectedWinIndex();
        // The check uses the presenter-wide playing state, not the selected window's.
        if (isPlaying()) {
            this.soundDispatcher.setSoundState(index, state);
        }
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    @Override
    protected void onFocusLost() {
        // Losing focus ends any active talk.
        if (this.talkDispatcher.isTalking()) {
            this.talkDispatcher.stopTalk(true);
        }
    }

    public void setSyncPlayMode(SyncPlayMode mode) {
        setSyncPlayModeWithCell(mode, null);
    }

    public void setSyncPlayModeWithCell(SyncPlayMode mode, CellWindowMode  cellMode) {
       // newWindow -1 is passed when no particular new window is involved.
       applySyncPlayMode(mode, cellMode, -1);
    }

    public void applySyncPlayMode(SyncPlayMode mode, CellWindowMode cellMode, int newWindow) {
        // Acts only when the selected window has info. The mode is saved per device serial when
        // the serial is non-empty, recorded for the selected window index, applied through the
        // window manager, and finally reported to the view.
        int windowIndex = windowManager.getSelectedWinIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getCell(windowIndex));
        if (windowInfo != null) {
            String sn = windowInfo.getDeviceSn();
            if (!TextUtils.isEmpty(sn)) {
                AppRouter.getInstance().saveDoubleCameraPlayMode(sn, mode);
            }

            syncPlayModes.put(getSelectedIndex(), mode);

            windowManager.applySyncPlayMode(sn, mode, cellMode, newWindow);
            ((T)mView.get()).onSyncPlayModeChanged(mode);
        }
    }

    @Override
    public void setTalkCell(int winIndex) {
        int index = this.windowManager.getSelectedWinIndex();
        // The sound value is set only while the selected window is playing.
        if (!isWindowPlaying(index)) {
            return;
        }
        this.playDispatcher.setSoundValue(warnIfUnsupported(index, false), winIndex);
    }

    public void resetPlayWindows() {
        // -1 means no current window. Otherwise that window is released first and the view is told
        // before all windows are released.
        if (this.currentWindow != -1) {
            this.windowManager.releaseWindow(this.currentWindow);
            this.mView.get().onWindowReleased();
        }
        this.windowManager.releaseAll();
    }
}
