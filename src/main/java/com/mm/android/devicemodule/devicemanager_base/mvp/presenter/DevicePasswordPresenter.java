/*
 * Changes a device's encryption password in one or two server steps and reports progress and
 * results to a status view. modifyPassword turns the old and new passwords into auth strings and
 * asks the model to verify them. It uses StringUtils.getRTSPAuthPassword, or LCOpenSDK_Crypter
 * keyed by the device serial and the app secret when the current platform code is 101. On platform
 * 101 a successful verify finishes the change at once. Elsewhere the returned access token feeds
 * submitPasswordWithToken for a second request. devSN and deviceId must be set through
 * dispatchBundleData or dispatchIntentData before modifyPassword runs, since both requests and the
 * posted event use them.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ability.PasswordPresenter;
import ability.StatusView;

import app.devicecontrol.EncryptionPasswordApi;
import app.devicecontrol.EncryptionPasswordGateway;

import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;

import resources6.StringRes2;

/**
 * Description:修改密码
 */
public class DevicePasswordPresenter<T extends StatusView, F extends EncryptionPasswordApi> extends BasePresenter<T> implements PasswordPresenter {
    /**
     * Set once by initModel from the constructor; every request in this class goes through it.
     */
    protected F model;
    /**
     * Rebuilt on each modifyPassword call, so the latest request's handler replaces any earlier
     * one in this field.
     */
    private VideoEncryHandler modifyPasswordHandler;
    private VideoEncryHandler cloudPasswordHandler;
    /**
     * Device serial, used as salt for getRTSPAuthPassword, as input to encryptDeviceInfo and in
     * the posted event; null until a dispatch method sets it.
     */
    String devSN;
    /**
     * Zero until dispatched; sent as a string under "deviceId" in the modify event.
     */
    int deviceId;
    Context context;

    public DevicePasswordPresenter(T statusView) {
        super(statusView);
        // Application context rather than the view's, used only to look up the verify-failed
        // message string.
        context = ProviderManager.getAppProvider().getAppContext();
        initModel();
    }



    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        // Default auth strings, kept on platforms other than 101; the 101 branch overwrites both
        // with crypter output.
        String rtspAuthPassword = StringUtils.getRTSPAuthPassword(oldPassword, devSN);
        String rtspAuthPasswordNew = StringUtils.getRTSPAuthPassword(newPassword, devSN);

