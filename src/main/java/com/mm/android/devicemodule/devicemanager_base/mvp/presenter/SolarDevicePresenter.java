/*
 * Shows a list of items for one device. dispatchIntentData stores the device from the
 * "getsolarsystem" extra in the model, and refreshDeviceInfo asks the model for the items and
 * passes the list and msg.arg1 to the view. getDeviceInfo reads the device back from the model.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ability.DeviceInfoPresenter;
import ability.ItemListView;

import app.devicecontrol.DeviceInfoHolder;
import app.devicecontrol.SolarDeviceLister;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

public class SolarDevicePresenter extends BasePresenter<ItemListView> implements DeviceInfoPresenter {

    private DeviceInfoHolder model;

    public SolarDevicePresenter(ItemListView view) {
        super(view);
        this.model = new SolarDeviceLister();
    }

    @Override
    public void refreshDeviceInfo() {
        DHBaseHandler handler = new DHBaseHandler(mView) {


            @Override
            protected void handleBusiness(Message msg) {
                // Only code 3149800 updates the view; a null obj is passed through as null, and
                // other codes are ignored.
                if (msg.what == 3149800) {
                    ArrayList entities = msg.obj == null ? null : (ArrayList) msg.obj;
                    mView.get().showItems(entities, msg.arg1);
                }
            }
        };
        model.queryDeviceInfo(handler);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // The intent must not be null. Because dispatchBundleData stores nothing, this is the only
        // way the device reaches the model.
        Device device = (Device) intent.getSerializableExtra("getsolarsystem");
        model.setDeviceInfo(device);
    }

    @Override
    public Device getDeviceInfo() {
        return model.getDeviceInfo();
    }
}
