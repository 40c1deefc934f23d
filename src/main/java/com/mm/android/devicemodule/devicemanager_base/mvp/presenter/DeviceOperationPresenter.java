/*
 * Passes storage, light and schedule requests for a device to an `SdCardRecordingService` model.
 * All replies go through one shared `DeviceOperationHandler`, which routes each message code to a
 * view method. The handler is created lazily and reused, except that `checkStorage` drops the old
 * one together with its pending messages and builds a new one. `bindStorage` first asks for
 * confirmation in a dialog. `applyStorage`, the confirmed `bindStorage` and `setChannels` show a
 * progress dialog; the handler hides it for codes 9003, 2 and 9004 to 9007, but not for 1, 9001 or
 * 9002.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.List;

import app.device2.BooleanFlags;
import app.contract2.StorageConfigPresenter;
import app.contract2.StorageView;
import app.device4.DeviceOperationModel;
import app.device4.SdCardRecordingService;
import app.resources2.StringRes2;

public class DeviceOperationPresenter<T extends StorageView> extends BasePresenter<T> implements StorageConfigPresenter {
    /**
     * Shared by every request, so replies from different calls arrive at the same handler.
     */
    protected DHBaseHandler handler;
    private DeviceOperationModel model = new SdCardRecordingService();

    public DeviceOperationPresenter(T view) {
        super(view);
    }

    @Override
    public void applyStorage(int type, Device device, boolean flash, boolean capture) {
        if (handler == null) {
            handler = new DeviceOperationHandler(mView);
        }
        mView.get().showProgressDialog(StringRes2.common_loading, false);
        model.configAbilityEnable(type, device, flash, capture, handler);
    }

    @Override
    public void setStorageMode(int type, Device device, boolean flash) {
        if (handler == null) {
            handler = new DeviceOperationHandler(mView);
        }
        // Unlike the other requests, this one shows no progress dialog.
        model.queryAbilityEnable(type, device, flash, handler);
    }

    @Override
    public void bindStorage(final Device device, final SolarIPCStorage item) {
        new CommonAlertDialog.Builder(mView.get().getContextInfo()).setMessageTitle(StringRes2.confirm_dialog_title).showTitle(true).setMessage(StringRes2.confirm_dialog_message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // With a null device, confirming starts no request and shows no dialog.
                        if (device != null) {
                            if (handler == null) {
                                handler = new DeviceOperationHandler(mView);
                            }
                            mView.get().showProgressDialog(StringRes2.common_loading, false);
                            model.recoverSdCard(device, item, handler);
                        }
                    }
                }).setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void checkStorage(Device device) {
        if (this.handler != null) {
            // Removing queued messages keeps replies from earlier requests on the old handler from
            // reaching the view.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        handler = new DeviceOperationHandler(mView);
        model.loadStorageList(device, handler);
    }

    @Override
    public void setChannels(String sn, List<Integer> channel) {
        if (handler == null) {
            handler = new DeviceOperationHandler(mView);
        }
        mView.get().showProgressDialog(StringRes2.common_loading, false);
        model.getRecordingSchedule(sn, channel, handler);
    }

    /**
     * 创建Handler
     */
    public static class DeviceOperationHandler<T extends StorageView> extends DHBaseHandler<T> {
        /**
         * Kept alongside the reference passed to the base class and read for every message.
         */
        WeakReference<T> viewRef;

        public DeviceOperationHandler(WeakReference<T> view) {
            super(view);
            viewRef = view;
        }

        @Override
        protected void handleBusiness(Message msg) {
            // Once the view has been collected, every message is ignored.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Code 1 carries the storage list, 9002 one updated item and 9001 one item to show;
            // none of these hide the progress dialog.
            if (msg.what == 1) {
                List<SolarIPCStorage> list = (List<SolarIPCStorage>) msg.obj;
                viewRef.get().showStorageList(list);
            } else if (msg.what == 9002) {
                SolarIPCStorage item = (SolarIPCStorage) msg.obj;
                viewRef.get().updateStorage(item);
            } else if (msg.what == 9001) {
                SolarIPCStorage item = (SolarIPCStorage) msg.obj;
                viewRef.get().showStorage(item);
            } else if (msg.what == 9003) {
                viewRef.get().hideProgressDialog();
                boolean result = (boolean) msg.obj;
                viewRef.get().showMessage(result, null);
            } else if (msg.what == 2) {
                viewRef.get().hideProgressDialog();
                // For code 2, an object that is not a `BusinessException` only hides the dialog,
                // with no empty state or toast.
                if (msg.obj instanceof BusinessException) {
                    BusinessException ex = (BusinessException) msg.obj;
                    viewRef.get().showEmptyStorage();
                    viewRef.get().showToastInfo(ex.errorDescription, 0);
                }
            } else if (msg.what == 9004) {
                viewRef.get().hideProgressDialog();
                BooleanFlags booleanFlags = (BooleanFlags) msg.obj;
                viewRef.get().showStatusInfo(booleanFlags);
            } else if (msg.what == 9005) {
                viewRef.get().hideProgressDialog();
                boolean b = (boolean) msg.obj;
                viewRef.get().setLightEnabled(b);
            } else if (msg.what == 9006) {
                viewRef.get().hideProgressDialog();
                // Code 9006 carries an `Integer` storage type, unboxed here.
                int b = (int) msg.obj;
                viewRef.get().setStorageType(b);
            } else if (msg.what == 9007) {
                viewRef.get().hideProgressDialog();
                LightTimeSectionInfo b = (LightTimeSectionInfo) msg.obj;
                viewRef.get().showLightTime(b);
            }
        }
    }
}
