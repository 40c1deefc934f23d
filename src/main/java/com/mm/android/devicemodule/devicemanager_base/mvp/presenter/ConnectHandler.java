/*
 * Handles the reply to the bind request from DevicePresenter.bindDeviceInfo. It schedules the
 * progress dialog to close and passes the group flag to the view. The delay is based on the
 * presenter's progressStartTime, so that time must be set before the model posts.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;

import java.lang.ref.WeakReference;

import app.contract2.DeviceGroupView;
import app.resources2.StringRes2;

class ConnectHandler extends DHBaseHandler {
    final DevicePresenter presenter;

    ConnectHandler(DevicePresenter presenter, WeakReference weakReference) {
        super(weakReference);
        this.presenter = presenter;
    }

    @Override
    protected void handleBusiness(Message msg) {
        // keep the progress dialog visible for at least 1.5 seconds
        postDelayed(()->{
            ((DeviceGroupView) presenter.getmView().get()).cancelProgressDialog();
        },System.currentTimeMillis() - presenter.progressStartTime >1500 ? 0:1500);

        // A what of 1 means success, with a Boolean in obj; any other code shows a query-failed
        // toast and clears the flag.
        if(msg.what == 1){
            ((DeviceGroupView) presenter.getmView().get()).setGroupFlag((Boolean) msg.obj);
        }else{
            ((DeviceGroupView) presenter.getmView().get()).showToastInfo(StringRes2.queryFailed);
            ((DeviceGroupView) presenter.getmView().get()).setGroupFlag(false);
        }
    }
}
