/*
 * Runs ringtone operations for a device: it queries a sound's configuration, deletes a custom
 * sound and assigns a sound to a channel's bell. Each operation runs on its own new RxThread and
 * registers its subscription through addRxSubscription. Every method shows a loading dialog, and
 * its background task posts what 1 or 2 to a handler built on the application context. The handler
 * hides the dialog and calls the view unless the view is gone. The relate type sent with each
 * request is chosen from the device that the view returns.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ability.ChannelPresenter;
import ability.DeviceRingtoneView;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

public class RingtonePresenter<T extends DeviceRingtoneView> extends BasePresenter<T> implements ChannelPresenter {
    /**
     * Application context taken once from ProviderManager in the constructor; all three handlers
     * are built on it.
     */
    private Context appContext;

    public RingtonePresenter(T view) {
        super(view);
        appContext = ProviderManager.getAppProvider().getAppContext();
    }

    @Override
    public void queryRingtoneConfig(final String soundId) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        final Handler businessHandler = new LCBusinessHandler(appContext) {
            @Override
            public void handleBusiness(Message msg) {
                // Returns before touching the dialog when the view has been released, so a reply
                // that arrives after the screen is gone is dropped.
                if (mView == null || mView.get() == null) return;
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showRingConfig((RingstoneConfig) msg.obj);
                } else {
                    mView.get().onRingConfigError();
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (businessHandler == null)
                    return;
                // A null or empty soundId makes no request and posts a failure message.
                if (StringUtils.notNullNorEmpty(soundId)) {
                    // The relate type defaults to reply and becomes quickReply only when the cloud
                    // device's isPaasDevice is true and it has the "CustomReply" ability; a null
                    // device or null cloud device keeps reply. The other two methods repeat the
                    // same rule.
                    Device.RelateType relateType = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null &&
                            device.getCloudDevice() != null &&
                            device.getCloudDevice().isPaasDevice() &&
                            device.getCloudDevice().hasAbility("CustomReply")) {
                        relateType = Device.RelateType.quickReply;
                    }
                    RingstoneConfig result = ProviderManager.getSassProvider().bellSoundQuery(soundId, "", relateType.name(), 15 * 1000);
                    // A null or empty list counts as a failure, so showRingConfig always receives
                    // at least one entry.
                    if (result != null && result.getList() != null && result.getList().size() > 0) {
                        businessHandler.obtainMessage(1, result).sendToTarget();
                    } else {
                        businessHandler.obtainMessage(2).sendToTarget();
                    }
                } else {
                    businessHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        // A new RxThread is made for each call, and the subscription it returns is handed to
        // addRxSubscription.
        addRxSubscription(new RxThread().createThread(rxOnSubscribe));
    }

    @Override
    public void deleteRingtone(final String soundId, final int channelId, final int position) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        final Handler businessHandler = new LCBusinessHandler(appContext) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) return;
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The position given to deleteRingtone is passed back to the view unchanged.
                    mView.get().onCustomRingDeleted(position);
                } else {
                    mView.get().onDeleteFailed();
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (businessHandler == null)
                    return;
                if (StringUtils.notNullNorEmpty(soundId)) {
                    Device.RelateType relateType = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null &&
                            device.getCloudDevice() != null &&
                            device.getCloudDevice().isPaasDevice() &&
                            device.getCloudDevice().hasAbility("CustomReply")) {
                        relateType = Device.RelateType.quickReply;
                    }
                    // A false result from deleteSound and an empty soundId both end in
                    // onDeleteFailed.
                    if (ProviderManager.getSassProvider().deleteSound(relateType, soundId, "", channelId, 15 * 1000)) {
                        businessHandler.obtainMessage(1).sendToTarget();
                    } else {
                        businessHandler.obtainMessage(2).sendToTarget();
                    }
                } else {
                    businessHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        addRxSubscription(new RxThread().createThread(rxOnSubscribe));
    }

    @Override
    public void setBellMusicConfig(final String soundId, final int channelId) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        final Handler businessHandler = new LCBusinessHandler(appContext) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) return;
                mView.get().hideProgressDialog();
                // Success needs nothing beyond hiding the dialog. Failures split on arg1: 17000
                // calls onLoadFailed and any other value calls onSaveFailed. The what 2 messages
                // posted by this method's own task leave arg1 at 0, so they always reach
                // onSaveFailed.
                if (msg.what == 1) {
                } else {
                    if (msg.arg1 == 17000) {
                        mView.get().onLoadFailed();
                    } else {
                        mView.get().onSaveFailed();
                    }
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (businessHandler == null)
                    return;
                if (StringUtils.notNullNorEmpty(soundId)) {
                    Device.RelateType relateType = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null &&
                            device.getCloudDevice() != null &&
                            device.getCloudDevice().isPaasDevice() &&
                            device.getCloudDevice().hasAbility("CustomReply")) {
                        relateType = Device.RelateType.quickReply;
                    }
                    // The sound is assigned to the given channelId using the relate type chosen
                    // above, and the boolean result decides between what 1 and what 2.
                    if (ProviderManager.getSassProvider().bellMusicConfig(soundId, "", channelId, relateType.name(), 15 * 1000)) {
                        businessHandler.obtainMessage(1).sendToTarget();
                    } else {
                        businessHandler.obtainMessage(2).sendToTarget();
                    }
                } else {
                    businessHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        addRxSubscription(new RxThread().createThread(rxOnSubscribe));
    }

}
