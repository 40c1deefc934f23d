/*
 * Presenter for the live-view and playback windows. It builds on PlayPresenter3, turns the launch
 * bundle (push message, alarm-box push, cloud device, device object or group ids) into channel-id
 * lists, and places those lists in player windows through setGroupChannels and playWithCache. It
 * also drives playback search and seeking for the selected window. Several members share state:
 * channelIds holds the last list played, the sixteen-slot playbackTypes and playbackChannelIds
 * arrays hold per-window playback settings, and dispatcher is created only in bindWindow, so every
 * record operation needs bindWindow to have run first. Model calls answer through DHBaseHandler
 * subclasses whose handleBusiness updates the view through the mView weak reference, and most of
 * them treat msg.what == 1 as success.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.view.View;
import android.content.Context;
import com.mm.android.chb.playmodule.views.TipWindowHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera;
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_TIME;
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp;
import com.mm.android.chb.playmodule.base.BaseCustomView;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.dipatcher.RecordOperationDispatcher;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.chb.playphone.preview.camera.PreviewFragment;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.SetPrivacyModeBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.db.MemoryChannel;
import com.ralrevel.bean.ResolutionEntity;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.bean.ChannelSelectItemType;
import com.ralrevel.play.bean.DevicePlayEntity;
import com.ralrevel.play.customview.PreviewBallPositionCustomView;
import com.ralrevel.play.customview.PreviewWindowInfoCustomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import app.ids.StringRes2;

import app.event3.ActionEvent;

import app.playback2.RecordSearchState;

import play.ui.PlaybackViewEvents;

import xi.ListenerHolder;

import xi.PlaybackSegment;

import xi.RecordFileEntry;

/**
 * The type parameters tie the presenter to a view-events type and a model type. The constructor
 * replaces the model with a PtzControlModel cast to M, and because of erasure that cast is not
 * checked against the actual M at that point.
 */
public class PlayPresenter2<T extends PlaybackViewEvents, M extends PlayControlModel> extends PlayPresenter3<T,M> {
    /** The alarm box device the live view was opened for by its alarm push. */
    private Device alarmDevice;
    /** The window kept active across a refresh (index -1: none). */
    private final ActiveWindowState activeWindowState = new ActiveWindowState();

    /**
     * Pairs an active flag with a window index that starts at -1. closeWindow2, onWindowRefresh,
     * hasPendingWindow and getPendingWindowIndex read it. A window counts as pending only when the
     * flag is set and the index is not -1.
     */
    private static class ActiveWindowState {
        private boolean active;
        private int index = -1;

        boolean isActive() {
            return active;
        }

        int getIndex() {
            return index;
        }

        void setActive(boolean active) {
            this.active = active;
        }
    }
    /**
     * Read by isAutoPlay. It stays false unless something assigns it.
     */
    private boolean autoPlay;
    /** The selected window may go into PicInPic (switchPipMode sets it). */
    private boolean pipEnabled;
    /**
     * The last channel-id list handed to play by playGroupIds, by the cloud branch of
     * handleOpenPlayParams, or by onMemorySwitch (only when that list is an ArrayList).
     * restoreChannelIds replays it, and resetChannelIds replaces it with the savedChannelIds
     * reference.
     */
    private ArrayList<Integer> channelIds;
    private ArrayList<Integer> savedChannelIds;
    private int splitIndex;

    /**
     * Built in bindWindow. dispatchRecordSeek, refreshWindow, DateUpdateTask and
     * requestPlaybackRecord all dereference it, so none of them may run before a window is bound.
     */
    RecordOperationDispatcher dispatcher;
    /**
     * Index of the record file chosen by the last seek. findRecordSeekResult writes it as a side
     * effect, seekPlayback resets it to 0 first, and it is then passed to playRecordFile.
     */
    private int currentRecordIndex;
    /**
     * Presenter-wide default record type, set by setDateAndRecordType. updateDateRecordType
     * overwrites it for special windows, and getPbExtandInfo falls back on it when a window has no
     * stored value.
     */
    protected PBRecordType recordType;
    protected Date startDate;
    /**
     * Field initializers run after the superclass constructor, so this handler captures whatever
     * mView the superclass constructor left. closeCameraWithProgress sends its privacy-mode
     * replies here.
     */
    PrivacyModeHandler privacyHandler = new PrivacyModeHandler(mView);

    /**
     * Static nested handler, so it keeps no reference to the presenter, and it reaches the view
     * only through a weak reference. Message codes other than the two checked here are ignored.
     */
    public static class PrivacyModeHandler<T extends PlaybackViewEvents> extends DHBaseHandler<T> {
        WeakReference<T> viewRef;
        PrivacyModeHandler(WeakReference<T> activityRef) {
            super(activityRef);
            viewRef = activityRef;
        }

        @Override
        protected void handleBusiness(Message msg) {
            // A 9000 message carries a SetPrivacyModeBean in obj. Its success flag and
            // privacy-open flag go straight to setControlsVisible after the progress dialog
            // closes.
            if (msg.what == 9000) {
                // The view may be gone by the time the reply arrives. Both branches bail out then,
                // before touching msg.obj.
                if (viewRef==null||viewRef.get() == null) {
                    return;
                }
                viewRef.get().hideProgressDialog();
                SetPrivacyModeBean setPrivacyModeBean = (SetPrivacyModeBean) msg.obj;
                viewRef.get().setControlsVisible(setPrivacyModeBean.getSetSuccess(),setPrivacyModeBean.getPrivacyModelOpen());
            } else if (msg.what == 2) {
                if (viewRef==null||viewRef.get() == null) {
                    return;
                }
                viewRef.get().hideProgressDialog();
                int code = msg.arg1;
                viewRef.get().setPrivacyFailed(code);
            }
        }
    }


    int lastWindow=-1;
    String lastStringA="";
    String lastStringB="";
    int seekCount=0;

    /**
     * Returns how many seconds past the start of the first record file the requested time lies,
     * snapping a time in a gap forward to the next file's start. Example, with files [100,200] and
     * [300,400]: 50 gives 0, 150 gives 50, 250 (in the gap) gives 200, 350 gives 250 and 450 gives
     * -1. A null segment or an empty file list also gives -1. seekPlayback uses only the -1
     * result, as an out-of-range signal.
     */
    private long computeRecordOffset(long seconds, PlaybackSegment segment) {
        if (segment == null) {
            return -1L;
        }
        List<RecordFileInfoV1> fileInfoList = segment.getFiles();
        if (fileInfoList != null && fileInfoList.size() != 0) {
            long firstTimeStamp = TimeUtils.NetTimeToSecode(fileInfoList.get(0).starttime);
            // A time before the first file maps to offset 0, the start of the recording, rather
            // than to -1.
            if (seconds < TimeUtils.NetTimeToSecode(fileInfoList.get(0).starttime)) {
                return 0L;
            }
            if (seconds > TimeUtils.NetTimeToSecode(fileInfoList.get(fileInfoList.size() - 1).endtime)) {
                return -1L;
            }
            // The loop assumes the files are sorted by start time. Each step first tests whether
            // the time lies inside file i, then whether it lies in the gap before file i+1.
            for (int i = 0; i < fileInfoList.size(); i++) {
                RecordFileInfoV1 recordFileInfo = fileInfoList.get(i);
                if (seconds >= TimeUtils.NetTimeToSecode(recordFileInfo.starttime) && seconds <= TimeUtils.NetTimeToSecode(recordFileInfo.endtime)) {
                    return seconds - firstTimeStamp;
                }
                if (i < fileInfoList.size() - 1) {
                    RecordFileInfoV1 nextRecordFileInfo = fileInfoList.get(i + 1);
                    if (seconds > TimeUtils.NetTimeToSecode(recordFileInfo.endtime) && seconds < TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime)) {
                        return TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime) - firstTimeStamp;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * Success path for toggleAudioOn: the window's audio starts first, and only then does the
     * caller's follow-up action run. A null action is allowed.
     */
    private void startAudioAndRun(int windowIndex, Runnable action) {
        startAudio(windowIndex);
        if (action != null) {
            action.run();
        }
    }

    /**
     * Reads the static listener once into a local, so the null check and the call act on the same
     * value even if the holder field changes in between.
     */
    private static void notifyRecordCallback() {
        ListenerHolder.Listener listener = ListenerHolder.listener;
        if (listener != null) {
            listener.onEvent();
        }
    }

    /**
     * For a dual-eye device, drops the smallest id from the list, and it does this in place on the
     * caller's list. Only the first id is looked up (minus 1000000) to find the device, so it
     * decides for the whole list. Example: [1000007, 1000005] loses the entry at index 1 and
     * becomes [1000007]. With repeated minimums, only the first occurrence is removed. Null, empty
     * and single-id lists, and lists whose first channel or device is unknown, come back
     * unchanged.
     */
    private List<Integer> removeLowestDualEyeChannel(List<Integer> gIds) {
        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        if(gIds==null||gIds.size()<=0){
            return gIds;
        }
        ChannelEntity channelEntity = channelDao.getChannelEntityById(gIds.get(0) - 1000000);
        if(channelEntity==null){
            return gIds;
        }
        String mSN = channelEntity.getDeviceSN();
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        DeviceEntity mDeviceEntity = deviceDao.getDeviceBySN(mSN);
        boolean isDuelEye=DeviceEntityExtensionKt.isDualEye(mDeviceEntity);
        if (isDuelEye) {
            if (gIds.size() >= 2) {
                int minindex = 0;
                int extindex = 2147483647;
                for (int i = 0; i < gIds.size(); i++) {
                    if (extindex > gIds.get(i).intValue()) {
                        extindex = gIds.get(i).intValue();
                        minindex = i;
                    }
                }
                if (extindex != 2147483647) {
                    // minindex is a primitive int, so this calls List.remove(int) and removes by
                    // position, not by value.
                    gIds.remove(minindex);
                }
            }
        }
        return gIds;
    }

    /**
     * Reverse of removeLowestDualEyeChannel. If the first id (minus 1000000) belongs to a dual-eye
     * device, it returns a new list with every channel of that device, each id plus 1000000.
     * Otherwise it returns the input list itself. Example: [1000007] on a dual-eye device whose
     * channels have ids 5 and 7 becomes [1000005, 1000007].
     */
    private List<Integer> expandDualEyeChannels(List<Integer> gIds) {
        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        List<Integer> dualEyeIds = new ArrayList<>();
        if (gIds != null && gIds.size() > 0) {
            ChannelEntity channelEntity = channelDao.getChannelEntityById(gIds.get(0) - 1000000);
            if (channelEntity != null) {
                String mSN = channelEntity.getDeviceSN();
                DeviceEntity mDeviceEntity = DeviceDao.getInstance(context,
                        ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(mSN);
                if (DeviceEntityExtensionKt.isDualEye(mDeviceEntity)) {
                    for (ChannelEntity entity : channelDao.getChannelListBySN(mSN)) {
                        dualEyeIds.add(entity.getId() + 1000000);
                    }
                    return dualEyeIds;
                }
            }
        }
        return gIds;
    }

    /**
     * Shows a loading dialog and asks the model to set the record mode for the window's channel.
     * The reply handler closes the dialog, stores in the play manager whether the window is
     * double-locked, and refreshes the sound or lock display through updateSoundState.
     */
    private void loadChannelWindow(int windowIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo == null) {
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (mView != null && mView.get() != null) {
                    mView.get().hideProgressDialog();
                    // 9001 marks a channel that is locked twice
                    boolean hasTwoLock = msg.what == 1 && ((Integer) msg.obj).intValue() == 9001;
                    playManager.setHasTwoLock(windowIndex, hasTwoLock);
                    updateSoundState(windowIndex);
                }
            }
        };
        if (mView != null && mView.get() != null) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            model.setRecordMode(windowInfo, handler, windowInfo.getChannelNum());
        }
    }

    /**
     * The push message is split on "::": part 1 is the device id, part 2 the channel number and
     * part 3 the alarm kind, so fewer than four parts throws. Example: "a::12::6::AlarmLocal" on a
     * device with 4 channels clamps channel 6 to 3, because an AlarmLocal number above
     * channelCount - 1 is replaced by the last channel.
     */
    private void playPushChannels(String message, int[] linkChannelNums) {
        String[] parts = message.split("::");
        String deviceId = parts[1];
        String channelNum = parts[2];
        if (parts[3].equals("AlarmLocal")) {
            Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(deviceId));
            if (device.getChannelCount() - 1 < Integer.valueOf(channelNum).intValue()) {
                channelNum = "" + (device.getChannelCount() - 1);
            }
        }
        Channel channel;
        // Device ids at or above 1000000 are resolved through the cloud device entity (id minus
        // 1000000) and its SN plus the channel number. Lower ids are resolved by device id and
        // channel number directly.
        if (Integer.parseInt(deviceId) >= 1000000) {
            DeviceEntity deviceEntity = model.getDeviceEntity(Integer.parseInt(deviceId) - 1000000);
            ChannelEntity channelEntity = model.getChannelBySnAndNum(deviceEntity.getSN(), Integer.parseInt(channelNum));
            if (channelEntity != null) {
                channel = channelEntity.toChannel();
            } else {
                channel = null;
            }
        } else {
            channel = model.getChannelByDidAndNum(Integer.parseInt(deviceId), Integer.parseInt(channelNum));
        }
        // When no channel is found, the selected window reports stream error 1001 with the
        // channel-not-found text, and nothing is scheduled to play.
        if (channel == null) {
            String text = mView.get().getContextInfo().getString(StringRes2.channelNotFound);
            mView.get().onStreamError(playManager.getSelectedWindowIndex(), 1001, text);
        } else {
            Runnable action;
            // With linked channel numbers, each one is resolved the same way as the main channel
            // and unresolvable ones are skipped. The linked channels are played as a group instead
            // of the pushed channel, and onPlayStarted is reported only when more than one of them
            // resolved.
            if (linkChannelNums != null && linkChannelNums.length >= 1) {
                List<Integer> linkChannelIds = new ArrayList<>();
                for (int i = 0; i < linkChannelNums.length; i++) {
                    Channel linkChannel;
                    if (Integer.parseInt(deviceId) >= 1000000) {
                        DeviceEntity deviceEntity = model.getDeviceEntity(Integer.parseInt(deviceId) - 1000000);
                        ChannelEntity channelEntity = model.getChannelBySnAndNum(deviceEntity.getSN(), linkChannelNums[i]);
                        if (channelEntity != null) {
                            linkChannel = channelEntity.toChannel();
                        } else {
                            linkChannel = null;
                        }
                    } else {
                        linkChannel = model.getChannelByDidAndNum(Integer.parseInt(deviceId), linkChannelNums[i]);
                    }
                    if (linkChannel != null) {
                        linkChannelIds.add(linkChannel.getId());
                    }
                }
                action = new Runnable() {
                    @Override
                    public void run() {
                        setGroupChannels(linkChannelIds);
                        if (linkChannelIds.size() > 1) {
                            mView.get().onPlayStarted();
                        }
                    }
                };
            } else {
                int channelId = channel.getId();
                action = new Runnable() {
                    @Override
                    public void run() {
                        moveChannel(playManager.getSelectedWindowIndex(), channelId);
                    }
                };
            }
            // Playback is deferred by PLAY_DELAY on the presenter's handler, as handleAlarmBoxPush
            // also does, so it runs after the bundle has been fully dispatched.
            handler.postDelayed(action, PLAY_DELAY);
        }
    }

