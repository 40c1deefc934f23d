/*
 * Drives the video-encryption settings of one device. The device comes from a bundle or intent, is
 * reloaded from local storage, and the view is told whether its encrypt mode is 1. The user first
 * verifies the current password; with the returned access token, handleCloseOrModifyEncryption
 * either opens the set-password screen or turns encryption off, depending on isUpdate. A forgotten
 * password goes through a slider check whose LiveData results lead to the forget-password screen.
 * Every network call goes through model, with a VideoEncryHandler that drives the view's progress
 * and results.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ability.BundleView;

import app.devicecontrol.DeviceEncryptionManager;
import app.devicecontrol.UserPasswordService;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyDialog;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.slider_verify.ToastInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;
import com.fendarel.RouterProviders;
import com.ralrevel.common.PlayKeyErrorType;

import events.EventDispatcher;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import resources6.StringRes2;

import logger.TraceLogger;

public class VideoEncryptionPresenter<T extends BundleView, F extends UserPasswordService> extends BasePresenter<T> {

    /**
     * Handler of the most recent verify call, replaced on each verifyEncryptionPassword.
     */
    VideoEncryHandler verifyHandler;
    /**
     * Shared by both close paths; each close call replaces it with a new handler.
     */
    VideoEncryHandler closeHandler;
    /**
     * All encryption requests and the user lookup go through this DeviceEncryptionManager, cast to
     * F.
     */
    protected F model = (F) new DeviceEncryptionManager();
    /**
     * Set by the dispatch methods and replaced by refreshDevice; most methods read
     * device.getCloudDevice().getSN(), so one of the dispatch methods must run first.
     */
    private Device device;
    /**
     * Selects modify versus close in handleCloseOrModifyEncryption; clearUpdateFlag resets it.
     */
    private boolean isUpdate;
    /**
     * View model whose LiveData already has this presenter's observers, kept so a repeated slider
     * check doesn't register them twice.
     */
    private SliderVerifyViewModel observedViewModel;


    public VideoEncryptionPresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // The bundle carries the device under "videoEncryDevice", while the intent path uses
            // "device".
            device = (Device) bundle.getSerializable("videoEncryDevice");
            // The refresh and the view update need the cloud part, because the encrypt mode is
            // read from it.
            if (device != null && device.getCloudDevice() != null) {
                refreshDevice();
                mView.get().setEncryptionEnabled(device.getCloudDevice().getEncryptMode() == 1);
            }
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("device");
            if (device != null && device.getCloudDevice() != null) {
                refreshDevice();
                mView.get().setEncryptionEnabled(device.getCloudDevice().getEncryptMode() == 1);
            }
        }
    }

    /**
     * Replaces device with the stored copy so the encrypt mode and serial are current.
     */
    public void refreshDevice() {
        // Ids from 1000000 up are cloud devices, looked up by the serial kept in the ip field
        if (device.getId() >= 1000000) {
            Context context = ProviderManager.getAppProvider().getAppContext();
            com.mm.android.mobilecommon.entity.cloud.DeviceEntity entity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device.getIp());
            // With no matching cloud record, the device received from the bundle or intent is
            // kept.
            if (entity == null) return;
            device = entity.toDevice();
        } else {
            // Devices below 1000000 are replaced by the DeviceManager record with the same id.
            device = DeviceManager.instance().getDeviceByID(device.getId());
        }
    }

    public void onModifyPasswordClick() {
        openModifyPasswordView();
    }

    public void onSliderVerifyClick() {
        startSliderVerify();
    }

    /**
     * Same bundle as openPasswordView but without an access token, for opening the modify screen
     * directly.
     */
    private void openModifyPasswordView() {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", device.getId());
        bundle.putString("devSN", device.getCloudDevice().getSN());
        bundle.putString("password_type", DevManagerConstantHelper.PasswordType.ModifyPassword.name());
        mView.get().gotoModifyPassword(bundle);
    }

    /**
     * Resets isUpdate so the next handleCloseOrModifyEncryption closes encryption, then lets the
     * view react.
     */
    public void clearUpdateFlag() {
        isUpdate = false;
        mView.get().onUpdateFlagCleared();
    }

    /**
     * Takes the token returned by a successful verify. For example, with isUpdate false and token
     * "abc", encryption is closed using "abc" instead of the password.
     */
    public void handleCloseOrModifyEncryption(String common_accessToken) {
        TraceLogger.INSTANCE.debug("SMBPlay", "VideoEncryptionPresenter handleCloseOrModifyEncryption isUpdate=" + isUpdate + " hasToken=" + !TextUtils.isEmpty(common_accessToken));
        if (isUpdate) {
            openPasswordView(DevManagerConstantHelper.PasswordType.ModifyPassword.name(), common_accessToken);
        } else {
            closeEncryptionByToken(common_accessToken);
        }
    }

    /**
     * passwordType is a PasswordType name; the token lets the next screen act without asking for
     * the old password again.
     */
    public void openPasswordView(String passwordType, String common_accessToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", device.getId());
        bundle.putString("devSN", device.getCloudDevice().getSN());
        bundle.putString("password_type", passwordType);
        bundle.putString("COMMON_ACCESSTOKEN", common_accessToken);
        mView.get().gotoSetPassword(bundle);
    }

    /**
     * Turns encryption off by sending the access token through setEncryptionPassword; onStart and
     * onCompleted bracket the request with the busy flag and the progress dialog.
     */
    private void closeEncryptionByToken(String token) {
        closeHandler = new VideoEncryHandler(mView) {
            @Override
            public void handleBusinessFinally(Message msg) {
                LogUtil.d("VideoEncrypt", "closeVideoEncryption handleBusinessFinally msg:" + msg);
                // A null message or any what other than 1 is treated as failure and shows the
                // close-failed toast.
                if (msg != null && msg.what == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Pwd", device.getIp());
                    bundle.putString("devSN", device.getIp());
                    bundle.putString("deviceId", String.valueOf(device.getId()));
                    // Other listeners get the device id and ip so they can react to the password
                    // change.
                    EventDispatcher.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    // The play module is told about the key change only when a matching device
                    // entity exists.
                    com.ralrevel.bean.DeviceEntity deviceEntity = getDeviceEntity(device);
                    if (deviceEntity != null) {
                        RouterProviders.getPlay().notifyPlayKeyUpdate(PlayKeyErrorType.CUSTOM_PWD, device.getIp(), deviceEntity);
                    }
                    // The switch is turned off only after the server confirmed success.
                    mView.get().setEncryptionEnabled(false);
                } else {
                    mView.get().showToastInfo(StringRes2.close_encryption_failed);
                }
            }

            @Override
            public void onStart() {
                mView.get().setOperationRunning(true);
                mView.get().showProgressDialog(StringRes2.loading, false);
            }

            @Override
            protected void onCompleted() {
                mView.get().setOperationRunning(false);
                mView.get().hideProgressDialog();
            }
        };
        model.setEncryptionPassword(device.getCloudDevice().getSN(), token, closeHandler);
    }

    /**
     * Filters the device provider's list for the first entry with the same isFromCloud flag and a
     * serial equal to the cloud serial. For example, serial "X1" with isFromCloud true matches
     * only entries that are also from the cloud with serial "X1". Returns null when the device has
     * no cloud part or nothing matches.
     */
    private com.ralrevel.bean.DeviceEntity getDeviceEntity(Device device) {
        com.ralrevel.bean.DeviceEntity deviceEntity = null;
        com.mm.android.mobilecommon.entity.cloud.DeviceEntity cloudDevice = device.getCloudDevice();
        if (cloudDevice != null) {
            List<com.ralrevel.bean.DeviceEntity> allDevices = RouterProviders.getDeviceProvider().getAllDevices();
            List<com.ralrevel.bean.DeviceEntity> bean = allDevices.stream().filter(new Predicate<com.ralrevel.bean.DeviceEntity>() {
                @Override
                public boolean test(com.ralrevel.bean.DeviceEntity smbDeviceEntity) {
                    return smbDeviceEntity.isFromCloud() == device.isFromCloud() && smbDeviceEntity.getSn().equals(cloudDevice.getSN());
                }
            }).collect(Collectors.toList());
            if (!bean.isEmpty()) {
                deviceEntity = bean.get(0);
            }
        }
        return deviceEntity;
    }


    /**
     * Computes the validation code and sends it to the server; the view receives the result with
     * the valid flag and access token.
     */
    public void verifyEncryptionPassword(String password) {
        // This RTSP-derived value is the code sent unless the platform check below replaces it.
        String s = StringUtils.getRTSPAuthPassword(password, device.getCloudDevice().getSN());
        // Platform 101 sends the password encrypted with the open API app secret
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            String mEncodeString = password;
            // The crypter writes the real output length into mOutSize[0], and only that many bytes
            // of the buffer are turned into the string.
            int[] mOutSize = new int[1];
            byte[] passwordByte = mEncodeString.getBytes();
            int pwdlen = mEncodeString.getBytes().length;
            // Buffer size: the byte length rounded down to 16, plus one full block, grown by 4/3,
            // plus 5. For example, 10 bytes gives 16*4/3+5 = 26 and 16 bytes gives 32*4/3+5 = 47.
            byte[] mOutBuffer = new byte[(pwdlen / 16 * 16 + 16) * 4 / 3 + 5];
            LCOpenSDK_Crypter.encryptDeviceInfo(passwordByte, pwdlen, device.getCloudDevice().getSN(), ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), mOutBuffer, mOutSize);

            try {
                // If decoding throws, s keeps the RTSP-derived value computed above.
                s = new String(mOutBuffer, 0, mOutSize[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        final String validateCode = s;

        verifyHandler = new VideoEncryHandler(mView) {
            @Override
            protected void handleBusinessFinally(Message msg) {
                // Results that arrive after the view became inactive are dropped without touching
                // it.
                if (!mView.get().isViewActive()) {
                    return;
                }
                LogUtil.d("VideoEncrypt", "handleBusinessFinally is enter what:" + msg.what);
                // On success the progress dialog isn't hidden here; the view receives the result
                // and continues from there.
                if (msg.what == 1) {
                    VerifyEncryptInfo verifyEncryInfo = (VerifyEncryptInfo) msg.obj;
                    if (verifyEncryInfo != null) {
                        mView.get().onVerifyPasswordResult(verifyEncryInfo.isValid(), verifyEncryInfo.getAccessToken());
                    } else {
                        mView.get().hideProgressDialog();
                    }
                } else {
                    mView.get().hideProgressDialog();
                    Object o = msg.obj;
                    // Only BusinessException payloads give a password error text; any other
                    // failure just closes the dialog.
                    if (o instanceof BusinessException) {
                        BusinessException exception = (BusinessException) o;
                        String tip = UniBusinessErrorTip.getErrorTip(exception, mView.get().getContextInfo());
                        mView.get().showPasswordError(tip);
                    }
                }
            }

            @Override
            public void onStart() {
                mView.get().showProgressDialog(StringRes2.loading, false);
            }

            // Left empty: each branch of handleBusinessFinally closes the progress dialog where it
            // needs to.
            @Override
            protected void onCompleted() {

            }
        };
        model.verifyEncryptionPasswordAsync(device.getCloudDevice().getSN(), validateCode, verifyHandler);
    }

    /**
     * Same encoding as verifyEncryptionPassword, but the code goes straight to
     * setEncryptionPassword to turn encryption off. Unlike the token path, failures show a tip
     * built from msg.arg1, and no play-key update is sent.
     */
    public void closeEncryptionByPassword(String password) {
        String s = StringUtils.getRTSPAuthPassword(password, device.getCloudDevice().getSN());
        // Platform 101 sends the password encrypted with the open API app secret
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            String mEncodeString = password;
            int[] mOutSize = new int[1];
            byte[] passwordByte = mEncodeString.getBytes();
            int pwdlen = mEncodeString.getBytes().length;
            byte[] mOutBuffer = new byte[(pwdlen / 16 * 16 + 16) * 4 / 3 + 5];
            LCOpenSDK_Crypter.encryptDeviceInfo(passwordByte, pwdlen, device.getCloudDevice().getSN(), ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), mOutBuffer, mOutSize);

            try {
                s = new String(mOutBuffer, 0, mOutSize[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        final String validateCode = s;

        closeHandler = new VideoEncryHandler(mView) {
            @Override
            public void handleBusinessFinally(Message msg) {
                LogUtil.d("VideoEncrypt", "closeVideoEncryption handleBusinessFinally msg:" + msg);
                // A null message produces no feedback beyond the dialog closing in onCompleted.
                if (msg != null) {
                    if (msg.what == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Pwd", device.getIp());
                        bundle.putString("devSN", device.getIp());
                        bundle.putString("deviceId", String.valueOf(device.getId()));
                        EventDispatcher.getDefault().post(new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                        mView.get().setEncryptionEnabled(false);
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo()));
                    }
                }
            }

            @Override
            public void onStart() {
                mView.get().setOperationRunning(true);
                mView.get().showProgressDialog(StringRes2.loading, false);
            }

            @Override
            protected void onCompleted() {
                mView.get().setOperationRunning(false);
                mView.get().hideProgressDialog();
            }
        };
        model.setEncryptionPassword(device.getCloudDevice().getSN(), validateCode, closeHandler);
    }

    /**
     * Builds reset-password account info from the logged-in user. A phone number is preferred and
     * gets the login area code; an email is used only when the phone is empty. Returns null when
     * there is no user or neither value is set.
     */
    public UniAccountUniversalInfo getAccountInfo() {
        UniUserInfo user = model.getUserInfo();
        if (user != null) {
            String phone = user.getLoginPhone();
            String email = user.getLoginEmail();
            if (!TextUtils.isEmpty(phone)) {
                UniAccountUniversalInfo uniAccountUniversalInfo = UniAccountUniversalInfo.createChangePhoneInfo(phone, UniAccountUniversalInfo.Usage.ResetCustomPassword);
                uniAccountUniversalInfo.setAreaCode(user.getLoginAreaCode());
                return uniAccountUniversalInfo;
            } else if (!TextUtils.isEmpty(email)) {
                return UniAccountUniversalInfo.createChangeEmailInfo(email, UniAccountUniversalInfo.Usage.ResetCustomPassword);
            }
        }
        return null;
    }


    /**
     * Does nothing unless account info exists and the view's context is a FragmentActivity, which
     * the view model and dialog need.
     */
    public void startSliderVerify() {
        UniAccountUniversalInfo account = getAccountInfo();
        if (account != null && mView.get() != null && mView.get().getContextInfo() != null
                && mView.get().getContextInfo() instanceof FragmentActivity) {
            showSliderVerify((FragmentActivity) mView.get().getContextInfo(), account);
        }
    }

    private void showSliderVerify(FragmentActivity fragmentActivity, UniAccountUniversalInfo account) {
        // The provider is scoped to the activity, so repeated taps get the same view model; the
        // comparison below adds observers only the first time.
        SliderVerifyViewModel viewModel = new ViewModelProvider(fragmentActivity).get(SliderVerifyViewModel.class);
        if (viewModel != observedViewModel) {
            viewModel.getLoading().observe(fragmentActivity, this::setLoading);
            viewModel.getVerifyResult().observe(fragmentActivity, this::onVerifyResult);
            viewModel.getToastData().observe(fragmentActivity, this::showVerifyError);
            observedViewModel = viewModel;
        }
        // The account is stored on the shared view model before the dialog is shown.
        viewModel.setAccountInfo(account);

        SliderVerifyDialog dialog = new SliderVerifyDialog();
        dialog.show(fragmentActivity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }

    /**
     * A server-side message is shown as it stands. Error 2026 sends the user to the valid-code
     * screen for phone or email, by account type. Any other code is mapped to a tip.
     */
    private void showVerifyError(ToastInfo toast) {
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toast)) {
            mView.get().showToastInfo(toast.getErrorMessage());
        } else {
            int errorCode = toast.getErrorCode();
            if (errorCode == 2026) {
                if (getAccountInfo() != null) {
                    mView.get().gotoValidCode(getAccountInfo().getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                }
            } else {
                String errorTip = UniBusinessErrorTip.getErrorTip(errorCode, mView.get().getContextInfo(), new int[]{});
                mView.get().showToastInfo(errorTip);
            }
        }
    }

    private void setLoading(Boolean isLoading) {
        // The Boolean from LiveData is unboxed here.
        if (isLoading) {
            mView.get().showProgressDialog();
        } else {
            mView.get().hideProgressDialog();
        }
    }

    /**
     * Only a successful check acts; failures reach the user through the toast observer instead.
     */
    private void onVerifyResult(SliderVerifyViewModel.VerifyResult result) {
        boolean isSuccess = result.getSuccess();
        if (isSuccess) {
            UniAccountUniversalInfo accountInfo = getAccountInfo();
            openForgetPasswordView(accountInfo);
        }
    }

    /**
     * Same bundle as the other password screens, plus the account info for the reset.
     */
    private void openForgetPasswordView(UniAccountUniversalInfo accountUniversalInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", device.getId());
        bundle.putString("devSN", device.getCloudDevice().getSN());
        bundle.putString("password_type", DevManagerConstantHelper.PasswordType.ForgetPassword.name());
        bundle.putSerializable("ACCOUNT_INFO", accountUniversalInfo);
        mView.get().gotoForgetPassword(bundle);
    }
}
