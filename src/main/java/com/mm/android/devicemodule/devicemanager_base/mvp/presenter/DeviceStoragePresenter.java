/*
 * Passes disk operations from the view to background tasks and a settings model, then maps their
 * results onto the view. The presenter is itself the listener for QueryRightsTask and
 * DiskControlTask, so formatDisk answers in onRightsResult and updateDiskState answers in
 * onControlResult. setDiskSize goes through the model with a handler built for each call.
 * saveDiskConfig starts a task whose outcome is not reported back.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;

import ability.DiskPresenter;
import ability.RightsView;

import app.devicecontrol.ConfigValueQuery;
import app.devicecontrol.DeviceSettingApi;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskControlTask;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskDeviceCommandTask;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.QueryRightsTask;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class DeviceStoragePresenter<T extends RightsView, M extends DeviceSettingApi> extends BasePresenter<T> implements DiskPresenter, QueryRightsTask.RightsQueryListener, DiskControlTask.DiskControlListener {

    private DeviceSettingApi model;

    protected DHBaseHandler handler;

    public DeviceStoragePresenter(T view) {
        super(view);
        this.model = new ConfigValueQuery();
    }

    @Override
    public void formatDisk(Device mDevice, String positions, String name) {
        // positions and name are passed to the task as its execute arguments, and the task reports
        // through onRightsResult.
        new QueryRightsTask(mDevice, this).execute(positions, name);
    }

    @Override
    public void onRightsResult(OUT_QueryRights result) {
        // An nErrorCode of 0 shows the returned details; any other code shows the empty state.
        if (result.nErrorCode == 0) {
            mView.get().showRightsDetail(result);
        } else {
            mView.get().showRightsEmpty();
        }
    }

    @Override
    public void updateDiskState(int state, Device mDevice, NET_DEV_DISKSTATE netRecordState) {
        new DiskControlTask(mDevice, netRecordState, this, state).execute();
    }

    @Override
    public void onControlResult(Integer result, int state) {
        // Result 0 calls showRightsCount(state), and any other value calls showRightsState(state);
        // both get the state that was passed to updateDiskState.
        if (result == 0) {
            mView.get().showRightsCount(state);
        } else {
            mView.get().showRightsState(state);
        }
    }

    @Override
    public void setDiskSize(String sn, Integer diskSize) {
        // Drops messages still queued on the previous handler before replacing it, so each call
        // gets its own handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                // Code 1 carries a String in msg.obj for showRightsName; every other code hides
                // the section.
                if (msg.what == 1) {
                    String nmagnetic = (String) msg.obj;
                    mView.get().showRightsName(nmagnetic);
                } else {
                    mView.get().hideRights();
                }
            }
        };
        model.updateDeviceSetting(sn, diskSize, handler);
    }

    @Override
    public void saveDiskConfig(String node, String path) {
        new DiskDeviceCommandTask(node, path).execute();
    }
}
