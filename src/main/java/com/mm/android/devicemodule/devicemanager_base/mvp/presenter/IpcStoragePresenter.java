/*
 * Reads and writes a device's storage settings through a DeviceStorageManager and shows every
 * result through StorageResultHandler, which dispatches on the message code. configureStorage,
 * formatStorage, bindStorage and applyStorageList create the shared handler on first use and then
 * reuse it. bindStorage sends its update only after the user confirms a non-cancelable dialog.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.widget.Toast;

import ability.StoragePresenter;
import ability.StorageView;

import app.device5.ToggleState;
import app.devicecontrol.DeviceStorageManager;
import app.devicecontrol.DeviceStorageService;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.List;

import resources6.StringRes2;

/**
 * All other requests share one handler; loadStorage has its own, replaced by each load.
 */
public class IpcStoragePresenter<T extends StorageView> extends BasePresenter<T> implements StoragePresenter {

    /**
     * Null until the first request other than loadStorage. Like loadHandler, it holds the view
     * only through a weak reference.
     */
    protected DHBaseHandler handler;
    private StorageResultHandler<T> loadHandler;
    private DeviceStorageService model;

    public IpcStoragePresenter(T view) {
        super(view);
        model = new DeviceStorageManager();
    }

    @Override
    public void configureStorage(int type, Device device, boolean first, boolean second) {
        if (handler == null) {
            handler = new StorageResultHandler<>(mView);
        }
        // Only codes 2 and 9003 to 9007 hide this dialog in StorageResultHandler; formatStorage
        // shows none.
        mView.get().showProgressDialog(StringRes2.loadingText, false);
        model.setDeviceOption(type, device, first, second, handler);
    }

    @Override
    public void formatStorage(int index, Device device, boolean checkState) {
        if (handler == null) {
            handler = new StorageResultHandler<>(mView);
        }
        model.setDeviceEnable(index, device, checkState, handler);
    }

    @Override
    public void bindStorage(Device device, SolarIPCStorage item) {
        new CommonAlertDialog.Builder(mView.get().getContextInfo())
                .setMessageTitle(StringRes2.dialogTitle)
                .showTitle(true)
                .setMessage(StringRes2.dialogMessage)
                .setCancelable(false)
                .setPositiveButton(StringRes2.confirmText, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // With a null device, confirming sends no request and shows no dialog.
                        if (device != null) {
                            if (handler == null) {
                                handler = new StorageResultHandler<>(mView);
                            }
                            mView.get().showProgressDialog(StringRes2.loadingText, false);
                            model.updateSolarStorage(device, item, handler);
                        }
                    }
                }).setNegativeButton(StringRes2.cancelText, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void loadStorage(Device device) {
        // drop results of an earlier load before starting a new one
        if (loadHandler!=null) {
            loadHandler.removeCallbacksAndMessages(null);
            // handleBusiness checks viewRef first, so any message the old handler still receives
            // is ignored.
            loadHandler.viewRef = null;
        }
        loadHandler = new StorageResultHandler<>(mView);
        model.getDeviceStorage2(device,loadHandler);
    }

    @Override
    public void applyStorageList(String channel, List<Integer> list) {
        if (handler == null) {
            handler = new StorageResultHandler<>(mView);
        }
        mView.get().showProgressDialog(StringRes2.loadingText, false);
        model.setChannelStorage(channel, list, handler);
    }

    /**
     * Being static, it holds no reference to the presenter and reaches the view only through
     * viewRef, which loadStorage can clear.
     */
    public static class StorageResultHandler<T extends StorageView> extends DHBaseHandler<T> {

        WeakReference<T> viewRef;

        public StorageResultHandler(WeakReference<T> view) {
            super(view);
            viewRef = view;
        }

        @Override
        protected void handleBusiness(Message msg) {
            if (viewRef != null && viewRef.get() != null) {
                if (msg.what == 1) {
                    List tempList = (List) msg.obj;
                    viewRef.get().showStorageList(tempList);
                } else if (msg.what == 9002) {
                    SolarIPCStorage solarIPCStorage = (SolarIPCStorage) msg.obj;
                    viewRef.get().showStorage(solarIPCStorage);

                }else if (msg.what == 9001) {
                    SolarIPCStorage solarIPCStorage = (SolarIPCStorage) msg.obj;
                    viewRef.get().showStorageDetail(solarIPCStorage);

                } else if (msg.what == 9003) {
                    viewRef.get().hideProgressDialog();
                    boolean bindResult = (boolean) msg.obj;
                    viewRef.get().showStorageMessage(bindResult,null);
                } else if (msg.what == 2) {
                    viewRef.get().hideProgressDialog();
                    Object obj = msg.obj;
                    if (obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) obj;
                        viewRef.get().showFormatDialog();
                        viewRef.get().showToastInfo(businessException.errorDescription, Toast.LENGTH_SHORT);
                    }
                } else if (msg.what == 9004) {
                    viewRef.get().hideProgressDialog();
                    ToggleState item = (ToggleState) msg.obj;
                    viewRef.get().showStorageItem(item);
                } else if (msg.what == 9005) {
                    viewRef.get().hideProgressDialog();
                    boolean svrResult = (boolean) msg.obj;
                    viewRef.get().setStorageEnabled(svrResult);
                } else if (msg.what == 9006) {
                    viewRef.get().hideProgressDialog();
                    int intValue = (int) msg.obj;
                    viewRef.get().showStorageState(intValue);
                } else if (msg.what == 9007) {
                    viewRef.get().hideProgressDialog();
                    LightTimeSectionInfo timeSectionInfo = (LightTimeSectionInfo) msg.obj;
                    viewRef.get().showLightSchedule(timeSectionInfo);
                }
            }
        }
    }

}
