/*
 * Presenter that loads a device's list of string entries and saves a new order for them through a
 * remote model. The DeviceEntity arrives through a bundle or an intent, and it supplies the device
 * type and serial number for each request. Replies come back on two Handlers: listHandler stores
 * and shows the list. refreshHandler, after a successful order update, calls load() again so the
 * view is refreshed from the server.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringRes2;

import app.contract2.FriendView;
import app.contract2.HomePresenter;

import app.device4.DeviceInfoModel;
import app.device4.DeviceInfoRemoteModel;

public class DeviceInfoPresenter<T extends FriendView, F extends DeviceInfoModel> extends BasePresenter<T> implements HomePresenter {

    // 数据请求 Model
    private F model;

    /**
     * This is null until dispatchBundleData or dispatchIntentData sets it. load and setOrder
     * dereference it, so one of those must run first.
     */
    private DeviceEntity deviceEntity;
    /**
     * Holds the last list received; getOnlineDevices returns null before the first successful
     * load.
     */
    private ArrayList<String> deviceList;

    /**
     * Handler() with no arguments binds to the Looper of the thread that builds the presenter, so
     * that thread must have one. 20000 is the only code treated as success.
     */
    Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000)     //查询成功
            {
                deviceList = (ArrayList<String>) msg.obj;
                mView.get().showFriends(deviceList);
            } else {
                mView.get().showToastInfo(StringRes2.operation_failed, Toast.LENGTH_SHORT);
            }
        }
    };
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000)     //查询成功
            {
                // A successful reorder starts a fresh load, so the shown list comes from the
                // server rather than from newList.
                load();
            } else {
                mView.get().showToastInfo(StringRes2.operation_failed, Toast.LENGTH_SHORT);
            }
        }
    };


    public DeviceInfoPresenter(T view) {
        super(view);
        // This is always a DeviceInfoRemoteModel, whatever F is; the cast to F is unchecked.
        model = (F) new DeviceInfoRemoteModel();
    }


    @Override
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    @Override
    public ArrayList<String> getOnlineDevices() {
        return deviceList;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // getSerializable returns null for a missing "deviceEntity" key, which replaces any
            // earlier value.
            deviceEntity = (DeviceEntity) bundle.getSerializable("deviceEntity");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    /**
     * 调接口加载列表
     */
    @Override
    public void load() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // listHandler hides the dialog opened here in both of its branches.
        model.loadDeviceList(deviceEntity.getDeviceType(),deviceEntity.getSN(), listHandler);
    }


    @Override
    public void setOrder(List<String> newList) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // refreshHandler hides this dialog, and on success load() opens it again.
        model.updateOrder(deviceEntity.getSN(), newList, refreshHandler);
    }

}
