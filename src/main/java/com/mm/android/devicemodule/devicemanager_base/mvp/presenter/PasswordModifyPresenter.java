/*
 * Changes a device password after the user proves account ownership, and reports progress, prompts
 * and errors to a PromptView. Device SN, device id and account info come from an Intent or a
 * Bundle and must be set before setAccount or loadAccount runs. When the current platform reports
 * 101, the code check is skipped and the password is encrypted with LCOpenSDK_Crypter. Otherwise
 * the verification code is checked first, and the access token it returns feeds the modify call
 * with the RTSP-auth form of the password. loadAccount instead opens a slider verification dialog
 * whose LiveData results drive the same view.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyDialog;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import java.io.UnsupportedEncodingException;

import app.resources2.StringRes2;

import app.contract2.AccountPresenter2;
import app.contract2.PromptView;

import events.EventDispatcher;

import app.device4.PasswordModifyModel;
import app.device4.PasswordModifyModelImpl;

public class PasswordModifyPresenter<T extends PromptView, F extends PasswordModifyModel> extends BasePresenter<T> implements AccountPresenter2 {
    /**
     * Supplied by the caller through the "ACCOUNT_INFO" extra; the 2026 branches read its account
     * type to choose between the phone and email code prompts.
     */
    protected UniAccountUniversalInfo accountInfo;
    private VideoEncryHandler<T> commitHandler;
    private int deviceId;
    private String deviceSn;
    protected F model;
    /**
     * Kept in fields so the handler objects stay referenced while the model's asynchronous calls
     * run.
     */
    private VideoEncryHandler modifyHandler;

    public PasswordModifyPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Runs the device-side change: the password is encoded for the current platform, a handler is
     * built to report the outcome, and both go to the model.
     */
    private void modifyPassword(String sn, String password, String accessToken, String validCode) {
        String encodedPassword;
        String rtspAuthPassword = StringUtils.getRTSPAuthPassword(password, sn);
        // The platform 101 branch encrypts against the device SN with the app secret; any other
        // platform sends the RTSP-auth string.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            int[] encryptedLength = new int[1];
            encryptedLength[0] = 0;
            // output buffer for the encrypted password
            byte[] encrypted = new byte[(((((password.getBytes().length / 16) * 16) + 16) * 4) / 3) + 5];
            // Buffer size rounds the byte count down to a multiple of 16, adds one 16-byte block,
            // scales by 4/3 and adds 5. For example 8 bytes gives 16*4/3+5 = 26 bytes, and 20
            // bytes gives 32*4/3+5 = 47.
            LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(), password.getBytes().length, sn, ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), encrypted, encryptedLength);
            try {
                // encryptDeviceInfo writes the real output length into encryptedLength[0], so only
                // that prefix of the oversized buffer becomes the string.
                encodedPassword = new String(encrypted, 0, encryptedLength[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If UTF-8 decoding cannot be used, the RTSP-auth form is sent instead of the
                // encrypted one.
                encodedPassword = rtspAuthPassword;
            }
        } else {
            encodedPassword = rtspAuthPassword;
        }
        LogUtil.d("PwdModify", "handleModifyPassword sn:" + sn);
        this.modifyHandler = new VideoEncryHandler<T>(this.mView) {

            @Override
            public void onStart() {
                ((PromptView) PasswordModifyPresenter.this.mView.get()).showProgressDialog(StringRes2.loadingText, false);
            }

            @Override
            protected void onCompleted() {
                ((PromptView) PasswordModifyPresenter.this.mView.get()).cancelProgressDialog();
            }

            @Override
            public void handleBusinessFinally(Message message) {
                // Any null message or a what other than 1 counts as failure; the else branch
                // handles what == 1 as success.
                if (message == null || message.what != 1) {
                    ((PromptView) PasswordModifyPresenter.this.mView.get()).hideProgressDialog();
                    // A what of 2 with arg1 2027 is handled like business error 2027: the prompt
                    // is hidden and no toast is shown.
                    if (message != null && message.what == 2 && message.arg1 == 2027) {
                        ((PromptView) PasswordModifyPresenter.this.mView.get()).hidePrompt();
                    } else if (message != null && (message.obj instanceof BusinessException)) {
                        BusinessException businessException = (BusinessException) message.obj;
                        int errorCode = businessException.errorCode;
                        // Codes outside this set of six get the generic "operation failed" toast.
                        // Code 2026 shows the error tip and asks for a new code by phone or email.
                        // Code 2027 hides the prompt. The other codes in the set show their error
                        // tip.
                        if (errorCode != 23020 && errorCode != 23021 && errorCode != 23022 && errorCode != 2025 && errorCode != 2026 && errorCode != 2027) {
                            ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(StringRes2.operationFailed);
                        } else if (errorCode == 2026) {
                            ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(businessException, ((PromptView) PasswordModifyPresenter.this.mView.get()).getContextInfo(), new int[0]));
                            ((PromptView) PasswordModifyPresenter.this.mView.get()).showInfo(PasswordModifyPresenter.this.accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                        } else if (errorCode == 2027) {
                            ((PromptView) PasswordModifyPresenter.this.mView.get()).hidePrompt();
                        } else {
                            ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(businessException, ((PromptView) PasswordModifyPresenter.this.mView.get()).getContextInfo(), new int[0]));
                        }
                    } else {
                        ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(StringRes2.operationFailed);
                    }
                } else {
                    ((PromptView) PasswordModifyPresenter.this.mView.get()).hideProgressDialog();
                    // On success the plain password, SN and device id (as a string) are broadcast
                    // in a CommonPlayEvent so other listeners can react; then the view is
                    // dismissed.
                    Bundle bundle = new Bundle();
                    bundle.putString("Pwd", password);
                    bundle.putString("devSN", sn);
                    bundle.putString("deviceId", String.valueOf(PasswordModifyPresenter.this.deviceId));
                    EventDispatcher.getInstance().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    ((PromptView) PasswordModifyPresenter.this.mView.get()).dismiss();
                }
            }
        };
        // The model reports through modifyHandler, whose onStart and onCompleted show and cancel
        // the progress dialog around the request.
        this.model.modifyPassword(sn, encodedPassword, accessToken, validCode, this.modifyHandler);
    }

    /**
     * The unchecked cast means F must accept a PasswordModifyModelImpl; the constructor calls this
     * so model is set before any request.
     */
    private void initModel() {
        this.model = (F) new PasswordModifyModelImpl();
    }

    @Override
    public void loadAccount() {
        // Nothing happens unless account info is loaded, the view is still referenced and its
        // context is a FragmentActivity, which the ViewModel and dialog both need.
        if (this.accountInfo != null && this.mView.get() != null && this.mView.get().getContextInfo() != null && (this.mView.get().getContextInfo() instanceof FragmentActivity)) {
            showSliderVerify((FragmentActivity) this.mView.get().getContextInfo(), this.accountInfo);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            this.deviceSn = bundle.getString("devSN");
            // Unlike dispatchIntentData, a missing Bundle entry for the SN or account info
            // overwrites the field with null, and a missing device id becomes 0.
            this.deviceId = bundle.getInt("deviceId");
            this.accountInfo = (UniAccountUniversalInfo) bundle.getSerializable("ACCOUNT_INFO");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceSn = intent.getStringExtra("devSN");
            // Default 0 here, while DeviceChannelPresenter uses -1 for a missing device id.
            this.deviceId = intent.getIntExtra("deviceId", 0);
            this.accountInfo = (UniAccountUniversalInfo) intent.getSerializableExtra("ACCOUNT_INFO");
        }
    }

    @Override
    public void setAccount(final String validCode, final String password) {
        // On platform 101 the code is not checked first; it is passed straight to the modify call
        // with an empty access token.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            modifyPassword(this.deviceSn, password, "", validCode);
            return;
        }
        // Handles the result of the verification-code check and, on success, chains into
        // modifyPassword.
        this.commitHandler = new VideoEncryHandler<T>(this.mView) {

            @Override
            public void onStart() {
                ((PromptView) PasswordModifyPresenter.this.mView.get()).showProgressDialog(StringRes2.loadingText, false);
            }

            // Left empty so the progress dialog stays up when success moves straight into the
            // modify request.
            @Override
            protected void onCompleted() {
            }

            @Override
            protected void handleBusinessFinally(Message message) {
                // Results that arrive after the view is no longer active are ignored.
                if (((PromptView) PasswordModifyPresenter.this.mView.get()).isViewActive()) {
                    LogUtil.d("PwdModify", "checkValidCodeAndCommitPasssWord handleBusinessFinally msg:" + message.what);
                    if (message.what == 1) {
                        // On success the model puts the access token in message.obj; it is shown
                        // in the prompt and used to authorise the modify call.
                        String accessToken = (String) message.obj;
                        ((PromptView) PasswordModifyPresenter.this.mView.get()).showPrompt(accessToken);
                        PasswordModifyPresenter.this.modifyPassword(PasswordModifyPresenter.this.deviceSn, password, accessToken, validCode);
                        return;
                    }
                    ((PromptView) PasswordModifyPresenter.this.mView.get()).hideProgressDialog();
                    if (message.obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) message.obj;
                        int errorCode = businessException.errorCode;
                        // Same handling as in modifyPassword: 2026 asks for a new code, 2027 hides
                        // the prompt, and the rest show their error tip.
                        if (errorCode == 23020 || errorCode == 23021 || errorCode == 23022 || errorCode == 2025 || errorCode == 2026 || errorCode == 2027) {
                            if (errorCode == 2026) {
                                ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(businessException, ((PromptView) PasswordModifyPresenter.this.mView.get()).getContextInfo(), new int[0]));
                                ((PromptView) PasswordModifyPresenter.this.mView.get()).showInfo(PasswordModifyPresenter.this.accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            } else if (errorCode == 2027) {
                                ((PromptView) PasswordModifyPresenter.this.mView.get()).hidePrompt();
                            } else {
                                ((PromptView) PasswordModifyPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(businessException, ((PromptView) PasswordModifyPresenter.this.mView.get()).getContextInfo(), new int[0]));
                            }
                        }
                    }
                }
            }
        };
        // Without account info the handler is built but no check is sent; the entered code is
        // stored on the account object so the model can read it.
        UniAccountUniversalInfo uniAccountUniversalInfo = this.accountInfo;
        if (uniAccountUniversalInfo != null) {
            uniAccountUniversalInfo.setValideCode(validCode);
            this.model.checkValidCode(this.accountInfo, this.commitHandler);
        }
    }

    private void showSliderVerify(FragmentActivity fragmentActivity, UniAccountUniversalInfo uniAccountUniversalInfo) {
        // Scoped to the activity, so the dialog and these observers share one
        // SliderVerifyViewModel.
        SliderVerifyViewModel sliderVerifyViewModel = (SliderVerifyViewModel) new ViewModelProvider(fragmentActivity).get(SliderVerifyViewModel.class);
        // Observers are tied to the activity's lifecycle; each call to this method adds another
        // set to the same LiveData.
        sliderVerifyViewModel.getLoading().observe(fragmentActivity, loading -> {
            if (loading) {
                this.mView.get().showProgressDialog();
            } else {
                this.mView.get().hideProgressDialog();
            }
        });
        sliderVerifyViewModel.getVerifyResult().observe(fragmentActivity, verifyResult -> {
            // Only success is acted on; a failed result leaves the view as it is.
            if (verifyResult.getSuccess()) {
                this.mView.get().showNoPrompt();
            }
        });
        sliderVerifyViewModel.getToastData().observe(fragmentActivity, toastInfo -> {
            // When the toast data has its own error message it is shown as is and error-code
            // mapping is skipped.
            if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
                this.mView.get().showToastInfo(toastInfo.getErrorMessage());
                return;
            }
            // Codes 2026 and 2027 get the same view actions as in the password handlers; any other
            // code is turned into a tip text.
            int errorCode = toastInfo.getErrorCode();
            if (errorCode == 2026) {
                this.mView.get().showInfo(this.accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
            } else if (errorCode == 2027) {
                this.mView.get().hidePrompt();
            } else {
                this.mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(errorCode, this.mView.get().getContextInfo(), new int[0]));
            }
        });
        // The account is set and the dialog is shown only after all three observers are attached.
        sliderVerifyViewModel.setAccountInfo(uniAccountUniversalInfo);
        new SliderVerifyDialog().show(fragmentActivity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }
}