    /**
     * When both flags are set, the event flag wins: it selects the alarmbox_push type and the
     * "ChannelID" key, while the other flag uses alarmbox and "channel_id". A missing key yields
     * channel id 0 from Bundle.getInt.
     */
    private void handleAlarmBoxPush(Bundle bundle) {
        boolean isAlarmBoxPushEvent = bundle.getBoolean("isAlarmBoxPushEvent", false);
        boolean isPushAlarmBox = bundle.getBoolean("isPushAlarmBox", false);
        if (isAlarmBoxPushEvent || isPushAlarmBox) {
            String channelKey;
            if (isAlarmBoxPushEvent) {
                setDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
                channelKey = "ChannelID";
            } else {
                setDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                channelKey = "channel_id";
            }
            int channelId = bundle.getInt(channelKey);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveChannel(playManager.getSelectedWindowIndex(), channelId);
                }
            }, PLAY_DELAY);
        }
    }

    /**
     * The launch parameters are read up front. They are then applied in a fixed precedence: a
     * non-empty preview_gIds list, then a cloud previewType, then a "device" object, and finally
     * plain group ids. The play_with_max_index step at the end runs whichever branch was taken.
     */
    private void handleOpenPlayParams(Bundle bundle) {
        boolean isPushWireAlarm = bundle.getBoolean("isPushWireAlarm", false);
        String previewType = bundle.getString("previewType");
        boolean hideZeroChannel = bundle.getBoolean("play_hide_0_channel", false);
        int maxIndex = bundle.getInt("play_with_max_index", -1);
        boolean fromHomePage = bundle.getBoolean("from_home_page", false);
        ArrayList<Integer> previewIds = bundle.getIntegerArrayList("preview_gIds");
        if (previewIds != null && !previewIds.isEmpty()) {
            setGroupChannels(previewIds);
            mView.get().onPlayStarted();
        } else if (previewType != null && previewType.equals("cloud")) {
            String deviceSN = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = model.getDeviceEntityBySn(deviceSN);
            if (deviceEntity != null) {
                List<ChannelEntity> channelEntities = model.getChannelListBySn(deviceSN);
                ArrayList<Integer> ids = new ArrayList<>();
                // vth_vto_channel_num > -1 selects only the first channel with that number.
                // Otherwise every channel is taken, skipping cloud zero channels when
                // play_hide_0_channel is set.
                int channelNum = bundle.getInt("vth_vto_channel_num", -1);
                if (channelEntities != null) {
                    for (ChannelEntity channelEntity : channelEntities) {
                        if (channelNum > -1) {
                            if (channelEntity.getNum() == channelNum) {
                                ids.add(channelEntity.toChannel().getId());
                                break;
                            }
                        } else {
                            if (hideZeroChannel && channelEntity.isCloudZeroChannel()) {
                                continue;
                            }
                            ids.add(channelEntity.toChannel().getId());
                        }
                    }
                }
                channelIds = ids;
                // The device entity is passed here so that a dual-eye device with exactly two
                // channels gets a single split instead of two.
                updateSplitCount(bundle, ids, deviceEntity);
                playWithCache(ids, fromHomePage);
                if (ids.size() > 1) {
                    mView.get().onPlayStarted();
                }
            }
            // The common_cloud type is set after playback has been started, and it is set even
            // when no device entity matched the SN.
            setDeviceType(PlayHelper.PlayDeviceType.common_cloud);
        } else if (bundle.containsKey("device")) {
            Device device = (Device) bundle.getSerializable("device");
            if (device != null) {
                List<Channel> channelList = device.getChannelList();
                ArrayList<Integer> ids = new ArrayList<>();
                if (channelList != null && !channelList.isEmpty()) {
                    for (Channel channel : channelList) {
                        ids.add(channel.getId());
                    }
                }
                // The ids are written into the caller's bundle under "gIds", because playGroupIds
                // reads them from there.
                bundle.putIntegerArrayList("gIds", ids);
                playGroupIds(bundle, null);
            }
        } else {
            // Only a wire-alarm push keeps the device from play_device_alarm, in alarmDevice.
            // Every other fallback bundle becomes the common type.
            if (isPushWireAlarm) {
                setDeviceType(PlayHelper.PlayDeviceType.alarmbox);
                alarmDevice = (Device) bundle.getSerializable("play_device_alarm");
            } else {
                setDeviceType(PlayHelper.PlayDeviceType.common);
            }
            playGroupIds(bundle, null);
        }
        // A play_with_max_index position is mapped to a window index. If that window exists, the
        // layout switches to one split and the window is selected and maximized. A position with
        // no window is ignored.
        if (maxIndex > -1) {
            int windowIndex = playManager.getWindowIndexByPosition(maxIndex);
            if (windowIndex > -1) {
                setSplitMode(PlayHelper.SpliteMode.one);
                playManager.setSelectWindow(windowIndex);
                playManager.maximizeWindow(windowIndex);
            }
        }
    }

    /**
     * The type is first set to common_push and then replaced by door_push when pushType is 3. A
     * missing pushType defaults to 2 and keeps common_push. The room number is always stored for
     * window 0.
     */
    private void handlePushEvent(Bundle bundle) {
        if (bundle.getBoolean("isPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            int[] linkChannelNums = bundle.getIntArray("linkChannelNums");
            String message = bundle.getString("msg");
            String roomNo = bundle.getString("roomNo");
            playManager.setRoomId(0, roomNo);
            if (bundle.getInt("pushType", 2) == 3) {
                setDeviceType(PlayHelper.PlayDeviceType.door_push);
            }
            playPushChannels(message, linkChannelNums);
        }
    }

    /**
     * Does nothing for a missing or empty "gIds" list. Otherwise it remembers the list, sets the
     * split count and plays it, and notifies the view only when more than one channel was
     * requested.
     */
    private void playGroupIds(Bundle bundle, @Nullable DeviceEntity deviceEntity) {
        ArrayList<Integer> ids = bundle.getIntegerArrayList("gIds");
        if (ids != null && !ids.isEmpty()) {
            channelIds = ids;
            LogUtil.d("V1.99.600 DFX", "mPlayManager.play -----> " + System.currentTimeMillis());
            updateSplitCount(bundle, ids, deviceEntity);
            setGroupChannels(ids);
            if (ids.size() > 1) {
                mView.get().onPlayStarted();
            }
        }
    }

    /**
     * Skipped when the bundle comes from the home multi-play entry. Otherwise two ids on a
     * dual-eye device give split 1, and any other list gives one window per id. Example: 2 ids on
     * a plain device give 2, and 3 ids give 3.
     */
    private void updateSplitCount(Bundle bundle, List<Integer> ids, @Nullable DeviceEntity deviceEntity) {
        if (!bundle.getBoolean("from_home_multi_play", false)) {
            boolean dualEye = DeviceEntityExtensionKt.isDualEye(deviceEntity);
            setSplitCount(ids.size() == 2 && dualEye ? 1 : ids.size());
        }
    }

    int channelTypeA=0;
    int channelTypeB=0;
    int channelTypeC=0;
    int channelTypeD=0;
    int channelTypeE=0;
    int channelTypeF=0;
    int channelTypeG=0;
    int defaultChannelId=0;
    private String defaultChannelIdValue="-1";
    /**
     * One slot per window, sixteen windows. Window indexes written here must be below 16. Every slot
     * starts at -100.
     */
    protected int[] playbackTypes = new int[]{-100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100};
    /**
     * Channel id per window for playback, filled by dispatchPlaybackData next to playbackTypes and
     * subject to the same sixteen-window limit.
     */
    protected int[] playbackChannelIds = new int[]{-100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100, -100};

    /**
     * A remembered live view is stored (the model's memory channel; isDoor false for the camera
     * page): without one the memory switch changes nothing (family A's hasMemoryChannel there).
     */
    private boolean checkPlayAllowed(boolean isDoor) {
        MemoryChannel memoryChannel = model.getMemoryChannel(isDoor);
        return memoryChannel != null && memoryChannel.getChannelIds() != null && !memoryChannel.getChannelIds().isEmpty();
    }

    /** Before a new multi-window query the windows' playback types and channel ids go back to their start (-100). */
    private void resetFilterData() {
        java.util.Arrays.fill(playbackTypes, -100);
        java.util.Arrays.fill(playbackChannelIds, -100);
    }


    /**
     * The superclass constructor must already have set context, because it is used here to build
     * the default record type. The defaults are the start of today and the "all" record type with
     * value -1.
     */
    public PlayPresenter2(T viewEvent) {
        super(viewEvent);
        model=(M)new PtzControlModel();
        setDateAndRecordType(new Date(), new PBRecordType(context.getString(StringRes2.recordTypeAll), -1));
    }
    /**
     * Returns the name of the first enabled resolution. An empty list, or a list with nothing
     * enabled, falls back to the SD label.
     */
    public String getResolutionName() {
        List<ResolutionEntity> resolutionList = getResolutionList();
        if(resolutionList!=null&&!resolutionList.isEmpty()){
            for(ResolutionEntity mEntity:resolutionList){
                if(mEntity.getEnable()){
                    return mEntity.getName();
                }
            }
        }
        return StreamTypeDispatcher.streamLabelSd;
    }

    /**
     * Works only on an opened selected window. Cloud devices of type 12, 19 or 17 skip the lock
     * check. For any other cloud device, a locked window stops here before the record mode is
     * requested.
     */
    public void playCurrentWindow() {
        int windowIndex = playManager.getSelectedWindowIndex();
        if(!isWindowOpened(windowIndex)){
            return;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        Device windowDevice = PlayHelper.getWindowDevice(windowInfo);
        if(windowDevice!=null&&windowDevice.getCloudDevice()!=null){
            int deviceType = windowDevice.getCloudDevice().getDeviceType();
            if(deviceType!=12&&deviceType!=19&&deviceType!=17){
                boolean isDeviceLocked = isLocked(windowIndex,true);
                if(isDeviceLocked){
                    return;
                }
            }
        }
        loadChannelWindow(windowIndex);
    }

    /**
     * Reads the saved max-window flag from the model. saveMaxMode writes it.
     */
    public boolean isMaxMode() {
        LogUtil.d("yizhou", "saveIsMax getIsMax:" + model.isPreviewMaxWindow());
        return model.isPreviewMaxWindow();
    }
    /**
     * DEFAULT_INDEX means the selected window. A null record type falls back to the presenter's
     * own. A special window is forced to "all" and also overwrites the presenter's recordType
     * field. The pair is stored only for an opened window, but childUpdateDateAction runs in every
     * case.
     */
    public void updateDateRecordType(int windowIndex, Date date, PBRecordType pbRecordType, boolean startAction, boolean needDelay) {
        int currentIndex = windowIndex==PlayConstants.DEFAULT_INDEX?getSelectedIndex():windowIndex;
        if (isWindowOpened(currentIndex)) {
            if (pbRecordType == null) {
                pbRecordType = recordType;
            }
            if (isSpecialWindow(currentIndex)) {
                pbRecordType = recordType = new PBRecordType(context.getString(StringRes2.recordTypeAll), -1);
            }
            PBExtandInfo pbExtandInfo = new PBExtandInfo(date, pbRecordType);
            playManager.putWindowParam(currentIndex, "date_recordtype", pbExtandInfo);
        }
        childUpdateDateAction(currentIndex, date, pbRecordType, startAction, needDelay);

    }
    public int getMaxChannel() {
        return model.getPreviewMaxWindowChannel();
    }

    /**
     * Resets the window's common custom view and removes it from the play manager. A window
     * without such a view is left alone.
     */
    @Override
    protected void closeWindow2(int index) {

        if (activeWindowState.isActive()) {
            if (activeWindowState.getIndex() != -1) {
                activeWindowState.getIndex();
            }

        }
        BaseCustomView windowView =  getCustomView2(index);
        if (windowView != null) {
            windowView.reset();
            playManager.removeCommonCustomView(index);
        }
    }

    public boolean isStreaming() {
        return model.isMemorySwitchOn();
    }
    /**
     * DEFAULT_INDEX means the selected window. When the window has no stored date and record type,
     * a new object built from startDate and recordType is returned, without being stored in the
     * window.
     */
    public PBExtandInfo getPbExtandInfo(int winIndex) {
        int currentIndex = winIndex==PlayConstants.DEFAULT_INDEX?getSelectedIndex():winIndex;
        PBExtandInfo pbExtandInfo = (PBExtandInfo) playManager.getWindowParam(currentIndex, "date_recordtype");
        return pbExtandInfo==null?new PBExtandInfo(startDate, recordType):pbExtandInfo;
    }
    public int getSplitCount() {
        return model.getPreSplit();
    }

    /**
     * Every group play in this presenter goes through playWithCache with the toast disabled, so
     * the view callbacks in playWithCache run after each group play.
     */
    @Override
    public void setGroupChannels(List<Integer> gIds) {
        playWithCache(gIds, false);
    }
    public int getSplitIndex() {
        return splitIndex;
    }

    /**
     * Skipped when checkDevice is set and no window holds a channel, and skipped for push and
     * alarm-box types. The split sent is 1 when the selected window is maximized in a four-window
     * layout, and the actual split mode otherwise. Example: split 4 with the window maximized
     * sends 1, split 9 sends 9. The model's reply is ignored.
     */
    public void refreshWindowState(boolean checkDevice) {
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
        if(checkDevice&&windowInfoList.size()==0){
            return;
        }
        if(getDeviceType()==PlayHelper.PlayDeviceType.alarmbox_push
                ||getDeviceType()==PlayHelper.PlayDeviceType.common_push
                ||getDeviceType()==PlayHelper.PlayDeviceType.alarmbox){
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(mView){
            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.setWindowsMaximized(false, isWindowMax(getSelectedIndex()) && playManager.getSplitMode() == 4 ? 1 : playManager.getSplitMode(), windowInfoList, handler);

    }
    /**
     * Uses the channel's own resolution list only when the selected window has a play entity with
     * resolutions and the device passes isVQSWithResolution. Otherwise, or with no window, the two
     * default entries are built. The stored entries are changed in place: the HD-labelled entry is
     * enabled exactly when the dispatch mode is streamTypeSub, the SD one exactly when it is
     * streamTypeMain, and entries with other names are left as they are.
     */
    public List<ResolutionEntity> getResolutionList() {
        DevicePlayEntity devicePlayEntity = playManager.getPlayEntity(getSelectedIndex());
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (windowInfo == null) {
            return defaultResolutions();
        }
        if (devicePlayEntity != null && devicePlayEntity.getCurrentChannel() != null && devicePlayEntity.getCurrentChannel().getResolutions() != null && DeviceExtensionKt.isVQSWithResolution(windowInfo.getDevice(), windowInfo.getChannel())) {
            List<ResolutionEntity> resolutions = devicePlayEntity.getCurrentChannel().getResolutions();
            if (resolutions != null && !resolutions.isEmpty()) {
                int bestMode = getDispatchMode();
                for (ResolutionEntity r : resolutions) {
                    if (r.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelHd)) {
                        if (bestMode == StreamTypeDispatcher.streamTypeSub) {
                            r.setEnable(true);
                        } else {
                            r.setEnable(false);
                        }
                        r.setMode(StreamTypeDispatcher.streamLabelHd);
                    } else if (r.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelSd)) {
                        if (bestMode == StreamTypeDispatcher.streamTypeMain) {
                            r.setEnable(true);
                        } else {
                            r.setEnable(false);
                        }
                        r.setMode(StreamTypeDispatcher.streamLabelSd);
                    } else {
                        continue;
                    }
                }
            }
            return resolutions;
        } else {
            return defaultResolutions();
        }

    }
    /**
     * The live view's split menu: shown as the landscape bar's split button asks for it
     * (CONTROL_SPLIT_ACTION: the screen's float view in split mode), hidden on the screen's float view.
     */
    public void setSplitMenuShow(boolean show) {
        if (show) {
            PlayHelper.postEvent(ActionEvent.CONTROL_SPLIT_ACTION);
        } else if (mView.get() instanceof PreviewFragment) {
            ((PreviewFragment) mView.get()).hideSplitMenu();
        }
    }

    /**
     * The ball image of the ball-position bar: the selected window's ball view shows again, to be
     * dragged to a new position (onBallPositionChanged sends it).
     */
    public void onBallPositionClick() {
        togglePreviewBall(true);
    }

    /**
     * The selected channel switches by resolution rather than by the HD/SD stream pair: its
     * resolution list is not empty and holds neither label (family A's hasNoResolutionMode).
     */
    public boolean hasNoResolutionMode() {
        List<ResolutionEntity> resolutionEntities = getResolutionList();
        if (resolutionEntities == null || resolutionEntities.isEmpty()) {
            return false;
        }
        for (ResolutionEntity entity : resolutionEntities) {
            if (entity.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelSd)
                    || entity.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelHd)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds two new entries, HD tied to streamTypeSub and SD tied to streamTypeMain. Exactly one
     * is enabled when the dispatch mode is one of those two, and neither is enabled for any other
     * mode.
     */
    private List<ResolutionEntity> defaultResolutions() {
        List<ResolutionEntity> resolutionEntities = new ArrayList<>();
        int bestMode = getDispatchMode();
        ResolutionEntity hd = new ResolutionEntity(StreamTypeDispatcher.streamTypeSub, StreamTypeDispatcher.streamLabelHd, 0, StreamTypeDispatcher.streamLabelHd, bestMode == StreamTypeDispatcher.streamTypeSub);

        ResolutionEntity sd = new ResolutionEntity(StreamTypeDispatcher.streamTypeMain, StreamTypeDispatcher.streamLabelSd, 0, StreamTypeDispatcher.streamLabelSd, bestMode == StreamTypeDispatcher.streamTypeMain);

        resolutionEntities.add(hd);
        resolutionEntities.add(sd);
        return resolutionEntities;
    }
    /**
     * The player status is read once, before anything changes. A stopped window is started (with
     * denoised audio when it is currentWindow), the seek is issued, and a window that was paused
     * before the seek is resumed after it.
     */
    private void seekAndResume(long sec) {
        int windowIndex = playManager.getSelectedWindowIndex();

        if(!isWindowOpened(windowIndex)){
            return;
        }
        int playerStatus = playManager.getPlayerStatus(windowIndex);

        if (playerStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(windowIndex);
            if (currentWindow == windowIndex) {
                playManager.openAudioWithDenoise(windowIndex);
            }
        }

        seekTo(windowIndex, sec);
        if (playerStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            playManager.resumePlay(windowIndex);
        }
    }
    /**
     * The request uses the selected window's channel number, whatever winIndex is. winIndex is
     * only handed back with the result. Channel number -1 is sent as "0". The result reaches the
     * view only when the call succeeded and the returned mode is not empty.
     */
    public void requestResolution(int winIndex, String mDeviceSN) {
        DHBaseHandler handler= new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    GetResolutionResp.DataBean dataBean = (GetResolutionResp.DataBean) msg.obj;
                    if((dataBean != null) && (!TextUtils.isEmpty(dataBean.mode))) {
                        mView.get().onResolutionLoaded(winIndex, dataBean);
                    }
                }
            }
        };
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        String mChannelNumber = ""+windowInfo.getChannelNum();
        if(mChannelNumber.equals("-1")){
            mChannelNumber = "0";
        }else{
            mChannelNumber = "" +  windowInfo.getChannelNum();
        }
        model.logoutDevice(mDeviceSN, mChannelNumber, handler);
    }

    /**
     * The request is built from the selected window's info and handle key, while windowIndex goes
     * to the model as a separate argument. Success shows its toast with 20000 as the duration
     * argument, and failure with 0.
     */
    @Override
    public void removeChannel(int windowIndex) {
        int selectedWindowIndex = playManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(StringRes2.loading,false);
        DHBaseHandler handler=new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringRes2.settingSucceeded, 20000);
                }else{
                    mView.get().showToastInfo(StringRes2.settingFailed, 0);
                }
            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedWindowIndex));
        model.setWindowRecord(windowInfo, windowIndex,handler, windowInfo.getChannelNum(),playManager.getHandleKey(selectedWindowIndex));
    }

    /**
     * Only a failed reply whose arg1 is 3068 is shown, as an error message carrying the device's
     * IP. Every other reply is ignored.
     */
    public void queryDeviceIp(Device device){
        DHBaseHandler handler= new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if(msg.what!=1&&msg.arg1==3068){
                    mView.get().showErrorMessage(device.getIp());
                }
            }
        };
        model.logoutDevice(device.getIp(),handler);
    }

    /**
     * After the superclass moves the channel, the view gets onLiveStart and then onPlayPaused, in
     * that order.
     */
    @Override
    public void moveChannel(int windowNum,int newChannID) {
        super.moveChannel(windowNum,newChannID);
        mView.get().onLiveStart();
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if(windowInfo!=null){
            windowInfo.getDevice();
        }
        mView.get().onPlayPaused();
    }

    @Override
    public PlaySnapshot wrapPresenter(PlaySnapshot wrapper) {
        return super.wrapPresenter(wrapper);
    }

    /**
     * Assigns the savedChannelIds reference itself, so both fields then share one list and no copy
     * is made.
     */
    public void resetChannelIds(){
        channelIds=savedChannelIds;
    }

    /**
     * Unlike computeRecordOffset, this returns the chosen file together with the offset inside
     * that file, and it records the file's index in currentRecordIndex. Example, with files
     * [100,200] and [300,400]: 50 gives file 0 at offset 0, 150 gives file 0 at 50, 250 gives file
     * 1 at 0, 350 gives file 1 at 50, and 450 gives null.
     */
    protected RecordFileEntry findRecordSeekResult(long secDiff, PlaybackSegment segment) {
        if(segment==null){
            return null;
        }
        long startTimeTamp = 0;
        List<RecordFileInfoV1> fileInfoList = segment.getFiles();
        if(fileInfoList==null||fileInfoList.size()==0){
            return null;
        }
        TimeUtils.NetTimeToSecode(fileInfoList.get(0).starttime);
        if(secDiff < TimeUtils.NetTimeToSecode(fileInfoList.get(0).starttime)){
            currentRecordIndex = 0;
            return new RecordFileEntry(fileInfoList.get(0), 0, currentRecordIndex);
        }
        if(secDiff > TimeUtils.NetTimeToSecode(fileInfoList.get(fileInfoList.size() - 1).endtime)) {
            return null;
        }

        for(int i = 0; i < fileInfoList.size(); i++) {
            RecordFileInfoV1 recordFileInfo = fileInfoList.get(i);
            if((secDiff >= TimeUtils.NetTimeToSecode(recordFileInfo.starttime)) && (secDiff <= TimeUtils.NetTimeToSecode(recordFileInfo.endtime)))
            {
                startTimeTamp = secDiff - TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                currentRecordIndex = i;
                return new RecordFileEntry(recordFileInfo, startTimeTamp, i);
            }
            if(i < fileInfoList.size() - 1)
            {
                int nextIntex = i+1;
                RecordFileInfoV1 nextRecordFileInfo = fileInfoList.get(nextIntex);
                if((secDiff > TimeUtils.NetTimeToSecode(recordFileInfo.endtime)) && (secDiff < TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime)))
                {
                    // For a time in a gap, the offset is the next file's start minus that same
                    // start, which is 0, so playback begins at the top of the next file.
                    startTimeTamp = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime);
                    startTimeTamp = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime) - startTimeTamp;
                    currentRecordIndex = nextIntex;
                    return new RecordFileEntry(nextRecordFileInfo, startTimeTamp, nextIntex);
                }
            }
        }
        return null;
    }


    /**
     * The windows are put into SLEEP with splitModel as the argument, and only while the view and
     * play manager exist.
     */
    @Override
    public void switchSplit(int splitModel) {
        if(mView!=null&&mView.get()!=null) {
            if(playManager!=null){
                playManager.onWinStateChanged(PlayHelper.WinState.SLEEP,splitModel);
            }
        }
    }
    /**
     * Channel and device ids are added only when the selected window has a device.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
     */
    public void openLeaveWord() {
        Intent intent = new Intent(context, ProviderManager.getDMSSDeviceFunProvider().getLeaveWordActivityClass());
        int windowIndex = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));

        if(windowInfo != null && windowInfo.getDevice()!= null){
            intent.putExtra("channelId", Integer.valueOf(windowInfo.getChannelId()).intValue());
            intent.putExtra("deviceId",windowInfo.getDevice().getId());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * After the superclass applies the stream mode, snapshots are enabled only for the focused
     * window holding a special cloud device. The light-status queries run only for the focused
     * window, so a background window does not overwrite the bars' state.
     */
    @Override
    public void setStreamMode(int windowId) {
        super.setStreamMode(windowId);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowId));
        LogUtil.d("V1.99.810","windowInfo = " + windowInfo);
        boolean isFocus = windowId == getSelectedIndex();
        if(mView.get() instanceof PreviewFragment){
            ((PreviewFragment)mView.get()).setCurrentDevice(windowInfo==null?null:windowInfo.getDevice());
            ((PreviewFragment)mView.get()).setWindowControlsEnabled(windowId,isPlaying());
        }
        mView.get().setSnapEnabled((windowInfo == null||!isFocus)?false:PlayHelper.isSpecialCloudDevice(windowInfo));

        if(isFocus){
            queryLightStatus();
            querySuperWhiteLight();
        }
    }
    /**
     * True only when the window's device has a cloud device that reports the PlaybackByFilename
     * ability. No device counts as false.
     */
    protected boolean supportsPlaybackByFilename(WindowInfo windowInfo) {
        Device device = PlayHelper.getWindowDevice(windowInfo);
        return device != null && device.getCloudDevice()!= null? device.getCloudDevice().hasAbility("PlaybackByFilename"):false;
    }
    /**
     * Reconciles the open windows with the picked items instead of replaying everything. The
     * target set holds each item's channel id, plus the other id that a device item may carry. A
     * window whose main or sub channel is in the set keeps its place, and that id leaves the set.
     * A window whose channel is not in the set is queued for removal. The ids left over go to free
     * windows. A null or empty list skips all of this, but the play-started and channels-changed
     * callbacks still run.
     */
    @Override
    public void setChannelList(List<ChannelSelectItem> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            Set<Integer> targetIdSet = new HashSet<>();
            for(ChannelSelectItem item:itemList){
                Integer channelId;
                if (item.getItemType() == ChannelSelectItemType.DEVICE) {
                    targetIdSet.add(item.getChannelId());
                    if (item.getAnotherChannelId() == null) {
                        continue;
                    }
                    channelId = item.getAnotherChannelId();
                } else {
                    channelId = item.getChannelId();
                }

                targetIdSet.add(channelId);
            }
            List<PlayerWindowInfo> needRemvoeInfos = new ArrayList<>();
            List<PlayerWindowInfo> windowInfos = getPlayerProxy().getAllPlayerWindowInfo();
            Set<Integer> usedWindows = new HashSet<>();
            for(PlayerWindowInfo windowInfo:windowInfos){
                if(windowInfo.isEmpty()){
                    continue;
                }
                WindowInfo windowInfo1 = getWindowInfo(windowInfo.getWinIndex());
                if(windowInfo1==null){
                    continue;
                }
                if(windowInfo1.getSubChannel()!=null){
                    Channel subChannel = windowInfo1.getSubChannel();
                    if(subChannel!=null){
                        int subChannelId = subChannel.getId();
                        if(!targetIdSet.contains(subChannelId)){
                            needRemvoeInfos.add(windowInfo);
                        }else{
                            usedWindows.add(windowInfo.getWinIndex());
                            targetIdSet.remove(subChannelId);
                        }
                    }
                }
                if(windowInfo1.getChannel()!=null){
                    if(!targetIdSet.contains(windowInfo1.getChannel().getId())){
                        needRemvoeInfos.add(windowInfo);
                    }else{
                        usedWindows.add(windowInfo.getWinIndex());
                        targetIdSet.remove(windowInfo1.getChannel().getId());
                    }
                }
            }
            // The new ids come from a HashSet, so they are placed in the set's iteration order,
            // not in the order of the items.
            List<Integer> ids = new ArrayList<>(targetIdSet);
            int startIndex = 0;
            List<Integer> freeIndexs = new ArrayList<>();
            // Free slots are found in ascending order, skipping used windows. Example: used
            // windows {0, 2} and two new ids give slots [1, 3].
            for(int i=0;i<ids.size();i++){
                int nextFreeIndex = nextFreeIndex(startIndex, usedWindows);
                freeIndexs.add(nextFreeIndex);
                startIndex=nextFreeIndex+1;
            }

            if(!needRemvoeInfos.isEmpty()){
                Iterator<PlayerWindowInfo> originIterator = needRemvoeInfos.listIterator();
                while(originIterator.hasNext()){
                    PlayerWindowInfo next = originIterator.next();
                    playManager.getPlayManagerProxy().removeCamera(next.getWinIndex());
                }
            }
            if(!ids.isEmpty()){
                PlaySnapshot playSnapshot = PlayHelper.buildIndexedPlayParams(context, freeIndexs, playManager, ids);
                if(playSnapshot!=null){
                    List<Camera> cameras = playSnapshot.getCameras();
                    if(cameras!=null&&!cameras.isEmpty()){
                        playManager.addCameras(cameras, playSnapshot.getWindowIds());
                        if(playSnapshot.getExpandAttributes()!=null){
                            playManager.addExtandAttributes(playSnapshot.getExpandAttributes());
                        }
                    }
                }
            }
            // The split count follows the number of items, not the number of windows that ended up
            // filled.
            setSplitCount(itemList.size());
        }
        onPlayStarted();
        mView.get().onChannelsChanged();

    }
    public boolean hasFluentOrHdResolution() {
        List<ResolutionEntity> resolutionList = getResolutionList();
        if(resolutionList==null||resolutionList.isEmpty()){
            return false;
        }
        boolean tag=false;
        for(ResolutionEntity mEntity:resolutionList){
            if(mEntity.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelSd)||mEntity.getName().equalsIgnoreCase(StreamTypeDispatcher.streamLabelHd)){
                tag=true;
                break;
            }
        }
        return !tag;
    }

    /**
     * An opened, visible window in state 0 is woken and played. A closed window is paused if its
     * stream played. An opened window that is not visible is left as the superclass left it.
     */
    @Override
    protected void onWindowStateChanged(int winIndex, PlayerWindowInfo windowInfo, boolean isOpened, boolean isVisible, int winState) {
        super.onWindowStateChanged(winIndex, windowInfo, isOpened, isVisible, winState);
        if(isOpened&&isVisible){
            if(winState==0){
                windowInfo.setSleeping(false);
                play(winIndex);
            }
        }else if(!isOpened){
            onWindowPaused(winIndex);
        }
    }

    private void onWindowPaused(int winIndex) {
        if (playManager.isStreamPlayed(winIndex)) {
            playManager.pause(winIndex);
        }
    }
    /**
     * Returns the first index at or after startIndex that is not in use. It has no upper bound, so
     * it can return an index past the last window.
     */
    private int nextFreeIndex(int startIndex, Set<Integer> usedWindows) {
        while(usedWindows.contains(startIndex)){
            startIndex++;
        }
        return startIndex;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
    /**
     * With no selected window this reports true. A window whose channel has no channel entity
     * reports false.
     */
    public boolean isCloudZeroChannel2() {
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (windowInfo == null) {
            return true;
        } else if (windowInfo.getChannel() != null && windowInfo.getChannel().getChannelEntity() != null) {
            return windowInfo.getChannel().getChannelEntity().isCloudZeroChannel();
        } else {
            return false;
        }
    }
    /**
     * Checks the selected window's main channel id and, when present, its sub channel id against
     * every group returned by getGroups. A sub id that fails to parse is skipped. A window with no
     * info is never in a group.
     */
    public boolean isChannelInGroup() {

        List<Group>lstGroup = getGroups();
        int windowNum = playManager.getSelectedWindowIndex();

        List<Integer> channids = new ArrayList<Integer>();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowNum));
        if(windowInfo==null){
            return false;
        }
        channids.add(Integer.parseInt(windowInfo.getChannelId()));
        if(windowInfo.getSubChannel()!=null&&!TextUtils.isEmpty(windowInfo.getSubChannelId())){
            try {
                channids.add(Integer.parseInt(windowInfo.getSubChannelId()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        for (Group group : lstGroup) {
            for (int channelID : channids) {
                if (group.getChannelMap().containsKey(channelID)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isVthDevice(int windowIndex) {
        return playManager.isVthDevice(windowIndex);
    }

    public boolean isVtoDevice(int windowIndex) {
        return playManager.isVtoDevice(windowIndex);
    }

    /**
     * Adds only the selected window's channel. The already-present count is taken before the add,
     * so the toast and the setSoundOn flag describe the group as it was before this call.
     */
    public void addChannelToGroup(int groupId) {
        int windowIndex = playManager.getSelectedWindowIndex();
        List<Integer> channelIds = new ArrayList<>();
        channelIds.add(Integer.parseInt(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)).getChannelId()));
        Group group = model.getGroup(groupId);
        if (group != null) {
            boolean isAllAdded = false;
            int alreadyAdded = 0;
            for (int channelID : channelIds) {
                if (group.getChannelMap().containsKey(channelID)) {
                    alreadyAdded++;
                }
            }
            GroupManager.instance().addChannelsToGroup(group, channelIds, mView.get().getContextInfo(),
                    group.getDevType(), ProviderManager.getAccountCustomProvider().getUsername(3));

            if (alreadyAdded == channelIds.size()) {
                mView.get().showToastInfo(StringRes2.channelAlreadyInGroup, 20000);
                isAllAdded = true;
            } else {
                mView.get().showToastInfo(StringRes2.addedToGroup, 20000);
                isAllAdded = false;
            }
            mView.get().setSoundOn(isAllAdded);
        }
    }
    /**
     * Parses the selected window's channel id and passes it to the view's setWindowIndex.
     */
    public void openDeviceSetting() {
        int windowNum = playManager.getSelectedWindowIndex();
        int curChannelId = Integer.parseInt(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowNum)).getChannelId());
        mView.get().setWindowIndex(curChannelId);
    }

    public void refreshMaxMode() {
        memorySwitchAction(true, isStreaming());
    }

    private void setPipEnabled(boolean enabled) {
        pipEnabled = enabled;
    }

    /**
     * The PiP flag is the inverse of isSlowing. In portrait outside the list state, landscape PiP
     * follows that flag, and in landscape it is always enabled. Example: landscape with isSlowing
     * false also animates the selected window into PicInPic using the full screen size. The ball
     * view is toggled only outside the list state.
     */
    public void switchPipMode(final boolean isSlowing, boolean isListState) {
        int winId = getPlayerProxy().getSelectedWindowIndex();

        setPipEnabled(!isSlowing);

        if (getScreenMode() == PlayHelper.ScreenMode.port && !isListState) {
            getPlayerProxy().setPipModeWhenLandscapeScreen(!isSlowing);
        } else if (getScreenMode() == PlayHelper.ScreenMode.land) {
            getPlayerProxy().setPipModeWhenLandscapeScreen(true);
        }

        if (getScreenMode() == PlayHelper.ScreenMode.land && !isSlowing) {
            WindowAnimAttrs windowAnimAttrs = new WindowAnimAttrs( com.galtedex.core.utils.ScreenUtils2.getScreenWidth(context), com.galtedex.core.utils.ScreenUtils2.getScreenHeight(context));
            getPlayerProxy().changeCellWindowMode(winId, CellWindowMode.PicInPic, true,windowAnimAttrs);
        }
        if (!isListState) {
            togglePreviewBall(isSlowing);
        }
    }

    /**
     * Both custom views must exist, or nothing changes. Slowing hides the window-info view and
     * shows the ball. Otherwise only the ball is hidden, and the info view's parent display
     * follows the inverse flag.
     */
    private void togglePreviewBall(boolean isSlowing) {
        PreviewBallPositionCustomView mPreviewBallPositionCustomView = (PreviewBallPositionCustomView) playManager.getCustomView(getSelectedIndex(), 1, CustomViewType.IN_SURFACE_WINDOW, "preview_ball_position");
        CustomBaseView mPreviewWindowInfoCustomView = getPlayerProxy().getCustomView(getSelectedIndex(), CustomViewType.IN_PLAY_WINDOW, "preview_window_info");
        if (mPreviewBallPositionCustomView == null || mPreviewWindowInfoCustomView == null) {
            return;
        }
        PreviewWindowInfoCustomView finalView = (PreviewWindowInfoCustomView) mPreviewWindowInfoCustomView;
        finalView.setShowParentView(!isSlowing);
        if (isSlowing) {
            mPreviewWindowInfoCustomView.hide();
            mPreviewBallPositionCustomView.show();
        } else {
            mPreviewBallPositionCustomView.hide();
        }
    }

    /**
     * A locked window only disables PTZ. An unlocked one shows a wait dialog, sends the window's
     * device id with a portrait flag to updateWindowStatus, and enables PTZ.
     */
    public void toggleSound() {
        int windowIndex = playManager.getSelectedWindowIndex();
        if(!isWindowOpened(windowIndex)){
            return;
        }
        boolean deviceInLockState = isLocked(windowIndex,true);
        if (!deviceInLockState) {
            mView.get().showProgressDialog(StringRes2.pleaseWait,false);
            int deviceId = Integer.parseInt(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)).getDeviceId());
            boolean isPortraitMode = false;
            if (getScreenMode() == PlayHelper.ScreenMode.port) {
                isPortraitMode = true;
            } else {
                isPortraitMode = false;
            }
            mView.get().updateWindowStatus(deviceId,isPortraitMode);
            mView.get().setPtzEnabled(true);
        }else{
            mView.get().setPtzEnabled(false);
        }
    }
    /**
     * Audio may be started only with the record permission, which is derived only for cloud
     * devices (id at or above 1000000). A device with at most one channel uses the device's audio
     * abilities. A multi-channel dual-eye device tries the device first and then the channel. Any
     * other multi-channel device uses the channel alone. Local devices and single-split
     * PreviewFragment layouts get no permission and start audio directly.
     */
    public void toggleAudioOn(final int windowIndex, final Runnable action) {
        boolean hasRecordPermission = false;
        int index = windowIndex==PlayConstants.DEFAULT_INDEX?playManager.getSelectedWindowIndex():windowIndex;

        WindowInfo windowInfo = getWindowInfo(index);
        if(windowInfo!=null&&windowInfo.getDevice()!=null){
            Device device = windowInfo.getDevice();
            Channel channel = windowInfo.getChannel();
            if(device.getId()>=1000000){
                // Assumes that a device in the cloud id range has a cloud device attached.
                if(device.getCloudDevice().getChannelAllCount()<=1){
                    if(device.getCloudDevice().hasAbility("AudioEncodeControl")||device.getCloudDevice().hasAbility("AudioEncodeControlV2")||(device.getCloudDevice().hasAbility("AECV3"))){
                        hasRecordPermission=true;
                    }else{
                        hasRecordPermission=false;
                    }
                }else{
                    // multi-lens devices fall back to the channel's abilities
                    if(DeviceExtensionKt.isDualEye(device)){
                        if(device.getCloudDevice().hasAbility("AudioEncodeControl")||device.getCloudDevice().hasAbility("AudioEncodeControlV2")||(device.getCloudDevice().hasAbility("AECV3"))){
                            hasRecordPermission=true;
                        }else{
                            hasRecordPermission=false;
                        }
                        if(!hasRecordPermission&&channel.getChannelEntity()!=null){
                            if(channel.getChannelEntity().hasAbility("AudioEncodeControl")||channel.getChannelEntity().hasAbility("AudioEncodeControlV2")||(channel.getChannelEntity().hasAbility("AECV3"))){
                                hasRecordPermission=true;
                            }else{
                                hasRecordPermission=false;
                            }
                        }
                    }else{
                        if(channel.getChannelEntity()!=null){
                            if(channel.getChannelEntity().hasAbility("AudioEncodeControl")||channel.getChannelEntity().hasAbility("AudioEncodeControlV2")||(channel.getChannelEntity().hasAbility("AECV3"))){
                                hasRecordPermission=true;
                            }else{
                                hasRecordPermission=false;
                            }
                        }
                    }

                }


            }

        }
        if(mView.get() instanceof PreviewFragment){
            if(((PreviewFragment)mView.get()).getSplitMode()==1){
                hasRecordPermission=false;
            }
        }

        // The lambda captures the windowIndex argument, which may still be DEFAULT_INDEX, not the
        // resolved index.
        Runnable startAction = () -> startAudioAndRun(windowIndex, action);
        // When audio is closed and permission exists, the channel is connected first. A true reply
        // starts audio. Any other reply asks for confirmation and binds the device before
        // starting.
        if (!playManager.isOpenAudio(index) && hasRecordPermission) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    if(mView == null || mView.get() == null) {
                        return;
                    }
                    mView.get().hideProgressDialog();
                    // A success reply must carry a Boolean in obj, which is unboxed here.
                    if (msg.what == 1 && (Boolean) msg.obj == true) {
                        startAction.run();
                    }else{
                        confirmThenRun(() -> bindDeviceAndResume(windowInfo, startAction, index), () -> {});
                    }
                }

                private void bindDeviceAndResume(WindowInfo windowInfo, Runnable action, int windowIndex) {
                    bindDeviceThenRun(windowInfo.getDevice().getCloudDevice(), windowInfo.getChannel().getChannelEntity(), () -> {
                        resumeAfterBind(action, windowIndex);
                    });
                }

                // The audio action runs before the window is stopped and replayed with the device
                // information.
                private void resumeAfterBind(Runnable action, int windowIndex) {
                    action.run();
                    playManager.stopSingle(windowIndex);
                    playManager.playWithDeviceInfo(windowIndex);
                }
            };
            model.connectChannel(windowInfo.getDevice().getCloudDevice(), windowInfo.getChannel().getChannelEntity(), handler);
        } else {
            startAction.run();
        }
    }
    /**
     * Shows the enable-audio dialog. The positive button runs okAction and the negative button
     * runs cancelAction, and either action may be null.
     */
    private void confirmThenRun(Runnable okAction, Runnable cancelAction) {
        new CommonAlertDialog.Builder(mView.get().getContextInfo())
                .setMessageTitle(StringRes2.enableAudioTitle)
                .showTitle(true)
                .setMessage(StringRes2.enableAudioMessage)
                .setNegativeButton(StringRes2.cancel, (dialog, which) -> onNegativeClick(cancelAction, dialog, which))
                .setPositiveButton(StringRes2.confirm, (dialog, which) -> onPositiveClick(okAction, dialog, which))
                .show(true);
    }

    private static void onPositiveClick(Runnable okAction, CommonAlertDialog dialog, int which) {
        if (okAction != null) {
            okAction.run();
        }
    }

    private static void onNegativeClick(Runnable cancelAction, CommonAlertDialog dialog, int which) {
        if (cancelAction != null) {
            cancelAction.run();
        }
    }
    /**
     * Calls modifyChannel with true and shows a loading dialog. okAction runs only on a what == 1
     * reply whose obj is Boolean true. Anything else shows the operation-failed toast.
     */
    private void bindDeviceThenRun(DeviceEntity deviceEntity, ChannelEntity channelEntity, Runnable okAction) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if(mView == null || mView.get() == null) {
                    return;
                }

                mView.get().hideProgressDialog();
                if (msg.what == 1 && (Boolean) msg.obj == true) {
                    if (okAction != null) {
                        okAction.run();
                    }
                } else {
                    mView.get().showToastInfo(StringRes2.operationFailed);
                }
            }
        };
        model.modifyChannel(deviceEntity, channelEntity, true, handler);
    }
    /**
     * The alarmbox type gets onDeviceOffline, and every other type gets onTalkStopped.
     */
    public void showAlarmBoxPage() {
        if(playDeviceType == PlayHelper.PlayDeviceType.alarmbox) {
            mView.get().onDeviceOffline();
        } else {
            mView.get().onTalkStopped();
        }
    }

    /**
     * Only failures are reported to the user. A successful reply shows nothing.
     */
    public void setDeviceConfig(String deviceSN, int value) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if(msg.what!=1){
                   mView.get().showToastInfo(StringRes2.operationFailed);
                }
            }
        };
        model.selectChannel(deviceSN, value, handler);
    }

    /**
     * The three handlers always run in this order on the same bundle, each checking its own keys.
     * The device type therefore ends as whichever handler set it last.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle==null){
            return;
        }
        handlePushEvent(bundle);
        handleAlarmBoxPush(bundle);
        handleOpenPlayParams(bundle);
    }
    /**
     * The drag position arrives as fractions of the view, and it is scaled by the window's
     * resolution before being sent. Example: (0.5, 0.25) with a 1920x1080 resolution sends (960,
     * 270). Cameras without the BallPosition ability, and windows with no resolution, send
     * nothing.
     */
    public void onBallPositionChanged(Pair<Float, Float> floatFloatPair) {
        int selectedIndex = getSelectedIndex();
        WindowInfo windowInfo = getWindowInfo(selectedIndex);
        if(windowInfo==null){
            return;
        }
        Camera selectedCamera = windowInfo.getPlayerWindowInfo().getCamera();
        if(selectedCamera==null||!PlayHelper.hasCameraAbility(context, selectedCamera, "BallPosition")){
            return;
        }
        Pair<Integer, Integer> mPreviewBallPositionCustomViewRectPair = recordPlayer.getResolution(selectedIndex, 1);
        if(mPreviewBallPositionCustomViewRectPair!=null){
            model.setBallPosition(windowInfo.getDeviceSn(), windowInfo.getSubChannelNum(), (int)((floatFloatPair.getFirst()*mPreviewBallPositionCustomViewRectPair.getFirst())), (int)((floatFloatPair.getSecond()*mPreviewBallPositionCustomViewRectPair.getSecond())));
        }

    }
    /**
     * Replays the remembered list. For a dual-eye device, the list is widened again to all of its
     * channels before playing.
     */
    public void restoreChannelIds(){
        if(this.channelIds!=null&&this.channelIds.size()>0){
            List<Integer> dualChannelId = this.expandDualEyeChannels(this.channelIds);
            this.setGroupChannels(dualChannelId);
        }
    }
    /**
     * Asks for the camera's light status, stamped with the current time formatted by the given
     * pattern. The reply reports the search-light state for cameras with the SearchLight ability
     * and the white-light state otherwise, then passes the countdown time on to onWindowChanged.
     */
    public void queryLightStatus(){
        int windowIndex = getSelectedIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    SoundCameraStatusInfo soundCameraStatusInfo = (SoundCameraStatusInfo) msg.obj;
                    if(soundCameraStatusInfo==null){
                        return;
                    }
                    boolean result=false;
                    if(PlayHelper.hasCameraAbility(context, windowInfo.getPlayerWindowInfo().getCamera(), "SearchLight")) {
                        result=soundCameraStatusInfo.isSearchLightOn();
                    }else{
                        result=soundCameraStatusInfo.isWhiteLightOn();
                    }
                    mView.get().onStreamChanged("", result);
                    int delayTime=(int)(System.currentTimeMillis()-soundCameraStatusInfo.getClientLocalTime())/1000/2;

                    soundCameraStatusInfo.getCountDownTime();

                    mView.get().onWindowChanged(soundCameraStatusInfo.getCountDownTime());
                }
            }
        };
        model.setWindowStream(windowInfo, TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d"), handler);
    }
    /**
     * Only code 200 counts as saved. 10001, any other code and a failed call all show the
     * operation-failed toast.
     */
    public void saveChannelGroup(String groupName, List<Integer> groupChannelIds) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean.getCode() == 200) {
                        mView.get().showToastInfo(StringRes2.groupSaved);
                    } else if (resultBean.getCode() == 10001) {
                        mView.get().showToastInfo(StringRes2.operationFailed);
                    } else {
                        mView.get().showToastInfo(StringRes2.operationFailed);
                    }
                } else {
                    mView.get().showToastInfo(StringRes2.operationFailed);
                }
            }
        };
        model.selectChannels(groupName, groupChannelIds, handler);
    }

    /**
     * Sent only for a camera with the SuperWhiteLight ability. A true reply marks the super white
     * light on. A false reply also falls back to queryLightStatus for the ordinary light state.
     */
    public void querySuperWhiteLight() {
        int windowIndex = getSelectedIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    boolean isHighLight = (boolean) msg.obj;
                    mView.get().onStreamChanged("SuperWhiteLight", isHighLight);
                    if(!isHighLight){
                        queryLightStatus();
                    }
                }
            }
        };

        if (windowInfo!=null&&windowInfo.getPlayerWindowInfo()!=null&&PlayHelper.hasCameraAbility(context, windowInfo.getPlayerWindowInfo().getCamera(), "SuperWhiteLight")) {
            model.openWindow(windowInfo, handler);
        }
    }

    /**
     * The view's layout is updated before the superclass handles the pause.
     */
    @Override
    public void onStreamPaused(int index) {
        mView.get().onLayoutChanged();
        super.onStreamPaused(index);
    }

    public void setControlsVisible(boolean isVisible) {
        mView.get().setAudioMuted(isVisible);
    }

    /**
     * The window index is not used. The dispatcher's recording is stopped regardless of which
     * window is named.
     */
    public void dispatchRecordSeek(int windodwIndex) {
        dispatcher.stopRecording();
    }

    @Override
    public List<Group> getGroups() {
        return model.getGroupList(5);
    }

    public void onWindowLongPress(int winId) {
    }

    /**
     * Works on a copy so that the manager's own list is not modified. window is removed by
     * position and only when it is below the list size. The checks and the model call then match
     * refreshWindowState.
     */
    public void refreshWithoutWindow(boolean checkDevice,int window) {
        List<PlayerWindowInfo> windowInfos = new ArrayList<>();
        windowInfos.addAll(playManager.getAllWindowInfos());
        if (windowInfos.size() > window) {
            windowInfos.remove(window);
        }
        List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(windowInfos);
        if(checkDevice&&windowInfoList.size()==0){
            return;
        }
        if(getDeviceType()==PlayHelper.PlayDeviceType.alarmbox_push
                ||getDeviceType()==PlayHelper.PlayDeviceType.common_push
                ||getDeviceType()==PlayHelper.PlayDeviceType.alarmbox){
            return;
        }
        DHBaseHandler handler = new DHBaseHandler(mView){
            @Override
            protected void handleBusiness(Message msg) {

            }
        };
        model.setWindowsMaximized(false, isWindowMax(getSelectedIndex()) && playManager.getSplitMode() == 4 ? 1 : playManager.getSplitMode(), windowInfoList, handler);

    }

    /**
     * The selected window is closed and a type -1 playback request is rebuilt for its channel.
     * Because playWay is 0, the dates and record type passed here are used rather than the
     * window's stored ones.
     */
    public void startPlaybackByDate(Date startDate, Date endDate, int recordType) {
        if(!isWindowOpened(playManager.getSelectedWindowIndex())){
            return;
        }
        closeWindow(playManager.getSelectedWindowIndex());
        WindowInfo windowInfo = getWindowInfo(playManager.getSelectedWindowIndex());
        int channelId = Integer.valueOf(windowInfo.getChannelId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("startTime", startDate);
        bundle.putSerializable("endTime", endDate);
        bundle.putInt("playbackType", recordType);
        bundle.putInt("channelId", channelId);
        dispatchPlaybackData(bundle, -1,0);

    }

    public void saveMaxMode(boolean isMax, int maxChannel) {
        LogUtil.d("yizhou", "saveIsMax isMax:" + isMax + "--channel:" + maxChannel);
        model.setPreviewMaxWindow(isMax, maxChannel);
    }

    /**
     * A device entity stored under the window's SN decides directly: fish-eye is enabled when its
     * type is 19. Otherwise the model is asked, and its reply is applied only if the selected
     * window's channel id still equals arg1, so a reply for a window that is no longer selected is
     * dropped.
     */
    public void updateWindowDevice() {


        int windowIndex = playManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if(windowInfo == null) {
            return;
        }
        DeviceEntity entity = model.getDeviceEntityBySn(windowInfo.getDeviceSn());
        if(entity != null){
            mView.get().setFishEyeEnabled(entity.getDeviceType() == 19);
        } else {
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(playManager.getSelectedWindowIndex()));
                    if(windowInfo!=null&&windowInfo.getChannel()!=null&&msg.what==1
                            &&msg.arg1==windowInfo.getChannel().getId()){
                        mView.get().setFishEyeEnabled((Boolean)msg.obj);
                    }
                }
            };
            model.stopRecord(windowInfo,handler);
        }
    }

    /**
     * The saved max channel is the channel id for cloud devices and the local channel's id
     * otherwise. Example: a maximized window with device id 1000003 and channel id 1000011 saves
     * 1000011. A maximized selection without window info saves -1000. A non-maximized selection
     * saves nothing.
     */
    public void updateMaxState() {
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        int maxChannel = 0;
        if (windowInfo != null && isWindowMax(getSelectedIndex())) {
            int windowChannelId = Integer.parseInt(windowInfo.getDeviceId());
            if (windowChannelId >= 1000000) {
                maxChannel = Integer.parseInt(windowInfo.getChannelId());
            } else {
                Channel channel = PlayHelper.getWindowChannel(windowInfo);
                if(channel == null) {
                    return;
                }
                maxChannel = channel.getId();
            }


        } else if (isWindowMax(getSelectedIndex())) {
            maxChannel = -1000;
        } else {
            return;
        }
        saveMaxMode(true, maxChannel);
    }

    /**
     * With playWay 1, the dates become the start and end of the window's stored date, and its
     * stored record type replaces the bundle's. When no start date is present, both dates are
     * built from the year, month, day and time fields, which default to 0.
     */
    public void dispatchPlaybackData(Bundle bundle, int type, int playWay) {

        Date startDate = (Date) bundle.getSerializable("startTime");
        Date endDate = (Date) bundle.getSerializable("endTime");

        if(playWay==1){
            PBExtandInfo pbExtandInfo = getPbExtandInfo(getSelectedIndex());
            startDate = TimeUtils.getBeginDate(pbExtandInfo.getDate());
            endDate = TimeUtils.getEndDate(pbExtandInfo.getDate());
            bundle.putInt("playbackType", pbExtandInfo.getPbRecordType().getRecordType());
        }
        LogUtil.d("pbopt", "dispatchPlaybackData type:" + type + "--playWay:" + playWay + "--startTimeStr:" + startDate);
        if (startDate == null) {
            int year = bundle.getInt("year", 0);
            int month = bundle.getInt("month", 0);
            int day = bundle.getInt("day", 0);
            int sHour = bundle.getInt("startHour", 0);
            int sMinute = bundle.getInt("startMinute", 0);
            int sSecond = bundle.getInt("startSecond", 0);
            int eHour = bundle.getInt("endHour", 0);
            int eMinute = bundle.getInt("endMinute", 0);
            int eSecond = bundle.getInt("endSecond", 0);
            NET_TIME start = TimeUtils.toNetTime(year, month, day, sHour, sMinute, sSecond);
            NET_TIME end = TimeUtils.toNetTime(year, month, day, eHour, eMinute, eSecond);
            startDate = TimeUtils.NetTimeToData(start);
            endDate = TimeUtils.NetTimeToData(end);
        }
        LogUtil.d("pbopt", "--startTimeStr:" + startDate);

        // type -1 plays only the selected window, with a delay. type 1 gives all windows the
        // same record type and plays gIds[i] in window i on the UI thread. Any other type does
        // nothing.
        if (type == -1) {
            int selectedWindowIndex = playManager.getSelectedWindowIndex();
            int sChannelId = bundle.getInt("channelId", -1);
            playbackTypes[selectedWindowIndex] = bundle.getInt("playbackType");
            playbackChannelIds[selectedWindowIndex] = sChannelId;
            startPlaybackWindow(selectedWindowIndex, sChannelId,  startDate, endDate, bundle.getInt("playbackType"), true);
        } else if (type == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            resetFilterData();
            for (int i = 0; i < playbackTypes.length; i++) {
                this.playbackTypes[i] = bundle.getInt("playbackType");
            }
            List<Integer> channelList = bundle.getIntegerArrayList("gIds");
            if(channelList != null) {
                // playbackChannelIds has sixteen slots, so gIds must hold at most sixteen ids.
                for (int i = 0; i < channelList.size(); i++) {
                    this.playbackChannelIds[i] =  channelList.get(i);
                }
                if (!bundle.isEmpty()) {
                    final List<Integer> ids = channelList;
                    final Date beginDate = startDate;
                    final Date finishDate = endDate;

                    Runnable action = new Runnable() {
                        public void run() {
                            for (int index = 0; index < ids.size(); index++) {
                                int channelId = (int) ids.get(index);
                                int playType = playbackTypes[index];
                                startPlaybackWindow(index, channelId,  beginDate, finishDate, playType, false);
                            }
                        }
                    };
                    // The per-window playback starts are posted to the UI thread in one batch,
                    // each reading back the type just stored for its slot.
                    mView.get().postOnUi(action);
                }
            }
        }
    }
    /**
     * Only stores the memory switch in the model. isStreaming reads it back.
     */
    public void setLocked(boolean bLocked) {
        model.setMemorySwitchOn(bLocked);
    }

    @Override
    public void onStateChanged(int index, boolean isOpen) {
        super.onStateChanged(index, isOpen);
        if(mView.get()!=null){
            mView.get().refreshControls();
        }
    }

    /**
     * One shared task is reconfigured and re-posted, and pending runs are removed first, so rapid
     * calls collapse into a single run with the last values. needDelay waits 500 ms, and without
     * it the task is posted with no delay. Nothing is posted when startAction is false.
     */
    protected void childUpdateDateAction(int winIndex, Date date, PBRecordType pbRecordType, boolean startAction, boolean needDelay) {

        LogUtil.d("V1.99.700", "childUpdateDateAction needPlay:" + startAction+"--needDelay:"+needDelay);
        if (startAction) {
            long nextTime = 0;
            if (needDelay) {
                nextTime = 500;
            }
            dateUpdateTask.setWindowIndex(winIndex);
            dateUpdateTask.setDate(date);
            dateUpdateTask.setRecordType(pbRecordType);
            handler.removeCallbacks(dateUpdateTask);
            handler.postDelayed(dateUpdateTask, nextTime);
        }

    }
    /**
     * Only records the split count in the model, as 1, 4, 9 or 16. It is skipped when there is no
     * play manager or no window, and any other enum value changes nothing.
     */
    public void setSplitMode(PlayHelper.SpliteMode spliteMode) {
        if(playManager==null){
            return;
        }
        if(playManager.getAllWindowInfos()==null){
            return;
        }
        if(playManager.getAllWindowInfos().size()==0){
            return;
        }
        switch (spliteMode) {
            case one:
                model.setPreSplit(1);
                break;
            case four:
                model.setPreSplit(4);
                break;
            case nine:
                model.setPreSplit(9);
                break;
            case sixteen:
                model.setPreSplit(16);
                break;
        }
    }

    /**
     * Recording is stopped first and the record listener is notified on a later handler pass. The
     * play manager receives the REFRESH state for the window immediately.
     */
    public void refreshWindow(int window) {
        dispatchRecordSeek(window);
        handler.post(() -> {
            notifyRecordCallback();
        });
        if(getDeviceType()!=PlayHelper.PlayDeviceType.alarmbox_push){
            getDeviceType();
        }
        playManager.onWinStateChanged(PlayHelper.WinState.REFRESH,window);
    }

    public void setDeviceName3(String deviceId,String channelId) {
        model.saveDeviceName(deviceId,channelId);
    }

    /**
     * Wakes the window again through the play manager. Nothing happens before a play manager
     * exists.
     */
    @Override
    public void releaseWindow(int w) {
        if(playManager!=null) {
            playManager.rewakeWindow(w);
        }
    }
    /**
     * After the superclass, the window state is synced to the model, the memory switch is turned
     * on, the selected window's stream mode is applied and its max state is saved, in that order.
     */
    @Override
    protected void onPlayStarted() {
        super.onPlayStarted();

        refreshWindowState(false);
        setLocked(true);
        setStreamMode(getSelectedIndex());
        updateMaxState();
    }

    /**
     * Locked: the remembered channels are fetched, and with none the talk stops and the saved
     * split is reapplied. Otherwise the split is applied, the channels are played when hasMemory
     * is set, and a maximized channel's window is located. Unlocked: nothing happens without a
     * stored memory. With hasMemory all windows stop. Without it the memory is fetched and
     * replayed into its own window indexes when those match the ids.
     */
    public void memorySwitchAction(boolean bLocked, boolean hasMemory) {
        if (bLocked) {
            mView.get().showProgressDialog(StringRes2.loading, false);
            DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
                @Override
                protected void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        MemoryChannel memoryChannel = (MemoryChannel) msg.obj;
                        List<Integer> channelIds = memoryChannel.getChannelIds();
                        boolean isMax = isMaxMode();
                        LogUtil.d("yizhou", "memorySwitchAction channelIds:" + channelIds + "--getIsMax" + isMax + "--MaxChannel:" + getMaxChannel());
                        if (channelIds == null || channelIds.size() <= 0) {
                            stopTalk();
                            setSplitMode(PlayHelper.toSpliteMode(getSplitCount()));
                            if (isMax == true) {
                                stopWindowPlay(0);
                            }
                        } else {
                            int splitCount = getSplitCount();
                            // a single-window layout is shown as four windows
                            if (splitCount == 1) {
                                splitCount = 4;
                            }
                            setSplitMode(PlayHelper.toSpliteMode(splitCount));

                            if(hasMemory) {
                                setGroupChannels(channelIds);
                                if (mView != null && mView.get() != null) {
                                    if (mView.get() instanceof PreviewFragment) {
                                        // removeLowestDualEyeChannel modifies channelIds in place,
                                        // so this runs after setGroupChannels has already been
                                        // given the full list.
                                        memoryChannel.setChannelIds(removeLowestDualEyeChannel(channelIds));
                                        ((PreviewFragment) mView.get()).loadMemoryChannel(memoryChannel);
                                    }
                                }
                            }
                            if (isMax == true) {
                                int maxChannel = getMaxChannel();
                                if (maxChannel >= 0) {
                                    List<Integer> channels = removeLowestDualEyeChannel(channelIds);
                                    for (int i = 0; i < channels.size(); i++) {
                                        // Only positions below the split count are checked,
                                        // because a channel beyond the visible windows has no
                                        // window to stop. The stop is posted so that it runs after
                                        // the windows have been filled.
                                        if (maxChannel == (channels.get(i)).intValue() && i < splitCount) {
                                            int windowPos = i;
                                            PlayPresenter2.this.handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopWindowPlay(windowPos);
                                                }
                                            });
                                            break;
                                        }
                                    }
                                } else {
                                    stopWindowPlay(0);
                                }
                            }
                            if (mView != null && mView.get() != null) {
                                mView.get().onPlayStarted();
                                if (bLocked) {
                                    mView.get().onPlayFinished();
                                }
                            }
                        }
                    }
                }
            };
            model.setRecordSwitch(false, handler);

        } else {
            if(!checkPlayAllowed(false)){
                return;
            }
            if(hasMemory) {
                List<WindowInfo> windowInfoList = PlayHelper.toWindowInfoList(playManager.getAllWindowInfos());
                if (windowInfoList != null && windowInfoList.size() > 0) {
                    stopAllWindows();
                }
                mView.get().onLiveStart();
                mView.get().onPlayPaused();
            } else {
                mView.get().showProgressDialog(StringRes2.loading, false);
                DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
                    @Override
                    protected void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            MemoryChannel memoryChannel = (MemoryChannel) msg.obj;
                            if (mView.get() instanceof PreviewFragment) {
                                // The ids are copied into a new MemoryChannel so that the in-place
                                // removal does not change the list replayed below.
                                MemoryChannel memoryChannel1 = new MemoryChannel();
                                List<Integer> list = new ArrayList<>();
                                list.addAll(memoryChannel.getChannelIds());
                                memoryChannel1.setChannelIds(removeLowestDualEyeChannel(list));
                                memoryChannel1.setWindowIndexs(memoryChannel.getWindowIndexs());
                                ((PreviewFragment) mView.get()).loadMemoryChannelWithFlag(memoryChannel1, true);
                            }
                            List<Integer> channelIds = memoryChannel.getChannelIds();

                            if (channelIds == null || channelIds.size() <= 0) {
                                stopTalk();
                            } else {
                                int splite = memoryChannel.getSplite();
                                // Only splits above four are applied here. Smaller splits keep the
                                // current layout.
                                if (splite > 4) {
                                    setSplitMode(PlayHelper.toSpliteMode(splite));
                                }
                                // Window indexes are used only when there is one per channel id.
                                // Otherwise the ids are played in order as a group.
                                if (memoryChannel.getWindowIndexs() != null && channelIds.size() == memoryChannel.getWindowIndexs().size()) {
                                    startPlayWindows(channelIds, memoryChannel.getWindowIndexs());
                                } else {
                                    setGroupChannels(channelIds);
                                }
                                if (memoryChannel.getSplite()==1) {
                                    stopWindowPlay(getSelectedIndex());
                                }
                                mView.get().onPlayStarted();
                            }
                            mView.get().onLiveStart();
                        }
                    }
                };
                model.setRecordSwitch(false, handler);
            }
        }

    }
    /**
     * The date is cut to the start of its day before being stored.
     */
    protected void setDateAndRecordType(Date date, PBRecordType pbRecordType) {
        startDate = TimeUtils.getBeginDate(date);
        recordType = pbRecordType;
    }
    @Override
    public void play(int i) {
        super.play(i);
        mView.get().onLiveStart();
    }

    /**
     * Same as the locked branch of memorySwitchAction, but with a memory channel the caller
     * already holds and with no max-window handling. channelIds is remembered only when the list
     * is an ArrayList.
     */
    public void onMemorySwitch(boolean bLocked, boolean hasMemory, MemoryChannel memoryChannel) {
        if (bLocked) {
            List<Integer> channelIds = memoryChannel.getChannelIds();
            LogUtil.d("yizhou", "memorySwitchAction channelIds:" + channelIds + "--getIsMax" + false + "--MaxChannel:" + getMaxChannel());
            if (channelIds == null || channelIds.size() <= 0) {
                stopTalk();
                setSplitMode(PlayHelper.SpliteMode.one);
            } else {
                getSplitCount();
                setSplitMode(PlayHelper.toSpliteMode(memoryChannel.getSplite()));
                if(hasMemory) {
                    if (channelIds instanceof ArrayList) {
                        this.channelIds = (ArrayList)channelIds;
                    }
                    setGroupChannels(channelIds);
                }
                mView.get().onPlayStarted();
                if (bLocked) {
                    mView.get().onPlayFinished();
                }
            }

        }
    }
    /**
     * The offset is narrowed to int and stored as the camera's begin time, for RTSP and HTTP
     * playback cameras only. The camera is then written back to the window in every case.
     */
    protected void seekRtspCamera(WindowInfo windowInfo, int windowId, long startTimeTamp) {
        Camera camera = windowInfo.getPlayerWindowInfo().getCamera();
        if (camera instanceof RTSPPBCamera) {
            RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
            if(cameraParam instanceof RTSPPBCameraParam){
                cameraParam.setNeedBeginTime((int)startTimeTamp);
            }
        } else if (camera instanceof HttpPBCamera) {
            ((HttpPBCamera) camera).getCameraParam().setNeedBeginTime((int)startTimeTamp);
        }
        playManager.updateCameraInfo(windowId, camera);
    }
    /**
     * Asks the cloud whether the channel's camera is closed (privacy mode, the "closeCamera"
     * status). It blocks, so callers run it off the main thread (the landscape bar does, on its IO
     * dispatcher). No device, or a failed request, counts as open.
     */
    public boolean isCameraClosed(DeviceEntity deviceEntity, ChannelEntity channelEntity) {
        if (deviceEntity == null) {
            return false;
        }
        // A null channel sends a null channel id. Otherwise the channel number is sent as text,
        // with 15000 passed as the last argument.
        String channelId = channelEntity == null ? null : String.valueOf(channelEntity.getNum());
        try {
            return ProviderManager.getSassProvider().getDeviceCameraStatus(deviceEntity.getSN(), channelId, "closeCamera", 15000);
        } catch (BusinessException e) {
            return false;
        }
    }

    /**
     * Always shows the progress dialog.
     */
    public void closeCamera(DeviceEntity deviceEntity, ChannelEntity channelEntity, boolean isOffline) {
        closeCameraWithProgress(deviceEntity, channelEntity, isOffline, true);
    }

    @Override
    protected void onWindowRefresh(int window) {
        if (activeWindowState.isActive()) {
            if (activeWindowState.getIndex() != -1 && window == activeWindowState.getIndex()) {
                activeWindowState.setActive(true);
            }
        }
    }
    /**
     * After the superclass plays the ids, the view gets onLiveStart and onPlayPaused. A selected
     * door-station window then also updates its fish-eye state.
     */
    @Override
    public void playWithCache(List<Integer> gids, boolean isShowToast) {
        super.playWithCache(gids, isShowToast);
        mView.get().onLiveStart();
        mView.get().onPlayPaused();
        if(playManager.isVtoDevice(getSelectedIndex())||playManager.isVthDevice(getSelectedIndex())){
            updateWindowDevice();
        }
    }

    /**
     * Acts only when the alarm's device SN matches the selected window's device, ignoring case.
     * Siren on re-queries the light status, siren off clears the countdown with -1, and the light
     * on or off messages set the light state directly.
     */
    public void setSnapEnabled(String msgCmd,String deviceId) {

        int windowIndex= getSelectedIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex));
        if (windowInfo != null) {
            if(!windowInfo.getDeviceSn().equalsIgnoreCase(deviceId)){
                return;
            }
            if(UniAlarmMessageType.sirenOn.name().equals(msgCmd)) {
                queryLightStatus();
            }else if(UniAlarmMessageType.sirenOff.name().equals(msgCmd)){
                mView.get().onWindowChanged(-1);

            }else if(UniAlarmMessageType.whiteLightOn.name().equals(msgCmd) || UniAlarmMessageType.searchLightOn.name().equals(msgCmd)){
                mView.get().onStreamChanged("", true);
            }else if(UniAlarmMessageType.whiteLightOff.name().equals(msgCmd) || UniAlarmMessageType.searchLightOff.name().equals(msgCmd)){
                mView.get().onStreamChanged("", false);
            }
        }
    }
    /**
     * The function-command event with integer_param 6 is posted before the model call. The reply
     * is handled by privacyHandler.
     */
    public void closeCameraWithProgress(DeviceEntity deviceEntity, ChannelEntity channelEntity, boolean isOffline, boolean showProgress) {
        if (showProgress) {
            mView.get().showProgressDialog(StringRes2.loading, true);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("integer_param", 6);
        PlayHelper.postEventWithBundle(ActionEvent.FUNCTION_COMMAND_ACTION,bundle);
        model.loginChannel(deviceEntity, channelEntity, "closeCamera", isOffline, privacyHandler);
    }

    @Override
    protected void onWindowClearEvent(int window) {
    }

    public void setPlayerMode(boolean isUpDown) {
        mView.get().setControlsVisible(isUpDown,true);
    }

    /**
     * Channel number -1 is sent as "0". Only a successful reply, received while the view is still
     * available, reports the snapshot as saved for the SN.
     */
    public void queryDeviceResolution(String deviceId,int channelNum, String mDeviceSN) {
        DHBaseHandler handler= new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if(!isViewAvailable()){
                    return;
                }
                if(msg.what==1){
                    mView.get().onSnapshotSaved(mDeviceSN,true);
                }
            }
        };
        String mChannelNumber = ""+channelNum;
        if(mChannelNumber.equals("-1")){
            mChannelNumber = "0";
        }else{
            mChannelNumber = "" + channelNum;
        }
        model.loginDevice(deviceId,mChannelNumber,mDeviceSN,handler);
    }

    /**
     * The dispatcher is built after super.bindWindow, so it gets the view, model and managers as
     * they stand after binding.
     */
    @Override
    public void bindWindow(int curSelectedWindowIndex, int device_state, PlayWindow window) {
        super.bindWindow(curSelectedWindowIndex, device_state, window);
        dispatcher = new RecordOperationDispatcher(mView, model, playManager, manager, this);
    }

    public void setPlayerModeNoFlip(boolean isUpDown) {
        mView.get().setControlsVisible(isUpDown,false);
    }

    /**
     * With no opened selected window, a no-video toast is shown instead of posting the action.
     */
    public void talkToDevice() {
        if(!isWindowOpened(playManager.getSelectedWindowIndex())){
            mView.get().showToastInfo(StringRes2.noVideoPlaying, 0);
            return;
        }
        PlayHelper.postEvent(ActionEvent.CONTROL_FAV_ACTION);
    }

    /**
     * A double-locked window shows a stream error. Every other window shows lock state 0.
     */
    public void updateSoundState(int windowIndex) {
        if (playManager.hasTwoLock(windowIndex)) {
            mView.get().onStreamError();
        } else {
            mView.get().showLockState(0);
        }
    }

    /**
     * Both of the item's channel ids are mapped to the same window when building the play params,
     * but only the first camera built is added to that window.
     */
    @Override
    public void setChannelItem(int windowIndex, ChannelSelectItem item) {
        super.setChannelItem(windowIndex,item);

        List<Integer> windowIds=new ArrayList<>();
        List<Integer> channelIds=new ArrayList<>();
        windowIds.add(windowIndex);
        channelIds.add(item.getChannelId());

        if(item.getAnotherChannelId()!=null){
            windowIds.add(windowIndex);
            channelIds.add(item.getAnotherChannelId());
        }
        PlaySnapshot wrapper = PlayHelper.buildIndexedPlayParams(context, windowIds, playManager, channelIds);
        if(wrapper!=null){
            List<Camera> cameras = wrapper.getCameras();
            if(cameras!=null&&!cameras.isEmpty()){
                playManager.getPlayManagerProxy().addCamera(windowIndex, cameras.get(0));
                if(wrapper.getExpandAttributes()!=null){
                    playManager.addExtandAttributes(wrapper.getExpandAttributes());
                }
            }
        }
        if(mView!=null&&mView.get()!=null){
            if(mView.get() instanceof PreviewFragment){
                ((PreviewFragment)mView.get()).refreshWindow(windowIndex);
            }
        }
        onPlayStarted();
        mView.get().onChannelsChanged();

    }

    /**
     * needDelay only defers the same steps to the UI thread. After the search request, the
     * window's date and record type are stored again with startAction false, so no further
     * playback is triggered.
     */
    protected void requestPlaybackRecord(int winIndex, Date startTime, Date endTime, int channelId, int playWay, boolean needDevicePlay, boolean needDelay) {

        if (needDelay) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    RecordSearchState state = new RecordSearchState();
                    state.setWinIndex(winIndex);
                    state.setSubIndex(channelId);
                    state.setStartTime(startTime);
                    state.setEndTime(endTime);
                    state.setPosition(playWay);
                    state.setFromDevice(needDevicePlay);
                    dispatcher.handleRecordRequest(state);
                    PBExtandInfo pbRecord = getPbExtandInfo(winIndex);
                    updateDateRecordType(winIndex, pbRecord.getDate(), pbRecord.getPbRecordType(), false, false);
                }
            };
            mView.get().postOnUi(action);
        } else {
            RecordSearchState state = new RecordSearchState();
            state.setWinIndex(winIndex);
            state.setSubIndex(channelId);
            state.setStartTime(startTime);
            state.setEndTime(endTime);
            state.setPosition(playWay);
            state.setFromDevice(needDevicePlay);
            dispatcher.handleRecordRequest(state);
            PBExtandInfo pbRecord = getPbExtandInfo(winIndex);
            updateDateRecordType(winIndex, pbRecord.getDate(), pbRecord.getPbRecordType(), false, false);
        }
    }
    /**
     * Works only on an opened selected window. A success or failure toast follows the model's
     * reply.
     */
    public void notifyWindowChanged() {
        int currentIndex = playManager.getSelectedWindowIndex();
        if(!isWindowOpened(currentIndex)){
            return;
        }
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(currentIndex));
        mView.get().showProgressDialog(StringRes2.loading,false);
        DHBaseHandler handler = new DHBaseHandler(mView){
            @Override
            protected void handleBusiness(Message msg) {
                if(mView==null||mView.get()==null){
                    return;
                }
                mView.get().hideProgressDialog();
                if(msg.what==1){
                    mView.get().showToastInfo(StringRes2.operationSucceeded);
                }else{
                    mView.get().showToastInfo(StringRes2.operationFailed);
                }
            }
        };
        model.openWindow(info,handler);
    }

    /**
     * playWay stays -1, so no record type is requested, for cloud devices of type 5 or of a
     * no-record-type kind, and the window's playbackTypes slot is set to -1. Cloud devices on
     * platform two skip device playback. Local devices of type 1 keep playWay -1 and device
     * playback. Example: a local device of type 2 passes recordType through.
     */
    protected void startPlaybackWindow(int winIndex, int channelId, Date startTime, Date endTime, int recordType, boolean needDelay) {
        int playWay = -1;
        boolean needDevicePlay=true;
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
            String deviceId = channelEntity.getDeviceSN();
            DeviceEntity deviceEntity = model.getDeviceEntityBySn(deviceId);
            if(deviceEntity.getDeviceType()==5 || PlayHelper.isNoRecordTypeDevice(deviceEntity)){
                playbackTypes[winIndex] = -1;
            } else{
                playWay = recordType;
            }
            needDevicePlay = !PlayHelper.isDevPlatformTwo(deviceEntity);
        } else {
            if(DeviceManager.instance().getDeviceType(channelId)!=1){
                playWay = recordType;
                needDevicePlay = true;
            }
        }
        requestPlaybackRecord(winIndex, startTime, endTime, channelId, playWay, needDevicePlay, needDelay);
    }

    /**
     * Seeks the selected window's playback to a time in seconds. RTSP and HTTP cameras that
     * support playback by filename rewrite the camera's begin time and then seek. Cameras of those
     * types without that support play the matching file directly at its offset and skip the seek.
     * Other cameras seek after the range check.
     */
    public void seekPlayback(long offset) {
        int selectedWindowIndex = playManager.getSelectedWindowIndex();
        if(!isWindowOpened(selectedWindowIndex)){
            return;
        }
        PlaybackSegment segment = (PlaybackSegment) playManager.getWindowParam(selectedWindowIndex, "winCell");
        if(segment==null){
            return;
        }
        currentRecordIndex = 0;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(selectedWindowIndex));
        if(windowInfo.getPlayerWindowInfo().getCamera() instanceof RTSPPBCamera||windowInfo.getPlayerWindowInfo().getCamera() instanceof HttpPBCamera){
            if(supportsPlaybackByFilename(windowInfo)){
                if(this.computeRecordOffset(offset, segment)==-1){
                    return;
                }
                seekRtspCamera(windowInfo,selectedWindowIndex,offset);
            } else{
                RecordFileEntry stampPair = this.findRecordSeekResult(offset, segment);
                if(stampPair!=null){
                    recordPlayer.playRecordFile(selectedWindowIndex, windowInfo, this.currentRecordIndex, stampPair.getFileInfo(), false, stampPair.getOffset());
                }
                return;
            }
        } else {
            if(this.computeRecordOffset(offset, segment)==-1){
                // An out-of-range time puts the seek bar back to the segment's speed value instead
                // of seeking.
                mView.get().setSeekBarProgress(segment.getSpeed());
                return;
            }
        }
        // The window is marked with "status_seek" and shows its loading before the actual seek.
        playManager.putWindowParam(selectedWindowIndex, "status_seek", Boolean.TRUE);
        playManager.showLoading(selectedWindowIndex);
        this.seekAndResume(offset);
    }

    /**
     * An unparsable id becomes -1 and is then looked up like any other id. An id with no stored
     * channel returns 0, so 0 is also what every failure returns.
     */
    public int getChannelNum(String chanelId,boolean isDevice) {
        int value = 0;
        try {
            value = Integer.parseInt(chanelId);
        }
        catch (Exception e) {
            LogUtil.e("V1.99.850","getChannelNum e:"+e);
            value = -1;
        }
        if(isDevice){
            ChannelEntity channelEntity = model.getChannelEntity(value - 1000000);
            if(channelEntity!=null){
                return channelEntity.getNum();
            }
        }else{
            Channel channel = model.getChannel(value);
            if(channel!=null){
                return channel.getNum();
            }
        }
        return 0;
    }

    public void notifyWindowChanged(int winIndex) {
        onWindowChanged(winIndex);
    }
    /**
     * One reused instance, configured by childUpdateDateAction. A run needs both the date and the
     * record type. It stops recording, then requests playback for the whole day of the date on the
     * selected window, so the stored windowIndex reaches only dispatchRecordSeek.
     */
    class DateUpdateTask implements Runnable {

        int windowIndex;
        Date date;
        PBRecordType recordType;
        public void setDate(Date date) {
            this.date = date;
        }

        public void setRecordType(PBRecordType recordType) {
            this.recordType = recordType;
        }

        public void setWindowIndex(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        @Override
        public void run() {

            if (date != null && recordType != null) {
                dispatchRecordSeek(windowIndex);
                startPlaybackByDate(TimeUtils.getBeginDate(date),
                        TimeUtils.getEndDate(date), recordType.getRecordType());
            }
        }
    }

    DateUpdateTask dateUpdateTask = new DateUpdateTask();



    // ---- members the chb control views call (written from the bars: chbD) ----

    /** The centre bar's fold state (folded while its operations are hidden). */
    private boolean centerFolded;
    /** Set while the landscape bar applies the next split mode. */
    private boolean splitSwitching;
    /**
     * Written by onCenterControlUpdated. It has no reader in this presenter.
     */
    private boolean centerControlChecked;

    /** The more button: the screen opens its more-functions view (control 20). */
    public void showMore() {
        PlayHelper.postEvent(ActionEvent.ADD_MORE_FUNC_VIEW_ACTION);
    }

    /** The light button: the screen opens the light panel, as the new landscape bar posts it. */
    public void openLight() {
        PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION);
    }

    /** The patrol button: the screen opens the cruise (patrol) page, as the expand panel's tour item. */
    public void togglePatrol() {
        PlayHelper.postEvent(ActionEvent.OPEN_CRUISE_ACTION);
    }

    /** Sound can be toggled only while the selected window's stream plays. */
    public boolean canToggleSound() {
        return isStreamPlayed(getSelectedIndex());
    }

    /** The window-stream button: the selected window's stream flips between main and sub. */
    public void switchWindowStream(int winIndex) {
        // winIndex is not used. While playing, the main stream switches to sub, and any other mode
        // switches to main.
        if (!isPlaying()) {
            return;
        }
        setStreamType(getDispatchMode() == StreamTypeDispatcher.streamTypeMain
                ? StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain);
    }

    /** Switched means the window plays its sub stream. */
    public boolean isWindowStreamSwitched() {
        return getDispatchMode() == StreamTypeDispatcher.streamTypeSub;
    }

    public void setSplitSwitching(boolean switching) {
        splitSwitching = switching;
    }

    /**
     * A control panel of the screen (1 the PTZ one, as the bars' integer_param gives it): a shown
     * panel is removed, a hidden one added.
     */
    public void showControlPanel(int type, boolean isShowing) {
        // type is passed as integer_param only when adding a panel. Removing a shown panel posts
        // the remove event without it.
        if (isShowing) {
            PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("integer_param", type);
        PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
    }

    /**
     * The fish-eye menu of the selected window: shown through the screen's fish-eye view (control
     * 19, its picker), closed through the picker's exit event.
     */
    public void showFishEyeMenu(int winIndex, boolean show) {
        if (!show) {
            PlayHelper.postEvent(ActionEvent.EXIT_FISH_EYE_DIALOG);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("integer_param", 19);
        PlayHelper.postEventWithBundle(ActionEvent.ADD_FISH_EYE_VIEW_ACTION, bundle);
    }

    /** The fish-eye menu is hidden for a cloud zero-channel window, which has no picture of its own. */
    public boolean isFishEyeHidden() {
        return PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(getSelectedIndex()));
    }

    public void onFoldChanged(boolean folded) {
        centerFolded = folded;
    }

    public void setFoldState(boolean folded) {
        centerFolded = folded;
    }

    /** The centre bar reports its check state (kept with its fold state). */
    public void onCenterControlUpdated(boolean check) {
        centerControlChecked = check;
    }

    // ---- members the live-view screen (chb PreviewFragment) calls (w2P) ----

    /** The page's play type (AppDefine.PlayType ordinal, or the bundle's "FragmentType"), as family A's AbstractPlayPresenter2 keeps it. */
    private int playType;

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /** A window waiting to be selected once the cell mode has changed (the active window state). */
    public boolean hasPendingWindow() {
        return activeWindowState.isActive() && activeWindowState.getIndex() != -1;
    }

    public int getPendingWindowIndex() {
        return activeWindowState.getIndex();
    }

    /** The screen is back in portrait (its rotation animation ended). */
    public void onPortraitRestored() {
        setScreenMode(PlayHelper.ScreenMode.port);
    }

    /** The first window position of the current page (page x cells per page, as family A's stopAll counts it). */
    public int getStartIndex() {
        // Example: page 2 with 4 cells per page gives 8. Without a play manager this returns 0.
        return playManager == null ? 0 : playManager.getCurrentPage() * playManager.getPageCellNumber();
    }

    /** A remembered live view played from startIndex: its split applied and its channels put in the windows and played. */
    public void playMemoryChannel(int startIndex, MemoryChannel channel) {
        // An empty memory does nothing. Otherwise the saved split is applied first, so the play
        // params are built against that layout, and they are then wrapped and started from
        // startIndex.
        if (channel == null || channel.getChannelIds() == null || channel.getChannelIds().isEmpty()) {
            return;
        }
        setSplitMode(PlayHelper.toSpliteMode(channel.getSplite()));
        PlaySnapshot playSnapshot = PlayHelper.buildPlayParams(context, startIndex, playManager, channel.getChannelIds(), false, false);
        if (playSnapshot != null) {
            wrapPresenter(playSnapshot);
            startSnapshot(playSnapshot);
        }
    }

    /**
     * The device list changed (LIST_REFRESH_ACTION): a window whose channel is no longer stored
     * closes, as family A's closeInvalidWindows closes it (cloud ids carry the 1000000 offset).
     */
    public void reloadDevices() {
        if (playManager == null) {
            return;
        }
        // Each window's channel id is parsed as a number. Ids at or above 1000000 are checked as
        // cloud channel entities after subtracting 1000000, and lower ids as local channels.
        for (int winIndex = 0; winIndex < playManager.getWindowCount(); winIndex++) {
            WindowInfo windowInfo = getWindowInfo(winIndex);
            if (windowInfo == null) {
                continue;
            }
            int channelId = Integer.parseInt(windowInfo.getChannelId());
            boolean stored = channelId >= 1000000 ? model.getChannelEntity(channelId - 1000000) != null : model.getChannel(channelId) != null;
            if (!stored) {
                closeWindow(winIndex);
            }
        }
    }

    /**
     * A device went online or offline (DEVICE_ONLINE_OFFLINE_ACTION): its windows take the state,
     * an offline one stops, an online one plays again while the screen is visible (as the playback
     * presenter's onDeviceOnlineStatusChanged does).
     */
    public void updateDeviceOnlineState(String deviceId, String alarmPartSN, String onlineStatus, String offlineTime,
                                        int type, boolean visible) {
        if (playManager == null) {
            return;
        }
        // Only the exact text "true" counts as online. Windows are matched by the cloud device's
        // SN, case-sensitively. Each matching window drops its custom view before it is stopped
        // or, while visible, played again.
        boolean online = "true".equals(onlineStatus);
        for (PlayerWindowInfo playerWindowInfo : playManager.getAllWindowInfos()) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playerWindowInfo);
            if (windowInfo == null || windowInfo.getDevice() == null || windowInfo.getDevice().getCloudDevice() == null
                    || !TextUtils.equals(deviceId, windowInfo.getDevice().getCloudDevice().getSN())) {
                continue;
            }
            windowInfo.getDevice().getCloudDevice().setIsOnline(onlineStatus);
            int winIndex = playerWindowInfo.getWinIndex();
            playerWindowInfo.setOfflineDevice(!online);
            removeCustomView(winIndex);
            if (!online) {
                stop(winIndex);
            } else if (visible) {
                play(winIndex);
            }
        }
    }

    /** The seek bar's drag starts: the playing selected window pauses until seekPlayback resumes it. */
    public void onSeekStart() {
        // Only a window in the playing state is paused. A stopped or already paused window is left
        // for seekAndResume to handle.
        int winIndex = getSelectedIndex();
        if (playManager != null && playManager.getPlayerStatus(winIndex) == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playManager.pauseAsync(winIndex);
        }
    }

    /**
     * The title's settings item (2) is usable for a selected window whose device settings can
     * open: it holds a camera that is no cloud zero channel, and the device is not shared without
     * the configure permission (family A's preview disables it for a shared device).
     */
    public boolean canUseTitleMenu() {
        // Uses isLocked with false as its second argument, while playCurrentWindow and toggleSound
        // pass true.
        int winIndex = getSelectedIndex();
        return hasCamera(winIndex) && !PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(winIndex)) && !isLocked(winIndex, false);
    }

    // ---- members PreviewFragment calls (w3P) ----

    /** The lens mode PreviewFragment picks for a binocular camera (1). */
    private int lensMode;

    public void setLensMode(int lensMode) {
        this.lensMode = lensMode;
    }

    /** The bottom bar is back on its default panel: the window leaves its PTZ, fish-eye or zoom-focus mode. */
    public void resetBottomView() {
        exitSpecialMode(PlayConstants.DEFAULT_INDEX, false);
    }

    /** The portrait guide may show: the selected window plays in portrait. */
    public boolean isGuideAvailable() {
        return isPlaying() && getScreenMode() == PlayHelper.ScreenMode.port;
    }

    // ---- members PreviewFragment, StreamPopWindow and the land bar call (pp) ----

    /** The stream config panel of StreamPopWindow's config icon: the device control popup that createVideoDialog starts. */
    public TipWindowHelper showStreamConfig(Context context, Device device, int channelId, int streamType, View anchor) {
        // createVideoDialog takes the stream type before the channel id, so the two are swapped
        // here compared with this method's own parameter order.
        return createVideoDialog(context, device, streamType, channelId, anchor);
    }

    /** The bottom bar is back on its default panel: the expand view's PTZ and zoom-focus toggles end (the older preview's twin exits PTZ mode there). */
    public void resetExpandView() {
        // PTZ mode ends first, then zoom-focus mode.
        exitPtzMode();
        exitZoomFocusMode();
    }

    /** A cloud device's selected window was refreshed (stream played, window maximized, sleep cancelled): its max state is saved. */
    public void handleCloudWindow() {
        updateMaxState();
    }

    /** A window began to play: the bars show the selected camera's abilities (PreviewFragment.applyCameraContext). */
    public void refreshAbility() {
        WindowInfo windowInfo = getWindowInfo(getSelectedIndex());
        if (windowInfo != null && windowInfo.getPlayerWindowInfo() != null && windowInfo.getPlayerWindowInfo().getCamera() != null
                && mView.get() instanceof PreviewFragment) {
            ((PreviewFragment) mView.get()).applyCameraContext(mView.get().getContextInfo(), windowInfo.getPlayerWindowInfo().getCamera());
        }
    }

    /** Stores the window's last play state (1002 when its play ended), as the playback presenter keeps it. */
    public void handlePlayState(int winIndex, int state) {
        if (playManager != null) {
            // Stored under the "playState" window parameter, which replaces any earlier value for
            // that window.
            playManager.putWindowParam(winIndex, "playState", state);
        }
    }

    /** The mode the bars show: the window mode (common, PTZ, fish-eye, zoom-focus). */
    public PlayHelper.WindowMode getControlMode() {
        return getWindowMode();
    }

    /** The land bar's mode button switches a numbered function of the selected window on or off (the function command). */
    public void setOptionEnabled(int option, boolean enabled) {
        // The option number and flag are passed unchanged to startTalkWithParam.
        startTalkWithParam(option, enabled);
    }
}
