/*
 * Sends a new user nickname to the account provider and reports the outcome on a ConfirmView.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.contract2.ConfirmView;
import app.contract2.ReportPresenter;
import app.resources2.StringRes2;

/**
 *@description 修改用户昵称
 */

public class ModifyNicknamePresenter<T extends ConfirmView> extends BasePresenter<T> implements ReportPresenter {

    private Context context;

    public ModifyNicknamePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }


    @Override
    public void submitReport(final String nickname) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        ProviderManager.getAccountProvider().modifyUserNickname(nickname, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The handler hides the dialog before it reads the result, so the dialog closes on
                // both outcomes.
                mView.get().hideProgressDialog();

                // On success the view is confirmed, a toast is shown and a
                // device_modify_nick_name_success event is sent through DeviceManagerCommonEvent.
                if (msg.what == 1) {
                    mView.get().onConfirmed();

                    mView.get().showToastInfo(StringRes2.modifySuccess);
                    new DeviceManagerCommonEvent("device_modify_nick_name_success").notifyEvent();
                } else {
                    // On failure obj is cast to BusinessException and turned into an error text,
                    // with an empty int array as the extra argument, then shown with duration 0.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context, new int[0]), 0);

                }

            }
        });

    }
}
