/*
 * Drives a door-access device screen by passing view requests to an AccessControlModel2 model and
 * showing the replies on a DeviceEditView. Each action creates a Handler and hands it to one model
 * call. When the reply arrives, that handler's handleMessage updates the view. A `what` value of 1
 * selects the result branch, and other values fall back to an Integer in `obj` or to -1. The view
 * is reached through the weak reference `mView`, and every handler returns early if the view is
 * gone. dispatchBundleData chooses the starting device: first the bundle's device, then the
 * last-opened serial matched against stored door-access devices, then the first entry of the
 * device manager's list.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import ability.DeviceEditPresenter;
import ability.DeviceEditView;

import app.devicecontrol.AccessControlModel2;
import app.devicecontrol.DeviceControlService;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessStatus;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DoorAccessPresenterImpl<T extends DeviceEditView, M extends DeviceControlService> extends BasePresenter<T> implements DeviceEditPresenter {
    /**
     * The cast to M is unchecked and erases to DeviceControlService, so AccessControlModel2 must
     * implement that type or the constructor throws ClassCastException.
     */
    protected M model;

    private Context context;

    public DoorAccessPresenterImpl(T view, Context context) {
        super(view);
        this.model = (M) new AccessControlModel2();
        this.context = context;
    }

    @Override
    public void setDeviceOptions(final Device device, int param, boolean isDialog, int type) {
        // A null device only produces this log line. isDialog turns editing on here, and
        // OpenRecordsHandler turns it off again when the reply arrives.
        LogUtil.d("DoorAccess", "getAccessDeviceOpenRecords device:" + device + "--count:" + param + "--showLoading:" + isDialog);
        if (device == null) {
            return;
        }
        if (isDialog) {
            this.mView.get().setEditEnabled(true);
        }
        // OpenRecordsHandler is an inner class, so it reads this presenter's mView directly
        // instead of taking a reference of its own.
        OpenRecordsHandler handler = new OpenRecordsHandler();
        this.model.controlChannel(device, handler, param, type);
    }

    @Override
    public void setDeviceEnabled(final Device device, boolean isDialog) {
        if (device == null) {
            return;
        }
        if (isDialog) {
            this.mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        }
        // The cast through a raw WeakReference turns WeakReference<T> into
        // WeakReference<DeviceEditView>, which generics do not allow directly. It holds because T
        // extends DeviceEditView.
        DoorStatusHandler handler = new DoorStatusHandler((WeakReference<DeviceEditView>) (WeakReference) mView, device);
        this.model.rebootDevice(device, handler);
    }

    @Override
    public void saveDevice(final Device device) {
        this.mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        UnlockHandler handler = new UnlockHandler((WeakReference<DeviceEditView>) (WeakReference) mView, device);
        this.model.loadDeviceConfig(device, handler);
    }

    /**
     * Static, so it keeps no link to the presenter; the view is reached only through the weak
     * reference. The device is kept so the status reply can be shown against it.
     */
    static class DoorStatusHandler<T> extends Handler {
        WeakReference<DeviceEditView> viewRef;
        Device device;

        DoorStatusHandler(WeakReference<DeviceEditView> viewRef, Device device) {
            this.device = device;
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.viewRef == null || this.viewRef.get() == null) {
                return;
            }
            this.viewRef.get().hideProgressDialog();
            // On 1, obj must be a DoorAccessStatus. Otherwise an Integer obj is shown as the
            // count, and any other obj shows -1.
            if (msg.what == 1) {
                DoorAccessStatus status = (DoorAccessStatus) msg.obj;
                this.viewRef.get().showEditStatus(this.device, status.getStatusCode(), status.getUnlockHoldInterval());

            } else if (msg.obj instanceof Integer) {
                this.viewRef.get().showEditCount((Integer) msg.obj);

            } else {
                this.viewRef.get().showEditCount(-1);

            }
        }
    }

    static class UnlockHandler<T> extends Handler {
        Device device;
        WeakReference<DeviceEditView> viewRef;
        long createTime;

        UnlockHandler(WeakReference<DeviceEditView> viewRef, Device device) {
            this.device = device;
            this.viewRef = viewRef;
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.viewRef == null || this.viewRef.get() == null) {
                return;
            }
            this.viewRef.get().cancelProgressDialog();
            if (msg.what == 1) {
                // Only a reply code of exactly 10000 passes true. For example, 10000 gives
                // showEditLoading(true), and 0 or 10001 give false.
                int code = (int) msg.obj;
                this.viewRef.get().showEditLoading(code == 10000);
            } else {
                this.viewRef.get().showToastInfo(StringRes2.device_save_config_error);
                this.viewRef.get().showEditLoading(false);
            }
        }
    }

    class OpenRecordsHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mView == null || mView.get() == null) {
                return;
            }
            mView.get().hideProgressDialog();
            // Clears the editing state that setDeviceOptions turned on when isDialog was true.
            mView.get().setEditEnabled(false);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // The records come from the message's data bundle under "openRecords", not
                    // from obj. A missing bundle leaves the view unchanged.
                    ArrayList openRecords = bundle.getParcelableArrayList("openRecords");
                    mView.get().showEditChannels(openRecords);
                }
            } else if(msg.obj instanceof Integer){
                mView.get().showEditIndex((int) msg.obj);
            }else {
                mView.get().showEditIndex(-1);
            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        // The base class handles the bundle first; the device lookup below runs only for a
        // non-null bundle.
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            Device device = (Device) bundle.getSerializable("device");
            // Settings are shown by default when the bundle has no "play_show_settings" key.
            boolean showSetting = bundle.getBoolean("play_show_settings", true);
            String deviceSN = ProviderManager.getDMSSLocalDataProvider().getLastAccessOpenDevice();
            if (device != null) {
                mView.get().showEditDevice(device);
                mView.get().deleteEditDevice(device);
                mView.get().setEditVisible(showSetting);

            } else {
                // 判断上次进入的门禁设备
                if (deviceSN != null && deviceSN.contains("#")) {
                    // 查找是否有此设备
                    DeviceDao dao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3) );
                    List<DeviceEntity> devices = dao.getDoorAccessDeviceList();
                    // Only the text before the first '#' is compared; for example, "SN1#2" becomes
                    // "SN1". The contains check above means the stored value always has a '#'.
                    deviceSN = deviceSN.split("#")[0];
                    // The first stored device with a matching serial wins, and the loop stops
                    // there.
                    for (int i = 0; i < devices.size(); i++) {
                        if (deviceSN.equals(devices.get(i).getSN())) {
                            mView.get().deleteEditDevice(devices.get(i).toDevice());
                            device = devices.get(i).toDevice();
                            break;
                        }
                    }
                    if (device != null) {
                        // A match ends the method here, so hideEditLoading below is not called.
                        return;
                    }
                    // When the last-opened serial is not found, the first stored door-access
                    // device is used instead.
                    if (devices.size() != 0) {
                        mView.get().deleteEditDevice(devices.get(0).toDevice());
                        mView.get().showEditDevice(device);
                        return;
                    }
                } else {
                    // Used when no last-opened serial with a '#' is stored.
                    List<Device> devices = DeviceManager.instance().getAllDevice(4);
                    if (devices != null && devices.size() != 0) {
                        mView.get().deleteEditDevice(devices.get(0));
                        mView.get().showEditDevice(device);
                        return;
                    }
                }
                // Reached only when neither source gives a device.
                this.mView.get().hideEditLoading();
            }
        }
    }
}
