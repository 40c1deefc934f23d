/*
 * Reads and sets an on/off state for one device channel. dispatchIntentData stores the serial and
 * channel number and starts a query, and setSwitchState sends a new state. Each request shows a
 * progress dialog, replaces the earlier handler of its kind and passes a fresh LCBusinessHandler
 * to the model. The model's reply reaches the view through setLoading.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import ability.LoadingView;
import ability.SwitchPresenter;

import app.devicecontrol.DeviceSecretApi;
import app.devicecontrol.PushRemindModel;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import resources6.StringRes2;

public class ChannelSwitchPresenter<T extends LoadingView, F extends DeviceSecretApi> extends BasePresenter<T> implements SwitchPresenter {

    protected F model;
    private String deviceSN;
    private Context context;
    private String channelNum;
    private LCBusinessHandler queryHandler,switchHandler;

    public ChannelSwitchPresenter(T view,Context context) {
        super(view);
        this.context = context;
        // The cast is unchecked under erasure, so model holds a PushRemindModel whatever F is.
        model = (F) new PushRemindModel();
    }

    public void queryChannelStatus(){
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        // Cancelling the old handler and dropping its queued messages keeps a reply to an earlier
        // query from reaching the view after this one starts.
        if(queryHandler!=null) {
            queryHandler.cancle();
            queryHandler.removeCallbacksAndMessages(null);
            queryHandler=null;
        }
        queryHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden before the activity check, so it is dismissed even when the
                // result itself is dropped.
                mView.get().hideProgressDialog();
                if (!mView.get().isViewActive()) {
                    return;
                }
                // A what of 1 means success, with a Boolean state in obj. Any other value only
                // shows the load-failed toast.
                if(msg.what==1){
                    boolean status = (boolean) msg.obj;
                    mView.get().setLoading(status);
                }else{
                    mView.get().showToastInfo(StringRes2.loadFailed,0);
                }
            }
        };
        model.resetEncryptionPassword(deviceSN, channelNum, queryHandler);
    }

    @Override
    public void setSwitchState(final boolean enabled) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        if(switchHandler!=null) {
            switchHandler.cancle();
            switchHandler=null;
        }
        switchHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (!mView.get().isViewActive()) {
                    return;
                }
                // On success the view moves to enabled only when obj is true, and a false reply
                // leaves it unchanged. On failure the switch is set back: a failed request to
                // enable calls setLoading(false).
                if (msg.what == 1) {
                    boolean status = (boolean) msg.obj;
                    if(status){
                        mView.get().setLoading(enabled);
                    }
                } else {
                    mView.get().setLoading(!enabled);
                    mView.get().showToastInfo(StringRes2.switchFailed);
                }
            }
        };
        model.setEncryptionPasswordMode(deviceSN, channelNum, enabled, switchHandler);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getStringExtra("channelNum");
            // Each dispatched non-null intent triggers a fresh query. A null intent leaves the
            // fields and the view untouched.
            queryChannelStatus();
        }
    }
}
