/*
 * Loads and saves a per-device count setting for a CountView. devSN arrives through
 * dispatchIntentData or dispatchBundleData, and whichever runs last wins. loadRecordTime and
 * setRecordType then call the model with it and with one of two field handlers, which hide the
 * progress dialog and update the view.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ability.CountView;
import ability.RecordTimePresenter;

import app.devicecontrol.MusicVolumeGateway;
import app.devicecontrol.RecordScheduleApi;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import resources6.StringRes2;

public class DeviceVolumePresenter<T extends CountView, F extends RecordScheduleApi> extends BasePresenter<T> implements RecordTimePresenter {
    private F model;
    private String devSN;
    public DeviceVolumePresenter(T countView) {
        super(countView);
        // Unchecked cast under erasure: model always holds a MusicVolumeGateway.
        model = (F) new MusicVolumeGateway();
    }
    @Override
    public void loadRecordTime() {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        model.queryRecordSchedule(devSN,volumeHandler);
    }

    /**
     * This is created as a field with the no-argument constructor, so it binds to the Looper of
     * the thread that builds the presenter. A what of -1 is failure, and any other value is itself
     * the count: what 3 shows 3.
     */
    Handler volumeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == -1) {
                mView.get().showToastInfo(StringRes2.loadFailed,0);
            } else {
                mView.get().showCount(msg.what);
            }
        }
    };

    Handler setResultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Only a what of 20000 counts as saved, and the view then shows its empty count state.
            if (msg.what == 20000) {
                mView.get().showToastInfo(StringRes2.saveSucceeded,20000);
                mView.get().showCountEmpty();
            } else {
                mView.get().showToastInfo(StringRes2.settingFailed,0);
            }
        }
    };
    @Override
    public void setRecordType(int mode) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        model.updateRecordSchedule(devSN,mode,setResultHandler);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            devSN = bundle.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            devSN = intent.getStringExtra("devSN");
        }
    }
}
