/*
 * Drives a ring settings screen for one device: each action shows a loading dialog, passes the
 * device serial number and a Handler to the ring model, and that Handler hides the dialog and
 * updates the view. The serial number and ring list come from launch data, so dispatchBundleData
 * or dispatchIntentData must run before refreshAlarms, modifyRing or setAlarmLevel, or the model
 * receives null fields.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringRes2;

import app.contract2.AlarmPresenter;
import app.contract2.RingsView;

import model.RingModel;
import app.device4.BellRepository;

public class RingSettingPresenter<T extends RingsView, F extends RingModel>
        extends BasePresenter<T> implements AlarmPresenter {
    private F ringModel;
    private String serialNumber;
    private ArrayList<String> ringList;
    /**
     * Only msg.what equal to 20000 counts as success; msg.obj is then handed to the view as the
     * ring list without checking its element type.
     */
    Handler ringListHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Hidden before branching so the dialog closes on both success and failure.
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                @SuppressWarnings("unchecked")
                List ringInfos = (List) msg.obj;
                mView.get().showRings(ringInfos);
            } else {
                mView.get().showToastInfo(StringRes2.queryFailed, 0);
            }
        }
    };
    /**
     * On success the view is switched to its empty state; the list is not queried again.
     */
    Handler deleteRingHandler = new Handler() {
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                mView.get().showToastInfo(StringRes2.operationSucceeded, 20000);
                mView.get().showRingsEmpty();
            } else {
                mView.get().showToastInfo(StringRes2.operationFailed, 0);
            }
        }
    };
    Handler modifyRingHandler = new Handler() {
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {

            } else {
                mView.get().showToastInfo(StringRes2.operationFailed, 0);
            }
        }
    };


    public RingSettingPresenter(T view) {
        super(view);
        // The model is always a BellRepository whatever F is; the cast to F is unchecked.
        ringModel = (F) new BellRepository();
    }

    @Override
    public void refreshAlarms() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        ringModel.queryRings(serialNumber, ringListHandler);
    }

    public void modifyRing(int operationId) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // Sends the ring list received at launch, unchanged, together with the chosen operation
        // id.
        ringModel.updateRings(serialNumber, operationId, ringList, modifyRingHandler);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            serialNumber = bundle.getString("devSN");
            // getString and getStringArrayList return null for absent keys, and that null then
            // reaches the model calls.
            ringList = bundle.getStringArrayList("aboutedRingList");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            serialNumber = intent.getStringExtra("devSN");
            ringList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void setAlarmLevel(int alarmLevel) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // alarmLevel is passed straight to deleteRing; its result arrives on deleteRingHandler,
        // which shows the empty state on success.
        ringModel.deleteRing(serialNumber, alarmLevel, deleteRingHandler);
    }
}
