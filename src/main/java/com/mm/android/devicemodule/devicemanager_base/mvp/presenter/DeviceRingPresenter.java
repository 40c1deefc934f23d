/*
 * Loads a device's list of name strings and writes an edited list back, showing a progress dialog
 * around each request. refreshChannelList asks the model for the device setting, and loadHandler
 * caches and shows the returned names. setChannelNames sends a list, and saveHandler reloads on
 * success, so every successful save ends by refetching. deviceEntity must arrive through
 * dispatchBundleData or dispatchIntentData before either request runs, because both read its
 * serial number.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ability.ChannelListPresenter;
import ability.StringListView;

import app.devicecontrol.ChimeLinkageLoader;
import app.devicecontrol.RemoteDeviceTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DeviceRingPresenter<T extends StringListView, F extends RemoteDeviceTask> extends BasePresenter<T> implements ChannelListPresenter {

    private DeviceEntity deviceEntity;
    private ArrayList<String> names;
    private F model;

    public DeviceRingPresenter(T refreshView) {
        super(refreshView);
        // The cast to F is unchecked under erasure; the model is only called here through
        // RemoteDeviceTask methods.
        this.model = (F) new ChimeLinkageLoader();
    }


    @Override
    public DeviceEntity getChannelListEntity() {
        return deviceEntity;
    }

    @Override
    public ArrayList<String> getChannelNames() {
        return names;
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        super.dispatchBundleData(extras);
        if (extras != null) {
            deviceEntity = (DeviceEntity) extras.getSerializable("deviceEntity");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public void refreshChannelList() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // Results arrive in loadHandler, which caches them in names for getChannelNames.
        model.queryDeviceSetting(deviceEntity.getDeviceType(), deviceEntity.getSN(), loadHandler);
    }

    @Override
    public void setChannelNames(List<String> lists) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        model.queryDeviceList(deviceEntity.getSN(), lists, saveHandler);
    }

    /**
     * Built with the no-argument Handler constructor during field initialization, so it binds to
     * the Looper of the thread that creates the presenter. A msg.what of 20000 takes the success
     * branch, and msg.obj must then hold an ArrayList of strings.
     */
    Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                names = (ArrayList<String>) msg.obj;
                mView.get().showStrings(names);
            } else {
                mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                // Refetches instead of keeping the sent list, so names and the view show what the
                // device reports after the save.
                refreshChannelList();
            } else {
                mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
            }
        }
    };
}
