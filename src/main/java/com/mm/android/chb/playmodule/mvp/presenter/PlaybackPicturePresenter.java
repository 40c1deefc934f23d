/*
 * Plays back a recorded time span of one channel, described by a Bundle, and feeds the results to
 * a PlaybackImageView. playFromBundle (also reached through dispatchBundleData and replay) resets
 * state, picks the device type from push flags, resolves the span, device and channel through the
 * model, replaces the PlayController and asks the model to start playback. The controller reports
 * back through the PlaybackCallback methods, which set the playing, refreshing and playFinished
 * flags and update the view. Those flags gate user actions: speed changes and resume reach the
 * controller only while playing, and snapshots also need playback neither finished nor refreshing.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.model.DevicePlayModel2;
import com.mm.android.chb.playmodule.mvp.model.DevicePlayModelImpl;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Date;

import play.ui.PlaybackImageView;
import player.PlayController;
import player.PlaybackCallback;
import res.StringRes;

public class PlaybackPicturePresenter<T extends PlaybackImageView, M extends DevicePlayModel2> extends BasePresenter<T> implements PlaybackCallback {

    /**
     * resetPlayback(false) empties only this playback directory; the alarm box directory below is
     * used only for alarmbox_push playback.
     */
    private static final String playbackSnapshotDir = SDCardUtil.getSDCardPath() + "/snapshot/playback/";

    private static final String alarmboxSnapshotDir = SDCardUtil.getSDCardPath() + "/snapshot/alarmboxplayback/";

    protected PlayHelper.PlayDeviceType deviceType = PlayHelper.PlayDeviceType.common;
    protected M model;
    PlayController playController;
    Context context;

    boolean audioEnabled = true;

    private Bitmap snapshot;
    private Bundle playbackBundle;
    private NET_TIME startTime;
    private NET_TIME endTime;

    private boolean playing = false;
    private boolean refreshing = false;
    private boolean playFinished = false;
    private boolean fullScreen = false;

    private int selectedIndex = 0;

    public enum WinState {
        refresh, playFinish, notOpen
    }

    /**
     * playFinished outranks refreshing, so with both true the state is playFinish; with neither it
     * is notOpen.
     */
    public WinState getWinState() {
        WinState winState = WinState.notOpen;
        if (playFinished) {
            winState = WinState.playFinish;
        } else if (refreshing) {
            winState = WinState.refresh;
        }
        return winState;
    }

    public PlayHelper.PlayDeviceType getDeviceType() {
        return deviceType;
    }

    public NET_TIME getStartTime() {
        return startTime;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlaybackPicturePresenter(T baseView) {
        super(baseView);
        context = ProviderManager.getAppProvider().getAppContext();
        model = (M) new DevicePlayModelImpl();
    }

    public void playFromBundle(Bundle bundle) {
        if(bundle == null || bundle.isEmpty()) {
            return;
        }
        // Clears times, stored bundle, flags and snapshot before the new bundle is read, so an
        // early return below leaves no old playback state.
        resetPlayback(false);
        // A push type left from an earlier bundle falls back to common; a non-push type set
        // through setDeviceType is kept.
        if (deviceType == PlayHelper.PlayDeviceType.common_push
                || deviceType == PlayHelper.PlayDeviceType.alarmbox_push) {
            setDeviceType(PlayHelper.PlayDeviceType.common);
        }

        if (bundle.getBoolean("isPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
        }

        // Checked after the plain push flag, so alarmbox_push wins when both are set. A push type
        // left from an earlier call was reset to common above.
        if (bundle.getBoolean("isAlarmBoxPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
        }

        // Stored before the channel checks, so replay reuses this bundle even when lookup below
        // fails.
        playbackBundle = bundle;
        if (snapshot != null) {
                    mView.get().showThumbnail(null);
            snapshot.recycle();
            snapshot = null;
        }
        // Without a channel id, playback stops here after the reset, with nothing started.
        int channelId = bundle.getInt("channelId", -1);
        if (channelId == -1) {
            return;
        }
        NET_TIME start, end;
        Date startTime = (Date) bundle.getSerializable("startTime");
        Date endTime = (Date) bundle.getSerializable("endTime");
        // With no startTime Date, the span is built from separate fields on one day, each missing
        // field counting as 0; for example startHour 9 and endHour 10 give a one-hour span.
        if (startTime == null) {
            int year = bundle.getInt("year", 0);
            int month = bundle.getInt("month", 0);
            int day = bundle.getInt("day", 0);
            int startHour = bundle.getInt("startHour", 0);
            int startMinute = bundle.getInt("startMinute", 0);
            int startSecond = bundle.getInt("startSecond", 0);
            int endHour = bundle.getInt("endHour", 0);
            int endMinute = bundle.getInt("endMinute", 0);
            int endSecond = bundle.getInt("endSecond", 0);
            start = new NET_TIME();
            start.dwYear = year;
            start.dwMonth = month;
            start.dwDay = day;
            start.dwHour = startHour;
            start.dwMinute = startMinute;
            start.dwSecond = startSecond;
            end = new NET_TIME();
            end.dwYear = year;
            end.dwMonth = month;
            end.dwDay = day;
            end.dwHour = endHour;
            end.dwMinute = endMinute;
            end.dwSecond = endSecond;
        } else {
            start = TimeUtils.Date2NetTime(startTime);
            end = TimeUtils.Date2NetTime(endTime);
        }
        // Ids from 1000000 up refer to cloud channels
        Device device;
        // A cloud id has the offset removed before lookup, so 1000042 means cloud channel 42; the
        // device is then found through that channel's serial number.
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
            device = null;
            if (channelEntity != null && model.getDeviceEntityBySn(channelEntity.getDeviceSN()) != null) {
                device = model.getDeviceEntityBySn(channelEntity.getDeviceSN()).toDevice();
            }
        } else {
            device = model.getDeviceByChannelId(channelId);
        }
        if (device == null) {
                    mView.get().showToastInfo(StringRes.no_channel, 0);
            return;
        }
        Channel channel;
        // The channel is resolved with the same split between cloud and local ids as the device.
        if (channelId >= 1000000) {
            channel = model.getChannelEntity(channelId - 1000000).toChannel();
        } else {
            channel = model.getChannel(channelId);
        }
        if (channel == null) {
                    mView.get().showToastInfo(StringRes.no_channel, 0);
            return;
        }
        // The model needs the channel's own number, not the id from the bundle.
        int chlNum = channel.getNum();
        // Times are stored only once device and channel are found, so getStartTime stays null
        // after a failed lookup.
        this.startTime = start;
        this.endTime = end;
        // The old controller is detached and released before a new one is made, so its callbacks
        // no longer reach this presenter.
        unInit();
        playController = new PlayController();
        playController.setPlaybackCallback(this);
        if (deviceType == PlayHelper.PlayDeviceType.alarmbox_push) {
            playController.setSnapshotDir(alarmboxSnapshotDir);
            playController.setFileKeyPath(ProviderManager.getDMSSMainProvider().getAlarmboxFileKeyPath());
        } else {
            playController.setSnapshotDir(playbackSnapshotDir);
        }
                // The dialog stays up until onDeviceConnected, stopPlayback or a reset hides it.
                mView.get().showProgressDialog(StringRes.loading, false);
        model.startPlaybackByTime(playController, device, chlNum, start, end);
    }

    /**
     * playFinished is cleared even when there is no controller or playback is not running.
     */
    public void resumePlayback() {
        playFinished = false;
        if (playController != null && playing) {
            playController.resume();
        }
    }

    /**
     * After resetPlayback(false) the stored bundle is null, so this returns without playing.
     */
    public void replay() {
        dispatchBundleData(playbackBundle);
    }

    public void setPlaySpeed(int order) {
        if (playing && playController != null) {
            playController.setSpeed(order);
        }
    }

    public void setDeviceType(PlayHelper.PlayDeviceType type) {
        deviceType = type;
    }

    @Override
    public void onPlayStatusChanged(int state, int result) {
        // State 6 marks playback as finished; onFinish reports the same state to the view.
        if (6 == state) {
            playFinished = true;
        }
        if (mView.get() != null) {
            mView.get().onImageError(state, result, "");
        }
    }

    public void takeSnapshot() {
        // Snapshots are taken only while a stream is live, not finished and not being refreshed.
        if(playController != null && playing && !playFinished && !refreshing){
            if(!playController.snapshot()) {
                mView.get().showToastInfo(StringRes.snapshot_failed, 0);
            } else {
                mView.get().showImagePath(playController.getSnapshotPath());
            }
        }
    }

    /**
     * Leaves times and bundle in place, unlike resetPlayback(false); refreshing makes getWinState
     * report refresh unless playback has finished, and blocks snapshots.
     */
    public void stopPlayback() {
        if (playController != null) {
            playController.stop();
        }
        refreshing = true;
        snapshot = null;
        mView.get().setImageEnabled(false);
        mView.get().hideProgressDialog();
    }

    public void toggleAudio() {
        audioEnabled = !audioEnabled;
        mView.get().setImageIndex(-1);
    }

    /**
     * Returns the index it was given.
     */
    public int setSelectedIndex(int index) {
        this.selectedIndex = index;
        return index;
    }

    /**
     * Index 0 means nothing is selected; other values are one-based, so selectedIndex 3 targets
     * view position 2.
     */
    public void notifySelectedIndex(boolean show) {
        if (selectedIndex != 0) {
            mView.get().setImageVisible(show, selectedIndex - 1);
        }
    }

    /**
     * playing is set and the dialog hidden before any check, but the finished and refreshing flags
     * are cleared only when a title can be built.
     */
    @Override
    public void onDeviceConnected(Device device, int chanNo) {
        playing = true;
        mView.get().hideProgressDialog();
        if (device == null) {
            return;
        }
        String title;
        // For cloud devices the value from getIp is passed to the lookup as the serial number.
        if (device.getId() >= 1000000) {
            ChannelEntity channel = model.getChannelBySnAndNum(device.getIp(), chanNo);
            if (channel != null) {
                title = device.getDeviceName() + "-" + channel.getName();
            } else {
                return;
            }
        } else {
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(),
                chanNo);
            if (channel != null) {
                title = device.getDeviceName() + "-" + channel.getName();
            } else {
                return;
            }
        }
        playFinished = false;
        refreshing = false;
        mView.get().onImageError(0, 0, title);
    }

    @Override
    public void onSnapshotLoaded(String path) {
        showSnapshot(path);
    }

    @Override
    public void onTimeUpdated(int chid, NET_TIME time) {
        if (mView.get() != null) {
            mView.get().setImageTime(time);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        playFromBundle(bundle);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        ;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onFullScreenChanged(boolean fullscreen) {
        fullScreen = fullscreen;
        mView.get().setImageLoading(fullscreen);
    }

    /**
     * The view gets the full requested span together with the recorded segments inside it.
     */
    @Override
    public void onRecordListReady(ArrayList<Pair<NET_TIME, NET_TIME>> timeList) {
        mView.get().setImageRange(startTime, endTime, timeList);
    }

    /**
     * The time display is moved back to the span's start and state 6 is reported to the view.
     */
    @Override
    public void onFinish() {
        if (mView.get() != null) {
            mView.get().setImageTime(startTime);
            mView.get().onImageError(6, 0, "");
        }
        playFinished = true;
    }

    /**
     * Detaches the callback before releasing, so nothing from the released controller reaches this
     * presenter.
     */
    public void unInit() {
        if (playController != null) {
            playController.setPlaybackCallback(null);
            playController.release();
        }
    }

    /**
     * force only stops playback and marks it refreshing; otherwise all playback state is cleared
     * and the playback snapshot files are deleted.
     */
    public void resetPlayback(boolean force) {
        if (force) {
            stopPlayback();
        } else {
            if (playController != null) {
                playController.stop();
            }
            this.startTime = null;
            this.endTime = null;
            playbackBundle = null;
            playing = false;
            refreshing = false;
            clearSnapshot();
            mView.get().setImageEnabled(true);
            mView.get().hideProgressDialog();
            FileUtils.deleteFilesOfDirectory(playbackSnapshotDir);
        }
    }

    private void clearSnapshot() {
        if (snapshot != null) {
                    mView.get().showThumbnail(null);
            snapshot.recycle();
            snapshot = null;
        }
    }

    /**
     * Loads a downsampled bitmap from the snapshot file; if loading gives null, nothing is shown.
     */
    private void showSnapshot(String path) {
        snapshot = PlayHelper.loadSampledBitmap(path);

        if (snapshot != null) {
            mView.get().showImage(snapshot, audioEnabled);
        }
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }
}
