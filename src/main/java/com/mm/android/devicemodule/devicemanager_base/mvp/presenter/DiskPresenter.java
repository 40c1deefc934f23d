/*
 * Drives disk actions for a RightsView. setDiskGroup goes through a DiskModelImpl and a handler
 * that replaces any earlier one. Renaming, formatting and disk-state control each start a new task
 * object. The query and control tasks report back through this presenter's listener callbacks,
 * which pick a view method from the result code.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract2.DiskStatePresenter;
import app.contract2.RightsView;
import app.device4.DiskModel;
import app.device4.DiskModelImpl;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskControlTask;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.QueryRightsTask;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.SendCommandTask;

public class DiskPresenter<T extends RightsView, M extends DiskModel> extends BasePresenter<T> implements DiskStatePresenter,
        QueryRightsTask.RightsQueryListener, DiskControlTask.DiskControlListener {

    private DiskModel model;
    protected DHBaseHandler handler;

    public DiskPresenter(T view) {
        super(view);
        model = new DiskModelImpl();
    }

    @Override
    public void onRightsResult(OUT_QueryRights result) {
        // An nErrorCode of 0 shows the rights result; any other code hides the rights.
        if (result.nErrorCode == 0) {
            mView.get().showRightsResult(result);
        } else {
            mView.get().hideRights();
        }
    }

    @Override
    public void onControlResult(Integer result, int channelNum) {
        // A result of 0 sets the rights type for the channel; anything else sets the rights level.
        // The Integer is unboxed here, so a null result throws NullPointerException.
        if (result == 0) {
            mView.get().setRightsType(channelNum);
        } else {
            mView.get().setRightsLevel(channelNum);
        }
    }

    @Override
    public void setDiskGroup(String name, Integer index){
        // Pending messages of the earlier handler are dropped, so an older request's reply cannot
        // reach the view after a new one starts.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // A what of 1 carries an error String in obj; any other code counts as success.
                if (msg.what == 1) {
                    String retInfo = (String) msg.obj;
                    mView.get().showRightsError(retInfo);
                } else {
                    mView.get().showRights();
                }
            }
        };
        model.setGroup(name, index, handler);
    }

    @Override
    public void modifyDiskName(String deviceSN, String name){
        new SendCommandTask(deviceSN, name).execute();
    }

    @Override
    public void formatDisk(Device mDevice, String name, String type) {
        // Name and type are passed as execute arguments, and this presenter is the listener, so
        // the outcome arrives in onRightsResult.
        new QueryRightsTask(mDevice, this).execute(name, type);
    }

    @Override
    public void applyDiskState(int channelNum, Device device, NET_DEV_DISKSTATE diskState) {
        // This presenter is the listener, so onControlResult receives the outcome together with
        // channelNum.
        new DiskControlTask(device, diskState, this, channelNum).execute();
    }
}
