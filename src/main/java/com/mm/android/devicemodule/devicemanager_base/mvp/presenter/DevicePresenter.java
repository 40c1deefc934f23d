/*
 * Presenter for a DeviceGroupView that sends device requests to an OpenRecordModelImpl. Each
 * request creates its own DHBaseHandler, which holds the view weakly and turns the model's reply
 * Message into view calls. Message what 1 is treated as success and every other value as failure.
 * bindDeviceInfo records progressStartTime and hands the reply to ConnectHandler, which reads that
 * field. dispatchBundleData picks which device the view shows when state is restored.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import app.contract2.DeviceGroupView;
import app.contract2.DevicePresenter2;
import app.device4.DoorAccessModel;
import app.device4.OpenRecordModelImpl;
import app.resources2.StringRes2;

public class DevicePresenter <T extends DeviceGroupView, M extends DoorAccessModel> extends BasePresenter<T> implements DevicePresenter2 {

    protected M model;
    /**
     * Written by bindDeviceInfo just before the dialog opens, and read by ConnectHandler to choose
     * the dialog-dismiss delay.
     */
    long progressStartTime;

    public DevicePresenter(T view) {
        super(view);
        // Every instance builds an OpenRecordModelImpl, and the cast to M is unchecked.
        model = (M) new OpenRecordModelImpl();
    }

    @Override
    public void setDeviceFlag(final Device device, boolean limitTime){
        if(device == null)
            return;

        // The dialog is shown only when limitTime is true, and the handler below hides it only on
        // failure.
        if(limitTime){
            mView.get().showProgressDialog(StringRes2.loading, false);
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // On success, arg1 and arg2 go to showGroupDevice. On failure, an Integer obj
                // becomes the shown count; any other obj gives -1.
                if(msg.what == 1) {
                    mView.get().showGroupDevice(device, msg.arg1, msg.arg2);
                } else {
                    mView.get().hideProgressDialog();
                    if(msg.obj instanceof Integer) {
                        mView.get().showGroupCount((Integer)msg.obj);
                    } else {
                        mView.get().showGroupCount(-1);
                    }
                }
            }
        };
        model.setDeviceFlag(device, handler);
    }

    @Override
    public void bindDeviceInfo(Device device) {
        progressStartTime = System.currentTimeMillis();
        mView.get().showProgressDialog(StringRes2.loading, false);
        // The presenter itself is passed so ConnectHandler can reach progressStartTime and the
        // view.
        ConnectHandler connectHandler = new ConnectHandler(this, mView);
        model.bindDeviceInfo(device, connectHandler);
    }

    @Override
    public void dispatchBundleData(Bundle savedInstanceState) {
        super.dispatchBundleData(savedInstanceState);
        // With no saved state nothing is restored.
        if(savedInstanceState != null) {
            Device device = (Device) savedInstanceState.getSerializable("device");
            // Defaults to true when the key is absent.
            boolean flag = savedInstanceState.getBoolean("play_show_settings", true);
            String lastAccessOpenDevice = ProviderManager.getDMSSLocalDataProvider().getLastAccessOpenDevice();
            // Order of choice: the saved device, then the stored last-opened device matched by IP,
            // then the first device in the list.
            if(device != null) {
                mView.get().removeGroupDevice(device);
                mView.get().updateGroupDevice(device);
                mView.get().setGroupVisible(flag);
            } else if(lastAccessOpenDevice != null) {
                Device lastAccessDevice = null;
                List<Device> devices = DeviceManager.instance().getAllDevice(4);
                // The scan stops at the first device whose IP equals the stored string.
                for (int i = 0; i < devices.size(); i++) {
                    if (lastAccessOpenDevice.equals(devices.get(i).getIp())) {
                        lastAccessDevice = devices.get(i);
                        mView.get().updateGroupDevice(lastAccessDevice);
                        break;
                    }
                }
                // With no IP match, it shows the first device, or the empty state when the list is
                // empty.
                if(lastAccessDevice == null) {
                    if (devices.size() == 0) {
                        mView.get().showGroupEmpty();
                    } else {
                        mView.get().updateGroupDevice(devices.get(0));
                        mView.get().removeGroupDevice(device);
                    }
                }
            } else {
                List<Device> devices = DeviceManager.instance().getAllDevice(4);
                // A null or empty list shows the empty state.
                if(devices == null || devices.size() == 0) {
                    mView.get().showGroupEmpty();
                } else {
                    mView.get().updateGroupDevice(devices.get(0));
                    mView.get().removeGroupDevice(device);
                }
            }
        }
    }

    @Override
    public void setDeviceOptions(Device device, int i1, boolean limitTime, final int writeType){
        LogUtil.d("lyw", "getAccessDeviceOpenRecords device:" + device + "--count:" + i1 + "--showLoading:" + limitTime);
        if(device == null)
            return;

        // The dialog is hidden for every result. On success, the records come from the message
        // Bundle under openRecords, and a null Bundle leaves the view unchanged.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    Bundle bundle = msg.getData();
                    if(bundle != null) {
                        ArrayList openRecords = bundle.getParcelableArrayList("openRecords");
                        mView.get().showGroupRecords(openRecords);
                    }
                } else {
                    // On failure, an Integer obj goes to setGroupIndex; any other obj gives -1.
                    if(msg.obj instanceof Integer) {
                        mView.get().setGroupIndex((Integer)msg.obj);
                    } else {
                        mView.get().setGroupIndex(-1);
                    }
                }
            }
        };
        model.queryAccessOpenRecords(device, handler,i1,writeType);
    }
}
