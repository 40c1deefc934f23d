/*
 * Plays back one cloud recording described by a RecordInfo passed in the bundle.
 * dispatchBundleData picks a default password, which is the device serial, or the device's
 * cloud-free password when the record is encrypted, and stores it in deviceSn. It then schedules
 * playWithPassword with an empty string after the shared play delay. A later call with text the
 * user typed overrides that default and sets hasInputPwd, which openPasswordDialog passes to the
 * dialog request it sends to the view.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.Date;

import app.event3.ActionEvent;
import play.ui.TalkView;
import play.ui.TimeRangeView;

public class CloudPlayPresenter<T extends TimeRangeView, M extends PlaybackModel> extends BasePlaybackPresenter<T, M> implements TalkView {
    /**
     * Start of the current record in seconds, set by playWithPassword from the record's
     * millisecond start time; for example, 1500000 ms becomes 1500.
     */
    long startTimeSec;
    /**
     * Despite its name, this holds the default password that playWithPassword uses when it gets no
     * typed password; onTalkTargetChanged overwrites it.
     */
    String deviceSn;
    RecordInfo recordInfo;
    boolean hasInputPwd = false;

    public CloudPlayPresenter(T t) {
        super(t);
        setPlayMode(PlayHelper.PlayMode.cloud_playback);
        model = (M) new PlaybackRecordModel();
    }

    @Override
    protected void onPlayStateChanged(int state) {

    }

    @Override
    public void togglePlay() {
        // Play or pause is ignored until the selected window has an active stream.
        if (!isStreamActive(playManager.getSelectedWindow())) {
            return;
        }
        super.togglePlay();
    }

    @Override
    protected void onWindowChanged(int window) {

    }

    @Override
    protected boolean trySeekWithinRecord(int winIndex, long seekSeconds) {
        return false;
    }

    @Override
    protected void playRecord(int index, Date date, PBRecordType recordType, boolean byDate, boolean fromZero) {

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        // Once a bundle is present, it must carry a RecordInfo under this key, because the
        // following lines dereference it without a check.
        recordInfo = (RecordInfo) bundle.getSerializable("record_param");
        deviceSn = recordInfo.getDeviceSnCode();
        // For encrypted records, the device's cloud-free password replaces the serial as the
        // default, but only when it is non-empty.
        if (recordInfo.getEncryptMode() != 0) {
            DeviceEntity deviceEntity = ((PlaybackModel) model).getDeviceEntityBySn(recordInfo.getDeviceSnCode());
            if (!TextUtils.isEmpty(deviceEntity.getCloudFreePwd())) {
                this.deviceSn = deviceEntity.getCloudFreePwd();
            }
        }
        // Deferred by PLAY_DELAY; the empty argument makes playWithPassword fall back to the
        // default held in deviceSn.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playWithPassword("");
            }
        }, BasePresenter3.PLAY_DELAY);
    }

    public long getStartTimeSec() {
        return startTimeSec;
    }

    public void openPasswordDialog(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("devSN", this.recordInfo.getDeviceSnCode());
        // Tells the dialog whether the user has already entered a password once.
        bundle.putBoolean("hasInputPwd", hasInputPwd);
        bundle.putBoolean("needDeleteForgetPwd", false);
        bundle.putInt("integer_param", type);
        if (mView.get() != null) {
            mView.get().onExtraData(ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION, bundle);
        }
    }

    /**
     * 带密码播放
     *
     * @param pwd
     */
    public void playWithPassword(String pwd) {
        String password = deviceSn; //密码
        // A null or empty argument keeps the default password; any typed value wins and is
        // remembered through hasInputPwd.
        if (!TextUtils.isEmpty(pwd)) {
            password = pwd;
            hasInputPwd = true;
        }
        // The stream is opened on window 0 only when the account has a stored login password, but
        // the start time and the view's time range below are updated either way.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            openWithPolicy(0, PlayHelper.buildCloudPlayParams(context, recordInfo, password, 1), true);
        }
        startTimeSec = recordInfo.getStartTime() / 1000;
        mView.get().setTimeRange(recordInfo.getStartTime(), recordInfo.getEndTime());
    }

    @Override
    public void onTalkTargetChanged(String sn) {
        this.deviceSn = sn;
    }
}
