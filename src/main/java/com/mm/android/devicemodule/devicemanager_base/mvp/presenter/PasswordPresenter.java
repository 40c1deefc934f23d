/*
 * Sets or changes a device's encryption password through an EncryptionPasswordVerifyGateway model
 * and reports the outcome to a status view. saveDeviceInfo picks the path from the password type
 * name: setting verifies first, while modify and forget go straight to the modify call when an
 * access token is given. Outside platform 101, a successful verify passes its access token on to
 * modifyPassword, so the two handlers run one after the other. Each success posts a
 * CLOUD_PWD_MODIFY_ACTION play event holding pwd, the serial number and the channel id, then shows
 * the status.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ability.CallPresenter;
import ability.SimpleStatusView;

import app.devicecontrol.EncryptionPasswordVerifyApi;
import app.devicecontrol.EncryptionPasswordVerifyGateway;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import events.EventDispatcher;

import resources6.StringRes2;

public class PasswordPresenter<T extends SimpleStatusView, F extends EncryptionPasswordVerifyApi> extends BasePresenter<T>
        implements CallPresenter {

    /**
     * Created in the constructor by initModel; the gateway is cast to F without a check.
     */
    private F passwordModel;

    /**
     * Replaced by a new handler on each setPassword call.
     */
    VideoEncryHandler settingHandler;

    /**
     * Replaced by a new handler on each modifyPassword call.
     */
    VideoEncryHandler modifyHandler;

    public PasswordPresenter(T baseView) {
        super(baseView);
        initModel();
    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
    }

    private void modifyPassword(int channelId, String sn, String pwd, String password, String accessToken) {
        LogUtil.d("PasswordPresenter", "handleModifyPassword:" + sn);
        // This handler shows the dialog on start and hides it on completion; only a what of 1
        // counts as success.
        modifyHandler = new VideoEncryHandler(mView) {
            @Override
            public void handleBusinessFinally(Message msg) {
                if (msg != null && msg.what == 1) {
                    Bundle bundl = new Bundle();
                    // The event carries pwd, while the password argument is what goes to the
                    // model.
                    bundl.putString("Pwd", pwd);
                    bundl.putString("devSN", sn);
                    bundl.putString("deviceId", String.valueOf(channelId));
                    com.mm.android.mobilecommon.dmss.event.CommonPlayEvent event = new com.mm.android.mobilecommon.dmss.event.CommonPlayEvent(com.mm.android.mobilecommon.dmss.event.CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundl);
                    EventDispatcher.getDefault().post(event);
                    mView.get().showStatus();
                } else {
                    mView.get().showToastInfo(StringRes2.modify_failed);
                }
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.loading, false);
            }

            @Override
            protected void onCompleted() {
                mView.get().hideProgressDialog();
            }
        };

        passwordModel.setEncryptionPassword(sn, password, accessToken, modifyHandler);
    }

    private void setPassword(int channelId, String sn, String pwd, String password) {
        // onCompleted is empty here, so each branch hides the dialog itself, except the one that
        // goes on to modifyPassword, where the dialog stays up until modifyHandler completes.
        settingHandler = new VideoEncryHandler(mView) {
            @Override
            public void handleBusinessFinally(Message msg) {
                if (msg != null && msg.what == 1) {
                    VerifyEncryptInfo verifyEncryptInfo = (VerifyEncryptInfo) msg.obj;
                    LogUtil.d("PasswordPresenter", "handleSettingPassword verifyEncryptInfo:" + verifyEncryptInfo);
                    // On platform 101 a successful verify finishes the job with no modify call.
                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                        mView.get().hideProgressDialog();
                        Bundle bundl = new Bundle();
                        bundl.putString("Pwd", pwd);
                        bundl.putString("devSN", sn);
                        bundl.putString("deviceId", String.valueOf(channelId));
                        com.mm.android.mobilecommon.dmss.event.CommonPlayEvent event = new com.mm.android.mobilecommon.dmss.event.CommonPlayEvent(com.mm.android.mobilecommon.dmss.event.CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundl);
                        EventDispatcher.getDefault().post(event);
                        mView.get().showStatus();
                    } else {
                        // A null verify result only closes the dialog with no toast; a result with
                        // an empty token shows the modify-failed toast.
                        if (verifyEncryptInfo != null) {
                            String accessToken = verifyEncryptInfo.getAccessToken();
                            if (!TextUtils.isEmpty(accessToken)) {
                                modifyPassword(channelId, sn, pwd, password, accessToken);
                            } else {
                                mView.get().hideProgressDialog();
                                mView.get().showToastInfo(StringRes2.modify_failed);
                            }
                        } else {
                            mView.get().hideProgressDialog();
                        }
                    }

                } else {
                    mView.get().hideProgressDialog();
                    if (null != msg) {
                        // The error text is looked up from arg1; with a null message the dialog
                        // closes and nothing is shown.
                        String tip = UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo());
                        mView.get().showToastInfo(tip);
                    }
                }
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.loading, false);
            }

            @Override
            protected void onCompleted() {

            }
        };

        //平台101时用输入的密码校验，否则传空密码
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            passwordModel.verifyEncryptionPasswordAsync(sn, password, settingHandler);
        } else {
            passwordModel.verifyEncryptionPasswordAsync(sn, "", settingHandler);
        }

    }

    @Override
    public void saveDeviceInfo(int channelId, String sn, String pwd, String password, String passwordType, String accessToken) {
        // Types are matched by enum name; ModifyPassword and ForgetPassword share one path, and
        // any other type does nothing.
        if (DevManagerConstantHelper.PasswordType.SettingPassword.name().equals(passwordType)) {
            setPassword(channelId, sn, pwd, password);
        } else if (DevManagerConstantHelper.PasswordType.ModifyPassword.name().equals(passwordType)
                || DevManagerConstantHelper.PasswordType.ForgetPassword.name().equals(passwordType)) {
            // An empty access token returns silently, with no dialog or toast.
            if (!TextUtils.isEmpty(accessToken)) {
                modifyPassword(channelId, sn, pwd, password, accessToken);
            }
        }
    }

    private void initModel() {
        passwordModel = (F) new EncryptionPasswordVerifyGateway();
    }
}
