/*
 * Reads and sets a device's alarm value on behalf of an AlarmView, keyed by the device serial
 * number taken from the incoming Bundle or Intent. Each request shows a progress dialog and hands
 * one of two Handlers to the model. That handler later hides the dialog and either updates the
 * view or shows a toast. The serial must be delivered before toggleSwitch or setSwitchIndex runs,
 * or the model receives null.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.resources2.StringRes2;

import app.contract2.AlarmView;

import app.contract2.SwitchPresenter;

import app.device4.DeviceSnModelImpl;

import app.device4.DeviceSnModel;

public class DeviceSnPresenter <T extends AlarmView, F extends DeviceSnModel> extends BasePresenter<T> implements SwitchPresenter
{
    /**
     * Serial number read from the "devSN" extra; a later dispatch call overwrites the earlier
     * value.
     */
    private String deviceSn;
    private F model;

    public DeviceSnPresenter(T view) {
        super(view);
        this.model = (F) new DeviceSnModelImpl();
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the presenter. msg.what carries either -1 for a failed query or the alarm count
     * itself, so a count of 3 arrives as what == 3.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            T view = mView.get();
            // The view may already be gone when the result arrives; returning early avoids
            // touching it.
            if(view == null) {
                return;
            }
            view.hideProgressDialog();
            if(msg.what == -1) {
                view.showToastInfo(StringRes2.query_failed, Toast.LENGTH_SHORT);
            } else {
                view.showAlarmCount(msg.what);
            }
        }
    };

    /**
     * Only msg.what == 20000 counts as success; any other code shows the failure toast and leaves
     * the alarm list as it is.
     */
    Handler confirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if(msg.what == 20000) {
                mView.get().showToastInfo(StringRes2.setting_success, 20000);
                mView.get().showAlarmEmpty();
            } else {
                mView.get().showToastInfo(StringRes2.setting_failed, 0);
            }
        }
    };

    @Override
    public void setSwitchIndex(int index) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        this.model.setValue(deviceSn, index, this.confirmHandler);
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if(data != null) {
            this.deviceSn = data.getString("devSN");
        }

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            this.deviceSn = intent.getStringExtra("devSN");
        }

    }

    @Override
    public void toggleSwitch() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        this.model.getValue(deviceSn, this.resultHandler);
    }
}
