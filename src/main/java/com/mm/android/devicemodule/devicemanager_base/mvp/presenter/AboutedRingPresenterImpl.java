/*
 * Lets the view pick a ring mode for the device whose serial number arrives in `devSN`, and lists
 * devices of type 6 or 24 that are not already in `aboutedRingList`. Both fields come only from
 * `dispatchBundleData` or `dispatchIntentData`, so one of them must run before `setSnapshotIds`,
 * `deleteAt` or `getDevices` read them. Each model call reports back through a `Handler`. The
 * handler hides the progress dialog and shows a toast for the outcome.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import app.contract2.PtzView;
import app.contract2.SnapshotPresenter;
import app.device4.AboutedRingModel;
import app.device4.ThirdRingTask;
import app.resources2.StringRes2;

public class AboutedRingPresenterImpl<T extends PtzView, F extends AboutedRingModel> extends BasePresenter<T> implements SnapshotPresenter {
    /**
     * Current mode index. It changes only when the model reports success in `deleteAt`, and starts
     * at 0, so `deleteAt(0)` on a fresh presenter returns at once.
     */
    protected int ringMode;
    private String devSN;
    private F model;
    private List<String> aboutedRingList;
    /**
     * Receives the result of `addLinkage`: `what` 20000 shows the success toast and hides the
     * controls, and any other `what` shows the failure toast. The no-argument `Handler` binds to
     * the looper of the thread that builds the presenter.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                mView.get().showToastInfo(StringRes2.operation_success, 20000);
                mView.get().hideControls();
            } else {
                mView.get().showToastInfo(StringRes2.operation_failed, 0);
            }
        }
    };
    public AboutedRingPresenterImpl(T view) {
        super(view);
        // `ThirdRingTask` is used whatever `F` is, and the cast is unchecked because `F` is
        // erased.
        model = (F) new ThirdRingTask();
    }

    @Override
    public int getCount() {
        return ringMode;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            devSN = bundle.getString("devSN");
            // Keys that are absent leave the fields null.
            aboutedRingList = (List<String>) bundle.getSerializable("aboutedRingList");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            devSN = intent.getStringExtra("devSN");
            aboutedRingList = (List<String>) intent.getSerializableExtra("aboutedRingList");
        }
    }

    @Override
    public void setSnapshotIds(List<String> reportContent) {
        model.addLinkage(devSN,reportContent,viewHandler);
    }

    @Override
    public void deleteAt(final int position) {
        // Choosing the mode already in effect shows no dialog and makes no model call.
        if(ringMode == position){
            return;
        }
        mView.get().showProgressDialog(StringRes2.common_loading,false);
        // A new handler per call captures `position`, so a successful change can store it in
        // `ringMode`. `what` 1 carries a `Boolean`: if false, no message is shown. Any other
        // `what` shows the error tip for `msg.arg1`. Nothing but hiding the dialog happens once
        // the view is inactive.
        Handler deleteHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (mView.get().isViewActive()) {
                    switch (msg.what) {
                        case 1:
                            boolean changeSuccess = (boolean) msg.obj;
                            if(changeSuccess){
                                ringMode = position;
                                mView.get().showToastInfo(StringRes2.mode_change_success);
                            }
                            break;
                        default:
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                            break;
                    }
                }
            }
        };
        model.notifyThirdRingType(devSN,position,deleteHandler);
    }

    @Override
    public List<DeviceEntity> getDevices() {
        // Reads every device stored locally for the current account's user name.
        DeviceDao mDeviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        List<DeviceEntity> devEntities = mDeviceDao.getALLDeviceList();
        List<DeviceEntity> result = new ArrayList<DeviceEntity>();
        for(DeviceEntity entity : devEntities){
            if((entity.getDeviceType() == 6||entity.getDeviceType() == 24)){
                // With an empty exclusion list every type 6 or 24 device is kept; otherwise a
                // device is dropped when its serial matches an entry. Example: list ["A"], devices
                // A (type 6), B (type 24), C (type 3) gives [B].
                if(aboutedRingList.size() != 0) {
                    boolean has = false;
                    for(String dev : aboutedRingList){
                        if(dev.equals(entity.getSN())){
                            has = true;
                        }
                    }
                    if(!has){
                        result.add(entity);
                    }
                }else{
                    result.add(entity);
                }
            }
        }

        return result;
    }
}