        // Each buffer is the byte count rounded up past the next multiple of 16, times 4/3,
        // plus 5. An 8-byte password gives 5 + 16*4/3 = 26 bytes; a 20-byte one gives 5
        // + 32*4/3 = 47.
        if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
            // old pwd
            byte[] oldEncryptPwd = new byte[5 + ((oldPassword.getBytes().length / 16) * 16 + 16) * 4 / 3];
            // One-element array the crypter fills with the number of bytes it wrote, so only that
            // prefix of the buffer becomes the string.
            int[] pEncDeviceInfoLen = { 0 };
            LCOpenSDK_Crypter.encryptDeviceInfo(oldPassword.getBytes(),
                    oldPassword.getBytes().length,
                    devSN,
                    ProviderManager.getAppProvider().getOpenApiAPPSECRECT(),
                    oldEncryptPwd,
                    pEncDeviceInfoLen
                    );
            try {
                // If decoding throws, rtspAuthPassword keeps its getRTSPAuthPassword value.
                rtspAuthPassword = new String(oldEncryptPwd, 0, pEncDeviceInfoLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // new pwd
            byte[] newEncryptPwd = new byte[5 + ((newPassword.getBytes().length / 16) * 16 + 16) * 4 / 3];
            // Separate length holder for the new password's output, read the same way as the old
            // one.
            int[] pEncDeviceInfoLen2 = { 0 };
            LCOpenSDK_Crypter.encryptDeviceInfo(newPassword.getBytes(),
                    newPassword.getBytes().length,
                    devSN,
                    ProviderManager.getAppProvider().getOpenApiAPPSECRECT(),
                    newEncryptPwd,
                    pEncDeviceInfoLen2
            );
            try {
                rtspAuthPasswordNew = new String(newEncryptPwd, 0, pEncDeviceInfoLen2[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Handles the verify reply: what == 1 is success, and any other value is failure with the
        // error, if any, in obj.
        modifyPasswordHandler = new VideoEncryHandler(mView) {
            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.executing, false);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void handleBusinessFinally(Message msg) {
                // The reply can arrive after the screen has closed, so it stops before touching
                // the view.
                if(!mView.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // On platform 101 the verify call alone applies the change, so success ends
                    // here with the same event and callback that submitPasswordWithToken uses.
                    if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
                        mView.get().hideProgressDialog();
                        Bundle mapData = new Bundle();
                        mapData.putString("Pwd", newPassword);
                        mapData.putString("devSN", devSN);
                        mapData.putString("deviceId", String.valueOf(deviceId));
                        // Broadcasts the plain new password with serial and id to subscribers of
                        // CLOUD_PWD_MODIFY_ACTION.
                        EventBus.getDefault().post(new CommonPlayEvent(
                                CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, mapData));
                        mView.get().onPasswordModified();
                    }else {
                        // Elsewhere success carries a VerifyEncryptInfo whose access token
                        // authorises the second request; the progress dialog stays open for that
                        // request.
                        VerifyEncryptInfo entity = (VerifyEncryptInfo) msg.obj;
                        if (entity.isValid()) {
                            //开始设置新密码
                            submitPasswordWithToken(devSN, newPassword, entity.getAccessToken());
                        } else {
                            mView.get().hideProgressDialog();
                            mView.get().showResult(context.getString(StringRes2.passwordVerifyFailed));
                        }
                    }

                } else {
                    mView.get().hideProgressDialog();
                    // A failure without a BusinessException only closes the dialog and shows no
                    // message.
                    if (!(msg.obj instanceof BusinessException)) {
                        return;
                    }
                    BusinessException exception = (BusinessException) msg.obj;
                    // Error code string "OP1009" shows the password-verify-failed text; every
                    // other code goes through UniBusinessErrorTip.
                    if (exception != null && "OP1009".equals(exception.errorCodeString)) {
                        mView.get().showResult(context.getString(StringRes2.passwordVerifyFailed));
                    } else {
                        mView.get().showResult(UniBusinessErrorTip.getErrorTip(exception,mView.get().getContextInfo()));
                    }

                }

            }
        };
        // Sends serial, old auth string and new auth string; the reply comes back through
        // modifyPasswordHandler.
        model.verifyEncryptionPassword(devSN, rtspAuthPassword, rtspAuthPasswordNew, modifyPasswordHandler);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // Bundle and intent set the same fields, so whichever dispatch runs last wins.
            devSN = bundle.getString("devSN");
            // getInt returns 0 when the key is missing.
            deviceId = bundle.getInt("deviceId");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            devSN = intent.getExtras().getString("devSN");
            deviceId = intent.getExtras().getInt("deviceId");
        }
    }

    private void initModel() {
        model = (F) new EncryptionPasswordGateway();
    }


    /**
     * Second step for non-101 platforms: sends the new password, encoded as in modifyPassword,
     * together with the token from verification.
     */
    private void submitPasswordWithToken(String devSN, final String password, String token) {
        // Encoded with the serial as salt; on platform 101 the crypter output below replaces it.
        String rtspAuthPassword = StringUtils.getRTSPAuthPassword(password, devSN);

        if(ProviderManager.getAppProvider().getCurrentPlatform() == 101){
            // pwd
            byte[] oldEncryptPwd = new byte[5 + ((password.getBytes().length / 16) * 16 + 16) * 4 / 3];
            // Receives the crypter's output length; only that many buffer bytes are decoded.
            int[] pEncDeviceInfoLen = { 0 };
            LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(),
                    password.getBytes().length,
                    devSN,
                    ProviderManager.getAppProvider().getOpenApiAPPSECRECT(),
                    oldEncryptPwd,
                    pEncDeviceInfoLen
            );
            try {
                rtspAuthPassword = new String(oldEncryptPwd, 0, pEncDeviceInfoLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }


        // This handler closes the progress dialog in onCompleted rather than in the result
        // callback.
        cloudPasswordHandler = new VideoEncryHandler(mView) {
            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.executing, false);
            }

            @Override
            protected void onCompleted() {
                mView.get().hideProgressDialog();

            }

            @Override
            public void handleBusinessFinally(Message msg) {
                // Success posts the same modify event as the platform-101 path in modifyPassword;
                // any other result, including a null message, shows the generic failure toast.
                if (msg != null && msg.what == 1) {
                    Bundle mapData = new Bundle();
                    mapData.putString("Pwd", password);
                    mapData.putString("devSN", devSN);
                    mapData.putString("deviceId", String.valueOf(deviceId));
                    EventBus.getDefault().post(new CommonPlayEvent(
                            CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, mapData));
                    mView.get().onPasswordModified();
                } else {
                    mView.get().showToastInfo(StringRes2.modifyPasswordFailed);
                }

            }
        };
        // Sends serial, encoded new password and verification token; the reply goes to
        // cloudPasswordHandler.
        model.setEncryptionPassword(devSN, rtspAuthPassword, token, cloudPasswordHandler);
    }
}
