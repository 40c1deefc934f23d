/*
 * Drives an access-control device edit screen. Each request to an AccessControlModel gets its own
 * handler, which sends the reply to the view. setDeviceOptions fetches a page of open records,
 * setDeviceEnabled starts rebootDevice, and saveDevice calls loadDeviceConfig; saveDevice uses
 * lastRequestTime to keep its progress dialog up for a minimum time. dispatchBundleData picks the
 * device to show: the one in the bundle, or else one from the stored list returned by
 * getAllDevice(4).
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Message;

import ability.DeviceEditPresenter;
import ability.DeviceEditView;

import app.devicecontrol.AccessControlModel;
import app.devicecontrol.DeviceControlService;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DeviceSelectPresenter<T extends DeviceEditView, M extends DeviceControlService> extends BasePresenter<T> implements DeviceEditPresenter {

    /**
     * Set when saveDevice starts and read by its handler to pick the dialog delay. A second
     * saveDevice before the first reply resets it for both.
     */
    private long lastRequestTime;
    protected M model;

    public DeviceSelectPresenter(T view) {
        super(view);
        this.model = (M) new AccessControlModel();
    }

    @Override
    public void setDeviceOptions(Device device, int offset, boolean showProgress, int count) {
        LogUtil.d("devlog", "getAccessDeviceOpenRecords device:" + device + "--count:" + offset + "--showLoading:" + showProgress);

        if (device == null) {
            return;
        }
        DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        ArrayList openRecordInfos = bundle.getParcelableArrayList("openRecords");
                        mView.get().showEditChannels(openRecordInfos);
                    }
                } else {
                    // Non-1 replies pass an Integer code to showEditIndex, or -1 when obj is
                    // anything else, including null.
                    if (msg.obj instanceof Integer) {
                        mView.get().showEditIndex((Integer) msg.obj);
                    } else {
                        mView.get().showEditIndex(-1);
                    }
                }
            }
        };
        model.controlChannel(device, handler, offset, count);
    }

    @Override
    public void setDeviceEnabled(Device device, boolean enable) {
        if (device == null) {
            return;
        }

        // enable only decides whether a progress dialog appears; rebootDevice is sent either way.
        // Code 1 messages pass arg1 and arg2 to showEditStatus and leave the dialog up. Any other
        // code hides it and passes an Integer code, or -1.
        if (enable) {
            mView.get().showProgressDialog(StringRes2.loadingText, false);
        }

        final DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    mView.get().showEditStatus(device, msg.arg1, msg.arg2);
                } else {
                    mView.get().hideProgressDialog();
                    if (msg.obj instanceof Integer) {
                        mView.get().showEditCount((Integer) msg.obj);
                    } else {
                        mView.get().showEditCount(-1);
                    }
                }
            }
        };
        model.rebootDevice(device, handler);
    }

    @Override
    public void saveDevice(Device device) {
        lastRequestTime = System.currentTimeMillis();
        mView.get().showProgressDialog(StringRes2.loadingText, false);
        DHBaseHandler<T> handler = new DHBaseHandler<T>(mView) {

            private void cancelProgress() {
                mView.get().cancelProgressDialog();

            }

            @Override
            protected void handleBusiness(Message msg) {
                // keep the progress dialog visible for at least 1.5 seconds
                postDelayed(() -> cancelProgress(), System.currentTimeMillis() - lastRequestTime > 1500l ? 0 : 1500l);
                if (msg.what == 1) {
                    // Code 1 must carry a Boolean.
                    mView.get().showEditLoading((Boolean) msg.obj);
                } else {
                    mView.get().showToastInfo(StringRes2.requestFailedTip);
                    mView.get().showEditLoading(false);
                }
            }
        };
        model.loadDeviceConfig(device, handler);
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data!=null){
            Device device = (Device) data.getSerializable("device");
            // Settings stay visible when the key is absent.
            boolean visible = data.getBoolean("play_show_settings", true);
            String lastAccess = ProviderManager.getDMSSLocalDataProvider().getLastAccessOpenDevice();
            if (device!=null){
                mView.get().showEditDevice(device);
                mView.get().deleteEditDevice(device);
                mView.get().setEditVisible(visible);
            }else {
                if(lastAccess != null) {
                    List<Device> list = DeviceManager.instance().getAllDevice(4);
                    for (int i = 0; i < list.size(); i++) {
                        if (lastAccess.equals(list.get(i).getIp())) {
                            device = list.get(i);
                            mView.get().deleteEditDevice(device);
                            break;
                        }
                    }

                    if (device == null) {
                        if (list.size() != 0) {
                            mView.get().deleteEditDevice(list.get(0));
                            mView.get().showEditDevice(device);
                        } else {
                            mView.get().hideEditLoading();
                        }
                    }

                }else{
                    List<Device> list = DeviceManager.instance().getAllDevice(4);
                    if (list == null || list.size() == 0) {
                        mView.get().hideEditLoading();
                    } else {
                        mView.get().deleteEditDevice(list.get(0));
                        mView.get().showEditDevice(device);
                    }
                }
            }
        }
    }
}
