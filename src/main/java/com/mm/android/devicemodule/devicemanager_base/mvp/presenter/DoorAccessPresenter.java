/*
 * Presenter for a door-access device screen. It picks which device to show from bundle data, then
 * asks the model to query door status, send a control command or load a page of open records. Each
 * request creates its own Handler, which passes the model's reply back to the view through the
 * presenter's weak view reference. In every reply, what == 1 means success; on failure an Integer
 * in obj is passed to the view, or -1 when obj holds something else.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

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

import app.resources2.StringRes2;
import app.contract2.DeviceGroupView;
import app.contract2.DevicePresenter2;
import app.device4.DoorAccessModel;
import app.device4.DoorAccessModelImpl;

public class DoorAccessPresenter<T extends DeviceGroupView,M extends DoorAccessModel> extends BasePresenter<T> implements DevicePresenter2 {
    /**
     * Created with the presenter; the field is protected, so a subclass can assign its own model.
     */
    protected M model = (M)new DoorAccessModelImpl();

    private Context context;

    public DoorAccessPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }


    /**
     * A null device returns before any dialog is shown. When a dialog is shown, DoorStatusHandler
     * hides it once the model replies.
     */
    @Override
    public void setDeviceFlag(Device device, boolean showProgressDialog) {
        if (device == null) {
            return;
        }
        if (showProgressDialog) {
            this.mView.get().showProgressDialog(StringRes2.loading, false);
        }
        // The handler keeps this device, so the reply is shown for the device that was queried.
        DoorStatusHandler doorStatusHandler = new DoorStatusHandler(mView, device);
        this.model.queryDoorStatus(device, doorStatusHandler);
    }


    /**
     * Unlike setDeviceFlag, the dialog is always shown and the device is not checked for null;
     * DeviceControlHandler cancels the dialog on reply.
     */
    @Override
    public void bindDeviceInfo(Device device) {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        DeviceControlHandler handler = new DeviceControlHandler(mView, device);
        this.model.controlDevice(device, handler);
    }

    /**
     * Chooses the device in this order: an explicit "device" entry, then the last opened door
     * saved locally, then the first device from DeviceManager. A null bundle does nothing.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            Device device = (Device) bundle.getSerializable("device");
            // Defaults to true when the key is absent.
            boolean showSetting = bundle.getBoolean("play_show_settings",true);
            String lastDoor = ProviderManager.getDMSSLocalDataProvider().getLastAccessOpenDevice();

            if (device != null) {
                // Here the view is told to remove and then update; both fallback branches below
                // call these in the opposite order.
                this.mView.get().removeGroupDevice(device);
                this.mView.get().updateGroupDevice(device);
                this.mView.get().setGroupVisible(showSetting);
            } else if (lastDoor != null && lastDoor.contains("#")) {
                String accessSn = lastDoor.split("#")[0];
                DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                List<DeviceEntity> doorAccessList = deviceDao.getDoorAccessDeviceList();
                // Linear search that stops at the first entry with an equal serial; toDevice is
                // called once for the view and once for the local variable.
                for (int i = 0; i < doorAccessList.size(); i++) {
                    if (accessSn.equals(doorAccessList.get(i).getSN())) {
                        this.mView.get().updateGroupDevice(doorAccessList.get(i).toDevice());
                        device = doorAccessList.get(i).toDevice();
                        break;
                    }
                }

                // With no serial match, an empty list shows the empty state and stops; otherwise
                // the first entry is used.
                if (device == null) {
                    if (doorAccessList.size() == 0) {
                        this.mView.get().showGroupEmpty();
                        return;
                    }
                    this.mView.get().updateGroupDevice(doorAccessList.get(0).toDevice());
                    this.mView.get().removeGroupDevice(doorAccessList.get(0).toDevice());
                }

            } else {
                List<Device> accessDeviceList = DeviceManager.instance().getAllDevice(4);
                // A null list and an empty list are both treated as having no devices.
                if (accessDeviceList == null || accessDeviceList.size() == 0) {
                    this.mView.get().showGroupEmpty();
                    return;
                }
                this.mView.get().updateGroupDevice(accessDeviceList.get(0));
                this.mView.get().removeGroupDevice(accessDeviceList.get(0));
            }
        }

    }

    /**
     * i is passed to the model as the record count and pageIndex as the page; a null device
     * returns before anything is logged to the view or requested.
     */
    @Override
    public void setDeviceOptions(Device device, int i, boolean recordsIcon, int pageIndex) {
        LogUtil.d("jdoe", "getAccessDeviceOpenRecords device:" + device + "--count:" + i + "--showLoading:" + recordsIcon);
        if (device == null) {
            return;
        }
        // Enables the group only while the request runs; OpenRecordsHandler disables it again on
        // every reply.
        if (recordsIcon) {
            this.mView.get().setGroupEnabled(true);
        }
        OpenRecordsHandler recordsHandler = new OpenRecordsHandler();
        this.model.getOpenRecords(device, recordsHandler, i, pageIndex);
    }

    /**
     * Static, so it holds no reference to the presenter; it reaches the view only through the weak
     * reference and the device it was given.
     */
    static class DoorStatusHandler<T> extends Handler {
        Device device;
        WeakReference<DeviceGroupView> viewRef;

        DoorStatusHandler(WeakReference<DeviceGroupView> view, Device device) {
            this.device = device;
            this.viewRef = view;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the view has been released, the reply is dropped without touching any dialog.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            viewRef.get().hideProgressDialog();
            int result = msg.what;
            if (result == 1) {
                // On success, obj must be a DoorAccessStatus; its status code and unlock hold
                // interval go to the view together with the queried device.
                DoorAccessStatus doorStatus = (DoorAccessStatus) msg.obj;
                viewRef.get().showGroupDevice(device, doorStatus.getStatusCode(), doorStatus.getUnlockHoldInterval());
            } else {
                if (msg.obj instanceof Integer) {
                    viewRef.get().showGroupCount((Integer) msg.obj);
                } else {
                    viewRef.get().showGroupCount(-1);
                }
            }
        }
    }

    static class DeviceControlHandler<T> extends Handler {
        Device device;
        WeakReference<DeviceGroupView> viewRef;
        long startTime;

        DeviceControlHandler(WeakReference<DeviceGroupView> view, Device device) {
            this.device = device;
            this.viewRef = view;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Cancels the dialog, where the other two handlers hide it.
            viewRef.get().cancelProgressDialog();
            int result = (int) msg.what;
            if (result == 1) {
                // On success obj must be an Integer; only 10000 sets the flag true. For example,
                // 10000 gives true and 10001 gives false.
                int code = (Integer) msg.obj;
                viewRef.get().setGroupFlag(code == 10000);
            } else {
                // Any failure shows a toast and clears the flag.
                viewRef.get().showToastInfo(StringRes2.control_failed);
                viewRef.get().setGroupFlag(false);
            }
        }
    }

    /**
     * Not static, so it reads the presenter's mView when the reply arrives rather than a reference
     * captured at creation.
     */
    class OpenRecordsHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mView == null || null == mView.get()) {
                return;
            }
            mView.get().hideProgressDialog();
            mView.get().setGroupEnabled(false);
            int result = msg.what;
            if (result == 1) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // The records come from the "openRecords" parcelable list in the message data,
                    // not from obj.
                    ArrayList openRecords = bundle.getParcelableArrayList("openRecords");
                    mView.get().showGroupRecords(openRecords);
                }
            } else if (msg.obj instanceof Integer) {
                mView.get().setGroupIndex((Integer) msg.obj);
            } else {
                mView.get().setGroupIndex(-1);
            }

        }
    }
}
