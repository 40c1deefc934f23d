/*
 * Changes the user nickname through the account provider for a ClosableView. setTitle shows a wait
 * dialog and passes the new name together with a handler. That handler closes the dialog and then
 * either closes the view with a success toast and a broadcast event, or shows the error tip.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;

import ability.ClosableView;
import ability.TitlePresenter;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

public class NicknamePresenter<T extends ClosableView> extends BasePresenter<T> implements TitlePresenter{

    private Context context;

    public NicknamePresenter(T presenterView, Context context) {
        super(presenterView);
        this.context = context;
    }

    @Override
    public void setTitle(String title) {
        mView.get().showProgressDialog(StringRes2.waitMessage, false);
        // context is used here only to turn a failure's BusinessException into tip text.
        ProviderManager.getAccountProvider().modifyUserNickname(title, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().closeView();
                    mView.get().showToastInfo(StringRes2.modifyNicknameSuccess);
                    // Raised only on what 1, after closeView and the toast, to notify listeners of
                    // the "device_modify_nick_name_success" event.
                    new DeviceManagerCommonEvent("device_modify_nick_name_success").notifyEvent();
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        });
    }
}
