/*
 * Changes a device's account password once the user enters a validation code, and runs the slider
 * check shown before a code is requested. On platform code 101 commitPasswordWithValidCode goes
 * straight to commitPassword with an empty token. Elsewhere it first sends the account info and
 * code through setAccountInfo, and the token returned on success feeds commitPassword.
 * commitPassword encodes the password and calls updateAccount. It maps the reply to a success
 * event, a logout, a prompt for a new code, or a toast. devSN, deviceId and accountInfo come from
 * a dispatch method and must be set first.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ability.AccountPresenter;
import ability.SettingsView;

import app.devicecontrol.AccountService;
import app.devicecontrol.DevicePasswordGateway;

import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyDialog;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.slider_verify.ToastInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;

import resources6.StringRes2;

/**
 * The presenter for modify device password
 */

public class ModifyPasswordPresenter<T extends SettingsView,F extends AccountService> extends BasePresenter<T> implements AccountPresenter {

    /**
     * Built as a DevicePasswordGateway by initModel in the constructor.
     */
    protected F model;
    private VideoEncryHandler modifyPasswordHandler;
    private VideoEncryHandler<T> validCodeHandler;
    /**
     * Held as fields, so each showSliderVerify call registers the same observer instances.
     */
    private final Observer<Boolean> loadingObserver = this::showLoading;
    private final Observer<SliderVerifyViewModel.VerifyResult> verifyResultObserver = this::onVerifyResult;
    private final Observer<ToastInfo> toastObserver = this::onVerifyToast;
    /**
     * Read from "ACCOUNT_INFO"; without it startSliderVerification and the non-101 commit path
     * send nothing, and the 2026 branches read its account type.
     */
    protected UniAccountUniversalInfo accountInfo;

    private int deviceId;
    private String devSN;
    public ModifyPasswordPresenter(T view) {
        super(view);
        initModel();
    }


