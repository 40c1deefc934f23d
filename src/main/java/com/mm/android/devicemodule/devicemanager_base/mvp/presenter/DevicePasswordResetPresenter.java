/*
 * Resets a device password in three ways. The first goes directly through the NetSDK, the second
 * submits two answer codes to the cloud provider, and the third checks the account password before
 * a mail reset. Each method pairs an LCBusinessHandler, which maps the result message to view
 * calls, with a BaseRxOnSubscribe. Its doTask runs a blocking call on the shared RxThread and
 * posts what 1 on success or 2 on failure.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_RESET_PWD;
import com.company.NetSDK.NET_OUT_RESET_PWD;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.contract2.ResetPasswordPresenter;
import app.contract2.ResetPasswordView;
import app.resources2.StringRes2;

public class DevicePasswordResetPresenter<T extends ResetPasswordView> extends BasePresenter<T> implements ResetPasswordPresenter {

    private Context context;
    /**
     * A single RxThread is created per presenter and reused by all three methods; the
     * subscriptions it returns are not kept.
     */
    private RxThread rxThread;

    public DevicePasswordResetPresenter(T view, Context context) {
        super(view);
        this.context = context;
        rxThread = new RxThread();
    }

    @Override
    public void resetPassword(final NetSDKResetDevicePwdBean bean, final String password) {

        // This path shows no progress dialog itself, yet it hides one when the result arrives.
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {

                if (null == mView || null == mView.get()) {
                    return;
                }
                mView.get().hideProgressDialog();

                // what 1 calls showResetError with the new password; any other value closes the
                // reset dialog.
                switch (msg.what) {
                    case 1:
                        mView.get().showResetError(password);
                        break;
                    default:
                        mView.get().hideResetDialog();
                        break;
                }
            }
        };

        BaseRxOnSubscribe b = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Each string is converted with the platform default charset and copied byte for
                // byte into a fixed array of the request. A value whose byte length exceeds its
                // array makes arraycopy throw, and a null bean field throws before the SDK is
                // called.
                NET_IN_RESET_PWD stIn = new NET_IN_RESET_PWD();
                String mac = bean.getDeviceMac();
                System.arraycopy(mac.getBytes(), 0, stIn.szMac, 0, mac.getBytes().length);
                // The user name is always the fixed string admin.
                String user = "admin";
                System.arraycopy(user.getBytes(), 0, stIn.szUserName, 0, "admin".getBytes().length);
                String pwd = password;
                System.arraycopy(pwd.getBytes(), 0, stIn.szPwd, 0, pwd.getBytes().length);
                String sercurity = bean.getSecurityCode();
                System.arraycopy(sercurity.getBytes(), 0, stIn.szSecurity, 0, sercurity.getBytes().length);
                stIn.byInitStaus = bean.getByInitStaus();
                stIn.byPwdResetWay = bean.getByPwdResetWay();
                String cellPhone = bean.getSzCellPhone();
                System.arraycopy(cellPhone.getBytes(), 0, stIn.szContact, 0, cellPhone.getBytes().length);
                stIn.bSetContact = true;
                NET_OUT_RESET_PWD stOut = new NET_OUT_RESET_PWD();

                // ResetPwd is given 10000 and a null final argument; its boolean result alone
                // picks the message.
                if (INetSDK.ResetPwd(stIn, stOut, 10000, null)) {
                    handler.obtainMessage(1).sendToTarget();

                } else {
                    handler.obtainMessage(2).sendToTarget();
                    LogUtil.i("ResetPwd Failed!");
                }

            }
        };

        rxThread.createThread(b);
    }

    @Override
    public void verifyAnswers(final String code1, final String code2, final String password) {
        mView.get().showProgressDialog(StringRes2.loading, false);

        LCBusinessHandler handler = new LCBusinessHandler(context) {

            @Override
            public void handleBusiness(Message msg) {
                if (null != mView && null != mView.get()) {
                    mView.get().hideProgressDialog();

                    switch (msg.what) {
                        case 1:
                            mView.get().showResetError(password);
                            break;
                        default:
                            // A failure whose arg1 equals 23006 is shown as a reset success; other
                            // failures only close the reset dialog.
                            if (msg.arg1 == 23006) {
                                mView.get().showResetSuccess();
                            } else {
                                mView.get().hideResetDialog();
                            }
                            break;
                    }
                }
            }
        };

        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Both answer codes and the new password go to the provider, with 15 * 1000 =
                // 15000 as the last argument.
                boolean isOk = ProviderManager.getSassProvider().applyForDeviceReset(code1, code2, password, 15 * 1000);

                if (isOk) {
                    handler.obtainMessage(1).sendToTarget();

                } else {
                    handler.obtainMessage(2).sendToTarget();

                }

            }
        };
        rxThread.createThread(rx);
    }

    @Override
    public void resetPasswordByMail(final NetSDKResetDevicePwdBean bean, final String password, final String code) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (null != mView && null != mView.get()) {
                    // A passed check moves on to showResetResult with the bean and code, and the
                    // progress dialog is not hidden on this branch. A failed check hides the
                    // dialog and calls showResetSuccess.
                    if (msg.what == 1) {
                        mView.get().showResetResult(bean, code);

                    } else {
                        mView.get().hideProgressDialog();
                        mView.get().showResetSuccess();
                    }
                }
            }
        };

        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Only the account password is checked here; this method does not send bean or
                // code anywhere.
                boolean isCheck = ProviderManager.getSassProvider().checkDMSSAccountPwd(password, 15 * 1000);

                if (isCheck) {
                    handler.obtainMessage(1).sendToTarget();

                } else {
                    handler.obtainMessage(2).sendToTarget();
                }

            }
        };
        rxThread.createThread(rx);
    }



}
