/*
 * Lists and changes doorbell rings for a DoorbellRingsView. devSN and aboutedRingList come from
 * dispatchIntentData or dispatchBundleData. loadRingList, deleteRing and applyRings pass them to
 * the model together with one of three field handlers. Every handler hides the progress dialog and
 * treats a what of 20000 as success; they differ in what they show.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ability.DoorbellRingsView;
import ability.TimePresenter;

import app.devicecontrol.BellRingGateway;
import app.devicecontrol.RingSettingsApi;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class RingListPresenter<T extends DoorbellRingsView, F extends RingSettingsApi> extends BasePresenter<T> implements TimePresenter {
    private F model;
    private String devSN;
    private ArrayList<String> aboutedRingList;
    public RingListPresenter(T view) {
        super(view);
        // Unchecked cast under erasure: model always holds a BellRingGateway.
        model = (F) new BellRingGateway();
    }

    @Override
    public void loadRingList() {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        model.queryRingStatus(devSN,ringListHandler);
    }

    /**
     * The field handlers use the no-argument Handler constructor, so the presenter must be created
     * on a thread with a Looper. On 20000, obj is taken as the raw list of rings to show.
     */
    Handler ringListHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                List mAdapterData = (List) msg.obj;
                mView.get().showRings(mAdapterData);
            } else {
                mView.get().showToastInfo(StringRes2.loadFailed,0);
            }
        }
    };

    /**
     * Used by deleteRing. Success shows a toast and the view's empty state.
     */
    Handler ringResultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                mView.get().showToastInfo(StringRes2.settingSucceeded,20000);
                mView.get().showEmpty();
            } else {
                mView.get().showToastInfo(StringRes2.settingFailed,0);
            }
        }
    };

    /**
     * Used by applyRings. Success is silent apart from closing the dialog, and only a failure
     * shows a toast.
     */
    Handler ringErrorHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what != 20000) {
                mView.get().showToastInfo(StringRes2.settingFailed,0);
            }
        }
    };

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            devSN = bundle.getString("devSN");
            // This is null if the extra is absent, and applyRings passes it to the model as is.
            aboutedRingList = bundle.getStringArrayList("aboutedRingList");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            devSN = intent.getStringExtra("devSN");
            aboutedRingList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void deleteRing(int id) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        // The ring id goes to queryRingSettings, and the reply is routed to ringResultHandler.
        model.queryRingSettings(devSN,id,ringResultHandler);
    }

    public void applyRings(int mode) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        model.updateRingSettings(devSN,mode,aboutedRingList,ringErrorHandler);
    }
}
