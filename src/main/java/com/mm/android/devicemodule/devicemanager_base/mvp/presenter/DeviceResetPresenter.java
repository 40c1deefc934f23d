/*
 * Runs three device-recovery steps for a PasswordResetView. Each step runs as a task on the
 * presenter's RxThread and posts its result back as a handler message, where what 1 means success
 * and any other value means failure. resetPassword packs the new password, device MAC, security
 * code and contact phone into a NetSDK reset request. verifyResetCode asks the cloud provider to
 * apply for a reset, and submitPassword checks an account password with that provider. Each
 * handler returns early when mView or its referent is null, so a view that has gone gets no
 * callback.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;

import ability.PasswordResetPresenter;
import ability.PasswordResetView;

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

import resources6.StringRes2;

public class DeviceResetPresenter<T extends PasswordResetView> extends BasePresenter<T> implements PasswordResetPresenter{

    /**
     * One RxThread per presenter; every call hands its task to it through createThread.
     */
    private RxThread rxThread;
    private Context context;

    public DeviceResetPresenter(T view, Context context){
        super(view);
        this.context=context;
        rxThread=new RxThread();
    }


    @Override
    public void resetPassword(NetSDKResetDevicePwdBean netSDKResetDevicePwdBean, String password) {
        // Success shows the reset message with the new password, and any other message shows the
        // reset dialog again. The progress dialog is hidden in both cases, but this method does
        // not show it.
        LCBusinessHandler restHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if(null==mView||null==mView.get()){
                    return;
                }

                mView.get().hideProgressDialog();
                if(msg.what==1){
                    mView.get().showResetMessage(password);
                }else{
                    mView.get().showResetDialog();
                }


            }
        };
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(restHandler) {
            @Override
            public void doTask() throws BusinessException {
                NET_IN_RESET_PWD pstInParam = new NET_IN_RESET_PWD();
                String devMac = netSDKResetDevicePwdBean.getDeviceMac();
                // Each string is copied as its default-charset bytes into a fixed-size array of
                // the input struct. If a string's bytes are longer than that array, arraycopy
                // throws IndexOutOfBoundsException inside doTask.
                System.arraycopy(devMac.getBytes(), 0, pstInParam.szMac, 0, devMac.getBytes().length);
                // The account whose password is reset is always the fixed user name "admin".
                String userName = "admin";
                System.arraycopy(userName.getBytes(), 0, pstInParam.szUserName, 0, userName.getBytes().length);
                String newPassword = password;
                System.arraycopy(newPassword.getBytes(), 0, pstInParam.szPwd, 0, newPassword.getBytes().length);
                String code = netSDKResetDevicePwdBean.getSecurityCode();
                System.arraycopy(code.getBytes(), 0, pstInParam.szSecurity, 0, code.getBytes().length);
                pstInParam.byInitStaus = netSDKResetDevicePwdBean.getByInitStaus();
                pstInParam.byPwdResetWay = netSDKResetDevicePwdBean.getByPwdResetWay();

                String phone1 = netSDKResetDevicePwdBean.getSzCellPhone();
                System.arraycopy(phone1.getBytes(), 0, pstInParam.szContact, 0, phone1.getBytes().length);
                // bSetContact is set unconditionally, so the phone number from the bean is always
                // sent as the contact.
                pstInParam.bSetContact = true;
                NET_OUT_RESET_PWD pstOutParam = new NET_OUT_RESET_PWD();
                // Passed to ResetPwd as its wait time, with null as the last argument.
                int waitTime = 10000;

                // The boolean result alone picks message 1 or 2; pstOutParam is not read
                // afterwards.
                if (INetSDK.ResetPwd(pstInParam, pstOutParam, waitTime, null)) {
                    restHandler.obtainMessage(1).sendToTarget();
                } else {
                    restHandler.obtainMessage(2).sendToTarget();
                    LogUtil.i("ResetPwd Failed!");
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void verifyResetCode(String uuid, String code, String email) {
        // The progress dialog is shown on the calling thread before the handler and task are
        // created.
        mView.get().showProgressDialog(StringRes2.loading_message,false);
        LCBusinessHandler resetHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {

                if (null == mView || null == mView.get()) {
                    return;
                }
                mView.get().hideProgressDialog();
                // On success the view gets the email the reset was applied for. On failure, an
                // arg1 of 23006 hides the reset dialog, and any other value shows it again.
                if (msg.what == 1) {
                    mView.get().showResetMessage(email);
                } else {
                    if (msg.arg1 == 23006) {
                        mView.get().hideResetDialog();
                    } else {
                        mView.get().showResetDialog();
                    }
                }

            }
        };

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resetHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Passes uuid, code and email to the provider with 15000 as the last argument;
                // true posts message 1 and false posts message 2.
                boolean applyResult = ProviderManager.getSassProvider().applyForDeviceReset(uuid, code, email, 15000);
                if (applyResult) {
                    resetHandler.obtainMessage(1).sendToTarget();
                } else {
                    resetHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    @Override
    public void submitPassword(NetSDKResetDevicePwdBean netSDKResetDevicePwdBean,final String accountPwd, String code) {


        mView.get().showProgressDialog(StringRes2.loading_message,false);

        LCBusinessHandler submitHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if(null==mView||null==mView.get()){
                    return;
                }

                // On success the view receives the device bean and code through showResetResult,
                // and the progress dialog is not hidden here. On failure both the progress and
                // reset dialogs are hidden.
                if(msg.what==1){
                    mView.get().showResetResult(netSDKResetDevicePwdBean,code);
                }else{
                    mView.get().hideProgressDialog();
                    mView.get().hideResetDialog();
                }


            }
        };

        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(submitHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Only accountPwd is checked; the bean and code are used only when the handler
                // reports success.
                boolean submitResult = ProviderManager.getSassProvider().checkDMSSAccountPwd(accountPwd, 15000);
                if(submitResult){
                    submitHandler.obtainMessage(1).sendToTarget();
                }else {
                    submitHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }
}
