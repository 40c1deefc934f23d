/*
 * Loads, deletes and selects the ringtone entries tied to a device control for a ringtone screen.
 * Each public method follows one pattern: it shows a loading dialog, builds an LCBusinessHandler
 * that turns the result message into a view call, and wraps a blocking provider call in a
 * BaseRxOnSubscribe. That task runs on a fresh RxThread, and its subscription is registered with
 * the base presenter. All three background tasks pick the relate type from the view's device by
 * the same rule. Message what 1 means success and 2 means failure.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.contract2.ControlPresenter;
import app.contract2.RingtoneView;
import app.resources2.StringRes2;

public class AudioRingPresenter<T extends RingtoneView> extends BasePresenter<T> implements ControlPresenter {

    /**
     * Taken from the app provider at construction and passed to each LCBusinessHandler the three
     * methods create.
     */
    private Context context;

    public AudioRingPresenter(T view) {
        super(view);
        context = ProviderManager.getAppProvider().getAppContext();
    }

    @Override
    public void selectControl(final String controlId) {
        // The dialog is shown before the work starts; the handler hides it again only while the
        // view is still referenced.
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The view is held through a reference that may be cleared while the query runs,
                // and in that case the result is dropped.
                if (null != mView && null != mView.get()) {
                    mView.get().hideProgressDialog();

                    // what 1 carries the RingstoneConfig as obj; any other value, including the 2
                    // sent for a null or empty list, shows the empty state.
                    if (msg.what == 1) {
                        mView.get().showRingtoneConfig((RingstoneConfig) msg.obj);
                    } else {
                        mView.get().showRingtoneEmpty();
                    }
                }

            }
        };

        BaseRxOnSubscribe b = new BaseRxOnSubscribe(handler){

            @Override
            public void doTask() throws BusinessException {
                // A null or empty controlId skips the query entirely, so no message is sent and
                // the handler never runs.
                if (handler != null && StringUtils.notNullNorEmpty(controlId)) {
                    // The relate type defaults to reply and becomes quickReply only when the cloud
                    // device is a PaaS device and reports the CustomReply ability. For example, a
                    // PaaS device without that ability still uses reply, and so does a device with
                    // no cloud device.
                    Device.RelateType type = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null && device.getCloudDevice()!=null)
                    {
                        if (device.getCloudDevice().isPaasDevice() && device.getCloudDevice().hasAbility("CustomReply"))
                        {
                            type = Device.RelateType.quickReply;
                        }
                    }
                    // This blocking call runs on the background thread, with the type sent by its
                    // enum name, an empty string, and 15 * 1000 = 15000 as the last argument.
                    RingstoneConfig ringstoneConfig = ProviderManager.getSassProvider().bellSoundQuery(controlId,"",type.name(),15 * 1000);

                    // A config counts as found only when it and its list are non-null and the list
                    // has at least one entry.
                    if (null != ringstoneConfig && null != ringstoneConfig.getList() && ringstoneConfig.getList().size() > 0 ) {
                        handler.obtainMessage(1, ringstoneConfig).sendToTarget();

                    } else {
                        handler.obtainMessage(2).sendToTarget();

                    }
                }
            }
        };

        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(b));
    }


    @Override
    public void moveControl(final String controlId, final int index, final int deletedValue) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler handler = new LCBusinessHandler(context) {

            @Override
            public void handleBusiness(Message msg) {
                if (null != mView && null != mView.get()) {
                    mView.get().hideProgressDialog();

                    if (msg.what == 1) {
                        // On success the view gets deletedValue, which is the caller's own value
                        // and not anything returned by the provider; on failure showRingtoneSaved
                        // is called.
                        mView.get().showRingtoneIndex(deletedValue);
                    } else {
                        mView.get().showRingtoneSaved();
                    }
                }
            }
        };

        BaseRxOnSubscribe b = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                if (handler != null && StringUtils.notNullNorEmpty(controlId)) {
                    Device.RelateType type = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null && device.getCloudDevice()!=null)
                    {
                        if (device.getCloudDevice().isPaasDevice() && device.getCloudDevice().hasAbility("CustomReply"))
                        {
                            type = Device.RelateType.quickReply;
                        }
                    }
                    // Unlike the query, deleteSound takes the RelateType itself rather than its
                    // name, together with the position index to remove.
                    boolean isOk = ProviderManager.getSassProvider().deleteSound(type,controlId,"",index,15 * 1000);

                    if (isOk) {
                        handler.obtainMessage(1).sendToTarget();

                    } else {
                        handler.obtainMessage(2).sendToTarget();

                    }
                }
            }
        };

        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(b));
    }

    @Override
    public void setControlValue(final String controlId, final int selectRingtoneIndex) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (null != mView && null != mView.get()) {
                    mView.get().hideProgressDialog();

                    // Success makes no view call beyond hiding the dialog. A failure whose arg1
                    // equals 17000 shows the busy state, and any other failure calls
                    // showRingtoneDone.
                    if (msg.what != 1) {
                        if (msg.arg1 == 17000) {
                            mView.get().showRingtoneBusy();
                        } else {
                            mView.get().showRingtoneDone();
                        }
                    }
                }
            }
        };

        BaseRxOnSubscribe b = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler != null && StringUtils.notNullNorEmpty(controlId)) {
                    Device.RelateType type = Device.RelateType.reply;
                    Device device = mView.get().getDevice();
                    if (device != null && device.getCloudDevice()!=null)
                    {
                        if (device.getCloudDevice().isPaasDevice() && device.getCloudDevice().hasAbility("CustomReply"))
                        {
                            type = Device.RelateType.quickReply;
                        }
                    }
                    // Sends selectRingtoneIndex as the chosen ringtone for the control, using the
                    // same relate-type rule as the query.
                    boolean isOk = ProviderManager.getSassProvider().bellMusicConfig(controlId,"",selectRingtoneIndex,type.name(),15 * 1000);

                    if (isOk) {
                        handler.obtainMessage(1).sendToTarget();

                    } else {
                        handler.obtainMessage(2).sendToTarget();

                    }
                }
            }
        };

        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(b));
    }
}
