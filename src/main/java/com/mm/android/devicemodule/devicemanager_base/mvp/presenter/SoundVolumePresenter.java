/*
 * Reads and writes two per-channel sound settings for the view's device: a three-step level and a
 * boolean status, each selected by an ability key. saveShareCode reads the level, createShareCode
 * writes it, showShareCode reads the status and setShareCodeEnabled writes it. The two reads first
 * check the channel's or device's abilities and tell the view when the setting is missing. Each
 * request runs its provider call on rxThread, registers the subscription through
 * addRxSubscription, and posts what 1 with the reply to a handler that updates the view. Level
 * indexes 0, 1 and 2 are written as 50, 70 and 90, and values read back are sorted into three
 * bands.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ability.ChannelView;
import ability.ShareCodePresenter;

import app.devicecontrol.AccessRecordApi;
import app.devicecontrol.AccessRecordStub;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import resources6.StringRes2;

public class SoundVolumePresenter<T extends ChannelView, F extends AccessRecordApi> extends BasePresenter<T> implements ShareCodePresenter {
    private final Context context;
    private final F model = (F) new AccessRecordStub();
    private RxThread rxThread = new RxThread();
    /**
     * Labels for level indexes 0, 1 and 2, added in that order by the constructor; getShareCodes
     * returns this same list.
     */
    private final ArrayList<String> tipList = new ArrayList();

    public SoundVolumePresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.tipList.add(context.getString(StringRes2.volumeLow));
        this.tipList.add(context.getString(StringRes2.volumeMedium));
        this.tipList.add(context.getString(StringRes2.volumeHigh));
    }

    /**
     * Reads the current level for key when hasVolumeAbility allows it; otherwise the view gets
     * showDeviceInfo with false as its first flag. Only the decible and audioMutation keys make a
     * device call; any other key sends an empty string.
     */
    @Override
    public void saveShareCode(final String key, final String sn) {
        if (hasVolumeAbility(key)) {
            LCBusinessHandler msgHandler = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).hideProgressDialog();
                    int index = 0;
                    boolean isShare = true;
                    if (msg.what == 1) {
                        String sendShareCode = (String) msg.obj;
                        if (!TextUtils.isEmpty(sendShareCode)) {
                            // Bands: 50 or less is index 0, 90 or more is 2, anything between is
                            // 1. E.g. "70" gives index 1 and the second label. A reply that is not
                            // a whole number makes parseInt throw NumberFormatException.
                            int decible = Integer.parseInt(sendShareCode);
                            if (decible <= 50) {
                                index = 0;
                            } else if (decible >= 90) {
                                index = 2;
                            } else {
                                index = 1;
                            }
                            ((ChannelView) SoundVolumePresenter.this.mView.get()).showDeviceInfo(true, false, SoundVolumePresenter.this.tipList.get(index), index, key);
                            return;
                        }
                        // Empty reply: what is 1 here, so the second flag becomes false and the
                        // view gets no label and index 0.
                        ChannelView channelView = (ChannelView) SoundVolumePresenter.this.mView.get();
                        if (msg.what == 1) {
                            isShare = false;
                        }
                        channelView.showDeviceInfo(true, isShare, "", 0, key);
                        return;
                    }
                    // Reached only when what is not 1, so the second flag stays true.
                    ChannelView channelView2 = (ChannelView) SoundVolumePresenter.this.mView.get();
                    if (msg.what == 1) {
                        isShare = false;
                    }
                    channelView2.showDeviceInfo(true, isShare, "", 0, key);
                }
            };
            final String str = key;
            final String str2 = sn;
            final LCBusinessHandler lCBusinessHandler = msgHandler;
            addRxSubscription(this.rxThread.createThread(new BaseRxOnSubscribe(msgHandler) {
                @Override
                public void doTask() throws BusinessException {
                    String mess = "";
                    if (str.equals(DeviceEntity.AbilitysSwitch.decible.name())) {
                        mess = ProviderManager.getSassProvider().getSoundVolumeSize(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), str, 30000);
                    } else if (str.equals(DeviceEntity.AbilitysSwitch.audioMutation.name())) {
                        mess = ProviderManager.getSassProvider().querySoundVolumeSize(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), str2, str, 30000);
                    }
                    lCBusinessHandler.obtainMessage(1, mess).sendToTarget();
                }
            }));
            return;
        }
        ((ChannelView) this.mView.get()).showDeviceInfo(false, false, "", 0, key);
    }

    @Override
    public ArrayList<String> getShareCodes() {
        return this.tipList;
    }

    /**
     * False when the view has no channel entity. Otherwise true if the channel or the device has
     * the ability for key, or the channel has ChnAudioMutation. The ability is AudioMutation for
     * the audioMutation key and CheckAbDecible for any other key.
     */
    public boolean hasVolumeAbility(String key) {
        boolean z = true;
        ChannelEntity mChannelEntity = ((ChannelView) this.mView.get()).getChannelEntity();
        if (mChannelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = ((ChannelView) this.mView.get()).getDeviceEntity();
        String ability = "CheckAbDecible";
        if (DeviceEntity.AbilitysSwitch.audioMutation.name().equals(key)) {
            ability = "AudioMutation";
        }
        if (!mChannelEntity.hasAbility(ability) && !deviceEntity.hasAbility(ability) && !mChannelEntity.hasAbility("ChnAudioMutation")) {
            z = false;
        }
        return z;
    }

    /**
     * Same test as hasVolumeAbility, except keys other than audioMutation look for AbAlarmSound.
     */
    public boolean hasAlarmSoundAbility(String key) {
        boolean z = true;
        ChannelEntity mChannelEntity = ((ChannelView) this.mView.get()).getChannelEntity();
        if (mChannelEntity == null) {
            return false;
        }
        DeviceEntity deviceEntity = ((ChannelView) this.mView.get()).getDeviceEntity();
        String ability = "AbAlarmSound";
        if (DeviceEntity.AbilitysSwitch.audioMutation.name().equals(key)) {
            ability = "AudioMutation";
        }
        if (!mChannelEntity.hasAbility(ability) && !deviceEntity.hasAbility(ability) && !mChannelEntity.hasAbility("ChnAudioMutation")) {
            z = false;
        }
        return z;
    }

    @Override
    public void showShareCode(final String key) {
        int index;
        // A channel index of -1 is sent as channel 0.
        if (((ChannelView) this.mView.get()).getChannelIndex() == -1) {
            index = 0;
        } else {
            index = ((ChannelView) this.mView.get()).getChannelIndex();
        }
        if (hasAlarmSoundAbility(key)) {
            // what 1 passes the returned boolean as the third flag; any other what sets the second
            // flag and reports false.
            LCBusinessHandler mNextHandler = new LCBusinessHandler(this.context, Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        ((ChannelView) SoundVolumePresenter.this.mView.get()).showLoginResult(true, false, ((Boolean) msg.obj).booleanValue(), key);
                        return;
                    }
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showLoginResult(true, true, false, key);
                }
            };
            final String str = key;
            final int i = index;
            final LCBusinessHandler lCBusinessHandler = mNextHandler;
            addRxSubscription(this.rxThread.createThread(new BaseRxOnSubscribe(mNextHandler) {
                @Override
                public void doTask() throws BusinessException {
                    // The channel index travels as text, e.g. index 3 becomes "3".
                    lCBusinessHandler.obtainMessage(1, Boolean.valueOf(ProviderManager.getSassProvider().getDeviceCameraStatus(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), String.valueOf(i), str, 30000))).sendToTarget();
                }
            }));
            return;
        }
        ((ChannelView) this.mView.get()).showLoginResult(false, false, false, key);
    }

    /**
     * Writes the status for key with no ability check. On success the view gets showLoginResult
     * with the requested value; a false reply or a failed request both show the operation-failed
     * toast.
     */
    @Override
    public void setShareCodeEnabled(final String key, final boolean enable) {
        ((ChannelView) this.mView.get()).showProgressDialog(StringRes2.loading, false);
        int index = 0;
        // As in showShareCode, -1 becomes channel 0.
        if (((ChannelView) this.mView.get()).getChannelIndex() != -1) {
            index = ((ChannelView) this.mView.get()).getChannelIndex();
        }
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((ChannelView) SoundVolumePresenter.this.mView.get()).hideProgressDialog();
                if (msg.what != 1) {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showToastInfo(StringRes2.operationFailed, 0);
                } else if (((Boolean) msg.obj).booleanValue()) {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showLoginResult(true, false, enable, key);
                } else {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showToastInfo(StringRes2.operationFailed, 0);
                }
            }
        };
        final String str = key;
        final boolean z = enable;
        final int i = index;
        final LCBusinessHandler lCBusinessHandler = businessHandler;
        addRxSubscription(this.rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                lCBusinessHandler.obtainMessage(1, Boolean.valueOf(ProviderManager.getSassProvider().setDeviceCameraStatus(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), String.valueOf(i), str, z, 30000))).sendToTarget();
            }
        }));
    }

    /**
     * Writes the level at index for key; on success the label at that same index is shown, so
     * index is expected to be 0, 1 or 2.
     */
    @Override
    public void createShareCode(final String key, final String channelSn, final int index) {
        ((ChannelView) this.mView.get()).showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((ChannelView) SoundVolumePresenter.this.mView.get()).hideProgressDialog();
                if (msg.what != 1) {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showToastInfo(StringRes2.requestFailed, 0);
                } else if (((Boolean) msg.obj).booleanValue()) {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showDeviceInfo(true, false, SoundVolumePresenter.this.tipList.get(index), index, key);
                } else {
                    ((ChannelView) SoundVolumePresenter.this.mView.get()).showToastInfo(StringRes2.operationFailed, 0);
                }
            }
        };
        final int i = index;
        final String str = key;
        final String str2 = channelSn;
        final LCBusinessHandler lCBusinessHandler = businessHandler;
        addRxSubscription(this.rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Map the selected level to its decibel threshold
                String sendShareCode = "";
                // Any other index leaves the value empty.
                if (i == 0) {
                    sendShareCode = "50";
                } else if (i == 1) {
                    sendShareCode = "70";
                } else if (i == 2) {
                    sendShareCode = "90";
                }
                boolean resule = false;
                // Keys other than decible and audioMutation make no call and leave the result
                // false, which shows the operation-failed toast.
                if (str.equals(DeviceEntity.AbilitysSwitch.decible.name())) {
                    resule = ProviderManager.getSassProvider().setSoundVolumeSize(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), str, sendShareCode, 30000);
                } else if (str.equals(DeviceEntity.AbilitysSwitch.audioMutation.name())) {
                    resule = ProviderManager.getSassProvider().configSoundVolumeSize(((ChannelView) SoundVolumePresenter.this.mView.get()).getDeviceEntity().getSN(), str2, str, sendShareCode, 30000);
                }
                lCBusinessHandler.obtainMessage(1, Boolean.valueOf(resule)).sendToTarget();
            }
        }));
    }
}