    /**
     * Turns the password into the auth string for updateAccount: getRTSPAuthPassword salted by
     * serial, or the crypter output on platform 101.
     */
    private void commitPassword(String devSN, String password, String token, String validCode) {
        String rtspAuthPassword = StringUtils.getRTSPAuthPassword(password, devSN);

        // The output buffer rounds the byte count up past the next multiple of 16, scales by
        // 4/3 and adds 5. A 10-byte password gives 5 + 16*4/3 = 26 bytes; a 16-byte one
        // gives 5 + 32*4/3 = 47.
        if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
            // pwd
            byte[] oldEncryptPwd = new byte[5 + ((password.getBytes().length / 16) * 16 + 16) * 4 / 3];
            // The crypter writes its output length here; only that many buffer bytes are decoded.
            int[] pEncDeviceInfoLen = { 0 };
            LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(),
                    password.getBytes().length,
                    devSN,
                    ProviderManager.getAppProvider().getOpenApiAPPSECRECT(),
                    oldEncryptPwd,
                    pEncDeviceInfoLen
            );
            try {
                // Left as the getRTSPAuthPassword value if decoding throws.
                rtspAuthPassword = new String(oldEncryptPwd, 0, pEncDeviceInfoLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        LogUtil.d("xyz","handleModifyPassword" + " sn:" + devSN);

        // Both onCompleted and every result branch close the progress dialog.
        modifyPasswordHandler = new VideoEncryHandler(mView) {
            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.executing, false);
            }

            @Override
            protected void onCompleted() {
                mView.get().cancelProgressDialog();
            }

            @Override
            public void handleBusinessFinally(Message msg) {
                // what == 1 is success: posts the modify event with the plain new password, serial
                // and id, then notifies the view.
                if(msg != null && msg.what == 1){
                    mView.get().hideProgressDialog();
                    Bundle mapData = new Bundle();
                    mapData.putString("Pwd", password);
                    mapData.putString("devSN", devSN);
                    mapData.putString("deviceId", String.valueOf(deviceId));
                    EventBus.getDefault().post(new CommonPlayEvent(
                            CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, mapData));
                    mView.get().onPasswordModified();
                }else {
                    mView.get().hideProgressDialog();
                    // A what of 2 with arg1 2027 forces logout even without an exception object.
                    if(msg != null && msg.what == 2 && (msg.arg1 == 2027)){
                        mView.get().onLogoutRequired();
                    }else if(msg == null || !(msg.obj instanceof BusinessException)){
                        mView.get().showToastInfo(StringRes2.modifyPasswordFailed);
                    }else{
                        BusinessException exception = (BusinessException) msg.obj;
                        // Only the six listed codes get specific handling; any other code gets the
                        // generic failure toast.
                        if(exception.errorCode != 23020 && exception.errorCode != 23021
                                && exception.errorCode != 23022 && exception.errorCode != 2025 && exception.errorCode != 2026 && exception.errorCode != 2027){
                            mView.get().showToastInfo(StringRes2.modifyPasswordFailed);
                        }else {

                            // For 2026 it shows the error tip, then asks the view for a new code
                            // by phone or email according to the account type; a Phone account
                            // sends "GetValidCodeToPhone".
                            if(exception.errorCode == 2026){
                                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception,mView.get().getContextInfo()));
                                mView.get().showMessage(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            } else if(exception.errorCode == 2027){
                                mView.get().onLogoutRequired();
                            } else{
                                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception,mView.get().getContextInfo()));
                            }
                        }
                    }
                }


            }
        };
        // Passes serial, auth string, token (empty on platform 101) and validation code.
        model.updateAccount(devSN, rtspAuthPassword, token, validCode,modifyPasswordHandler );

    }

    @Override
    public void startSliderVerification() {
        // Needs account info and a FragmentActivity context, because the slider ViewModel and
        // dialog are bound to an activity.
        if(accountInfo!=null&&mView.get()!=null&&mView.get().getContextInfo()!=null&&mView.get().getContextInfo() instanceof FragmentActivity) {
            showSliderVerify((FragmentActivity) mView.get().getContextInfo(), accountInfo);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            devSN = bundle.getString("devSN");
            deviceId = bundle.getInt("deviceId");
            // A missing key leaves accountInfo null.
            accountInfo = (UniAccountUniversalInfo) bundle.getSerializable("ACCOUNT_INFO");

        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            devSN = intent.getStringExtra("devSN");
            deviceId = intent.getIntExtra("deviceId", 0);
            accountInfo = (UniAccountUniversalInfo) intent.getSerializableExtra("ACCOUNT_INFO");
        }
    }

    @Override
    public void commitPasswordWithValidCode(String validCode,String password) {

        // Platform 101 skips the separate code request and sends the code with the password in one
        // call.
        if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
            commitPassword(devSN,password,"",validCode);

        }else {
            validCodeHandler = new VideoEncryHandler<T>(mView) {
                @Override
                public void onStart() {
                    mView.get().showProgressDialog(StringRes2.executing, false);
                }

                @Override
                protected void onCompleted() {

                }

                @Override
                protected void handleBusinessFinally(Message msg) {
                    // Stops if the view closed before the reply arrived.
                    if(!mView.get().isViewActive()) {
                        return;
                    }
                    LogUtil.d("xyz", "checkValidCodeAndCommitPasssWord" + " handleBusinessFinally" + " msg:" + msg.what);

                    if (msg.what == 1) {
                        // On success obj is the token string that commitPassword sends with the
                        // code; the progress dialog stays open for that second request.
                        String token = (String)msg.obj;
                        mView.get().onErrorText(token);

                        commitPassword(devSN,password,token,validCode);
                    }
                    else {
                        mView.get().hideProgressDialog();
                        // Unlike commitPassword's handler, this one closes the dialog and shows no
                        // message for codes outside the six listed or for failures without an
                        // exception.
                        if(msg.obj instanceof BusinessException){
                            BusinessException exception = (BusinessException) msg.obj;
                            if(exception.errorCode == 23020 || exception.errorCode == 23021
                                    || exception.errorCode == 23022 || exception.errorCode == 2025 || exception.errorCode == 2026 || exception.errorCode == 2027){

                                if(exception.errorCode == 2026){
                                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception,mView.get().getContextInfo()));
                                    mView.get().showMessage(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                                } else if(exception.errorCode == 2027){
                                    mView.get().onLogoutRequired();
                                } else{
                                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception,mView.get().getContextInfo()));
                                }
                            }
                        }
                    }
                }
            };
            // The code is stored on accountInfo before sending; without account info no request
            // goes out.
            if(accountInfo!=null){
                accountInfo.setValideCode(validCode);
                model.setAccountInfo(accountInfo,validCodeHandler);
            }
        }
    }



    private void initModel() {
        model = (F) new DevicePasswordGateway();
    }

    /**
     * Observer of the slider ViewModel's loading state; true shows the progress dialog and false
     * hides it.
     */
    private void showLoading(Boolean isShow) {
        if (isShow) {
            mView.get().showProgressDialog();
        } else {
            mView.get().hideProgressDialog();
        }
    }


    /**
     * Only a successful check reaches the view; a failed result does nothing here.
     */
    private void onVerifyResult(SliderVerifyViewModel.VerifyResult verifyResult) {
        if (verifyResult.getSuccess()) {
            mView.get().resetValidCodeView();
        }
    }

    private void onVerifyToast(ToastInfo toastInfo) {

        // ViewModel messages are shown as given; otherwise the code is mapped as in the commit
        // errors: 2026 prompts a new code, 2027 logs out, and others use UniBusinessErrorTip.
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
            mView.get().showToastInfo(toastInfo.getErrorMessage());
        } else {
            int errorCode = toastInfo.getErrorCode();
            if (errorCode == 2026) {
                mView.get().showMessage(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
            } else if (errorCode == 2027) {
                mView.get().onLogoutRequired();
            } else {
                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(errorCode,mView.get().getContextInfo()));
            }
        }
    }

    private void showSliderVerify(FragmentActivity activity, UniAccountUniversalInfo accountInfo) {
        // Scoped to the activity, so repeated calls get the same instance and re-register the same
        // observer fields under the activity's lifecycle.
        SliderVerifyViewModel tester = new ViewModelProvider(activity).get(SliderVerifyViewModel.class);
        tester.getLoading().observe(activity, loadingObserver);
        tester.getVerifyResult().observe(activity, verifyResultObserver);
        tester.getToastData().observe(activity, toastObserver);
        // Account info is set after the observers are attached.
        tester.setAccountInfo(accountInfo);

        // Tagged with the dialog's simple class name in the activity's fragment manager.
        new SliderVerifyDialog().show(activity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }
}
