/*
 * Lets the user pick, by index, the ringtone linked to a device and remove linked chimes, using a
 * DoorbellLinkManager created in the constructor. The device serial and the list of already linked
 * serials arrive through either dispatchBundleData or dispatchIntentData, which must run before
 * the other calls. selectChannel and saveChannelNames pass the serial to the model with a Handler
 * that reports the outcome to the view. getDeviceEntities reads the local device database and
 * returns the devices that may still be linked.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ability.ChannelListPresenter2;
import ability.ProgressView;

import app.devicecontrol.DoorbellLinkManager;
import app.devicecontrol.LinkageOperator;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DeviceSelectPresenter2<T extends ProgressView, F extends LinkageOperator> extends BasePresenter<T> implements ChannelListPresenter2 {

    /**
     * Serials already linked; getDeviceEntities leaves these devices out.
     */
    private List<String> aboutedSnList;
    private String deviceSn;
    private F model;
    /**
     * Index the model last confirmed; starts at 0 and is what getChannelCount returns.
     */
    protected int selectedIndex;

    /**
     * Result handler for saveChannelNames, bound to the thread that builds the presenter: what
     * 20000 shows the delete-success toast and hides the progress view, any other what shows the
     * operation-failed toast.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((ProgressView) mView.get()).hideProgressDialog();
            if (msg.what == 20000) {
                ((ProgressView) mView.get()).showToastInfo(StringRes2.deleteSuccess, 20000);
                ((ProgressView) mView.get()).hideProgress();
                return;
            }
            ((ProgressView) mView.get()).showToastInfo(StringRes2.operationFailed, 0);
        }
    };

    @Override
    public int getChannelCount() {
        return this.selectedIndex;
    }

    public DeviceSelectPresenter2(T view) {
        super(view);
        // The model is always a DoorbellLinkManager, whatever type F is declared as.
        this.model = (F) new DoorbellLinkManager();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // Bundle and Intent use the same keys, so either path leaves the same state.
            this.deviceSn = bundle.getString("devSN");
            this.aboutedSnList = (List) bundle.getSerializable("aboutedRingList");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceSn = intent.getStringExtra("devSN");
            this.aboutedSnList = (List) intent.getSerializableExtra("aboutedRingList");
        }
    }

    @Override
    public void selectChannel(final int index) {
        // Choosing the current index does nothing. Otherwise selectedIndex changes only after the
        // model confirms: e.g. going from 0 to 2 keeps 0 until a what 1 message carrying true
        // arrives.
        if (this.selectedIndex != index) {
            ((ProgressView) this.mView.get()).showProgressDialog(StringRes2.loading, false);
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ((ProgressView) mView.get()).hideProgressDialog();
                    // The dialog is always closed, but results for a view that is no longer active
                    // are dropped.
                    if (!((ProgressView) mView.get()).isViewActive()) {
                        return;
                    }
                    // A what 1 carrying false gives no feedback; any other what shows the error
                    // tip mapped from arg1.
                    if (msg.what == 1) {
                        if (((Boolean) msg.obj).booleanValue()) {
                            DeviceSelectPresenter2.this.selectedIndex = index;
                            ((ProgressView) mView.get()).showToastInfo(StringRes2.settingSuccess);
                            return;
                        }
                        return;
                    }
                    ((ProgressView) mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            };
            this.model.setLinkedRingtone(this.deviceSn, index, handler);
        }
    }

    @Override
    public void saveChannelNames(List<String> channelNames) {
        // The names go to the model as given; resultHandler shows the outcome.
        this.model.deleteLinkedChimes(this.deviceSn, channelNames, this.resultHandler);
    }

    @Override
    public List<DeviceEntity> getDeviceEntities() {
        // Every device stored for the current account is read.
        List<DeviceEntity> deviceList = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getALLDeviceList();
        List<DeviceEntity> deviceEntities = new ArrayList();
        for (DeviceEntity entity : deviceList) {
            if (entity.getDeviceType() == 6 || entity.getDeviceType() == 24) {
                // Only types 6 and 24 are candidates; with an empty linked list every such device
                // is kept without the serial check.
                if (this.aboutedSnList.size() != 0) {
                    boolean isExited = false;
                    for (String sn : this.aboutedSnList) {
                        if (sn.equals(entity.getSN())) {
                            isExited = true;
                        }
                    }
                    // Devices that are already linked are left out
                    if (isExited) {
                        continue;
                    }
                }
                deviceEntities.add(entity);
            }
        }
        return deviceEntities;
    }
}
