/*
 * Reads and writes the disable-linkage time section for a device. Each call shows a progress
 * dialog and hands the model a new Handler, so replies from overlapping calls stay with the call
 * that made them. The handler returns early if the view is gone. Otherwise it hides the dialog and
 * reports by what, with 1 meaning success and 2 failure.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Handler;
import android.os.Message;

import ability.DisableLinkageView;
import ability.LinkagePresenter;

import app.devicecontrol.DisableLinkageModel;
import app.devicecontrol.LinkageDisableTimeApi;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import resources6.StringRes2;

public class LinkageTimePresenter<T extends DisableLinkageView,M extends LinkageDisableTimeApi> extends BasePresenter<T> implements LinkagePresenter {
    private M model;
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageSection;
    public LinkageTimePresenter(T view) {
        super(view);
        // Unchecked cast under erasure: model always holds a DisableLinkageModel.
        model = (M) new DisableLinkageModel();
    }

    @Override
    public void loadLinkage(Device device) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // This check runs before hideProgressDialog, so a null view reference is not
                // dereferenced in this handler.
                if(mView.get() == null){
                    return;
                }
                mView.get().hideProgressDialog();
                switch (msg.what){
                    case 1:
                        // The fetched section is kept in linkageSection as well as shown. A what
                        // other than 1 or 2 only hides the dialog.
                        linkageSection = (NET_CFG_DISABLE_LINKAGE_TIME_SECTION) msg.obj;
                        mView.get().showLinkageTimeSection(linkageSection);
                        break;
                    case 2:
                        mView.get().onGetConfigFailed();
                        break;
                }
            }
        };
        model.queryLinkageDisableTime(handler, device);
    }

    @Override
    public void applyLinkageSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION disableTimeCfg, Device device, final boolean enabled) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(mView.get() == null){
                    return;
                }
                mView.get().hideProgressDialog();
                switch (msg.what){
                    case 1:
                        // 设置成功
                        mView.get().onEnableStateChanged(enabled);
                        break;
                    case 2:
                        mView.get().onSetConfigFailed();
                        break;
                }
            }
        };
        model.setLinkageDisableTime(handler, device, enabled, disableTimeCfg);
    }
}
