/*
 * Registering the listener makes HardDiskStateHelper query the stored device and report the disk
 * state back through onHardDiskState, which passes it straight to the view. loadStorageInfo
 * separately fetches total and used space on a worker thread and posts them to a handler that
 * updates the view. The device comes from a bundle or an intent and must be set before
 * registerListener runs.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ability.DevicePresenter2;
import ability.HardDiskView;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.SingleChannelStorage;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

import harddisk.HardDiskStateHelper;

/**
 * Shows a device's storage capacity and hard-disk state, which it receives through HardDiskStateHelper
 * callbacks.
 */
public class StorageCapacityPresenter<T extends HardDiskView> extends BasePresenter<T> implements DevicePresenter2, HardDiskStateHelper.HardDiskStateListener {
    private boolean allChannels;
    /**
     * This stays -1 unless the device is of type 0 and has more than one channel.
     */
    private int channelNum = -1;
    private Device device;
    private boolean fromPlayPage;

    private void queryStorageCapacity(final String str, final DHBaseHandler dHBaseHandler) {
        new RxThread().createThread(new BaseRxOnSubscribe(dHBaseHandler) {
            @Override
            public void doTask() throws BusinessException {
                SingleChannelStorage storageCapacityGet = ProviderManager.getSassProvider().storageCapacityGet(str, 15000);
                // total space first, then used space
                List arrayList = new ArrayList(2);
                arrayList.add(storageCapacityGet.getTotalSpace());
                arrayList.add(storageCapacityGet.getUsedSpace());
                Handler handler = dHBaseHandler;
                // With no handler, the result is fetched but dropped.
                if (handler != null) {
                    handler.obtainMessage(1, arrayList).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onHardDiskState(int i, SDK_HARDDISK_STATE sdk_harddisk_state) {
        this.mView.get().onHardDiskStateResult(i, sdk_harddisk_state);
    }

    public StorageCapacityPresenter(T t) {
        super(t);
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // The bundle path sets only the device, leaving the channel fields and fromPlayPage
            // untouched.
            this.device = (Device) bundle.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("device");
            this.fromPlayPage = intent.getBooleanExtra("is_from_play_page", false);
            // The intent must carry a device, or this throws. For example, a type-0 device with 4
            // channels and channelNum 2 stores 2.
            if (this.device.getType() == 0 && this.device.getChannelCount() > 1) {
                this.channelNum = intent.getIntExtra("channelNum", -1);
            }
            // This reads the extra again, independently of the check above: a single-channel
            // device with channelNum 2 keeps channelNum -1, yet allChannels is false.
            this.allChannels = intent.getIntExtra("channelNum", -1) == -1;
        }
    }

    @Override
    public void registerListener() {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        // The listener is set before the query so that the answer reaches this presenter.
        HardDiskStateHelper.getInstance().setListener(this);
        HardDiskStateHelper.getInstance().queryHardDiskState(this.device);
    }

    @Override
    public void loadStorageInfo(String str) {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        queryStorageCapacity(str, new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message message) {
                ((HardDiskView) StorageCapacityPresenter.this.mView.get()).hideProgressDialog();
                // Anything other than what 1 is treated as failure, and its arg1 is passed to the
                // view as the error code.
                if (message.what == 1) {
                    ((HardDiskView) StorageCapacityPresenter.this.mView.get()).onDiskSpaceResult((List) message.obj);
                } else {
                    ((HardDiskView) StorageCapacityPresenter.this.mView.get()).onOperationFailed(message.arg1);
                }
            }
        });
    }
}
