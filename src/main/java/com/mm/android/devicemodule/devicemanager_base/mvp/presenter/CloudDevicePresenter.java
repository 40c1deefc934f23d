/*
 * Drives a selection screen for one cloud device. The caller passes a Device in the intent, and
 * refreshData asks a DoorBellLinkageLoader to sync that device's cloud entity. The loader reports
 * back through the main-looper handler, which closes the progress dialog and shows either the
 * returned list of strings or a failed, empty selection. dispatchIntentData must run before
 * refreshData, because refreshData reads the cloudDevice that it sets.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ability.RefreshablePresenter;
import ability.SelectionView;

import app.devicecontrol.DeviceSyncCallbacks;
import app.devicecontrol.DoorBellLinkageLoader;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

import resources6.StringRes2;

public class CloudDevicePresenter<T extends SelectionView,F extends DeviceSyncCallbacks> extends BasePresenter<T> implements RefreshablePresenter {
    private String devSN;
    private F model;
    private ArrayList<String> items;
    /**
     * Set only from the intent's "device" extra; while it is null, refreshData does nothing and
     * shows no dialog.
     */
    private DeviceEntity cloudDevice;

    public CloudDevicePresenter(T view) {
        super(view);
        model = (F) new DoorBellLinkageLoader();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            devSN = bundle.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            devSN = intent.getStringExtra("devSN");
            Device device = (Device) intent.getSerializableExtra("device");
            if (device != null) {
                cloudDevice = device.getCloudDevice();
            }

        }
    }

    @Override
    public void refreshData() {
        if(cloudDevice == null){
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        model.syncDevice(cloudDevice, handler);
    }

    /**
     * Bound to the main Looper, so view calls run on the UI thread whichever thread the loader
     * posts from.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Only what 20000 counts as success, and its obj is expected to be an
            // ArrayList<String>; any other what shows the selection with false and null.
            if(msg.what == 20000){
                items = (ArrayList<String>) msg.obj;
                mView.get().showSelection(true, items);
            }else {
                mView.get().showSelection(false, null);
            }
        }
    };
}
