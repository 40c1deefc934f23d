/*
 * Shows the video encryption switch for one device and forwards the user's choices to a
 * VideoEncryptionPresenter. In initData the presenter reads the launching intent; it then reaches
 * this screen through the BundleView callbacks. Turning encryption on opens the password page for
 * a result and selects the switch when that page returns RESULT_OK. Turning it off asks for
 * confirmation and calls clearUpdateFlag; onUpdateFlagCleared then shows a password dialog, whose
 * entry goes back to the presenter. The verify, error and running callbacks hide the dialog's
 * loading state, show a toast or dismiss the dialog. The forget-password row shows an account hint
 * dialog before starting the presenter's slider verification.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.BundleView;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.VideoEncryptionPresenter;
import com.mm.android.devicemodule.devicemanager_base.views.VideoEncryDialogFragment;
import com.mm.android.devicemodule.devicemanager_phone.utils.SecretAccountUtils;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class VideoEncryptionActivity extends BaseMvpFragmentActivity<VideoEncryptionPresenter> implements View.OnClickListener, BundleView, VideoEncryDialogFragment.PasswordListener {

    private ImageView backButton;
    private LinearLayout encryptionSettingsLayout;
    private ImageView encryptSwitch;
    private LinearLayout changePasswordLayout;
    private LinearLayout forgetPasswordLayout;
    /**
     * Created on the first onUpdateFlagCleared and reused afterwards. It is null until then, which
     * most callbacks below check before touching it.
     */
    private VideoEncryDialogFragment encryDialog;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_video_encryption_v2);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VideoEncryptionPresenter(this);
    }

    @Override
    protected void initView() {
        backButton = findViewById(ResourceIds.btn_back);
        backButton.setBackgroundResource(DrawableRes2.go_back_icon);
        backButton.setOnClickListener(this);
        ImageView menuImg = findViewById(ResourceIds.btn_right);
        // INVISIBLE keeps the button's space in the header, so the title keeps its place, and the
        // hidden button cannot be tapped.
        menuImg.setVisibility(View.INVISIBLE);
        menuImg.setBackgroundResource(DrawableRes2.add_more);
        TextView head = findViewById(ResourceIds.headtitle);
        head.setText(StringRes2.device_manager_encryption);
        encryptionSettingsLayout = findViewById(ResourceIds.encryption_settings);
        encryptSwitch = findViewById(ResourceIds.encrypt_switch);
        changePasswordLayout = findViewById(ResourceIds.modify_passowrd);
        forgetPasswordLayout = findViewById(ResourceIds.forget_password);
        encryptSwitch.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        forgetPasswordLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter sets the initial switch state and the later navigation from this intent
        // data.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.encrypt_switch) {
            // The selected state is set only by setEncryptionEnabled. Tapping while selected asks
            // to confirm turning encryption off; while unselected, it goes to setting a password.
            if (encryptSwitch.isSelected()) {
                showDisableConfirmDialog();
            } else {
                // The password type is passed as the enum constant's name, with null as the second
                // argument.
                mPresenter.openPasswordView(DevManagerConstantHelper.PasswordType.SettingPassword.name(), null);
            }
        } else if (id == ResourceIds.modify_passowrd) {
            mPresenter.onModifyPasswordClick();
        } else if (id == ResourceIds.forget_password) {
            showForgetPasswordDialog();
        } else if (id == ResourceIds.btn_back) {
            finish();
        }
    }

    private void showDisableConfirmDialog() {
        new CommonAlertDialog.Builder(this).setMessage(StringRes2.device_manager_confirm_disable_encryption)
                .setCancelable(false)
                .setPositiveButton(StringRes2.user_setting_personalcenter_word_ensure, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // Confirming only calls clearUpdateFlag; the password dialog appears
                        // later, from onUpdateFlagCleared.
                        mPresenter.clearUpdateFlag();
                    }
                })
                .setNegativeButton(StringRes2.user_setting_personalcenter_word_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                }).show();
    }

    @Override
    public void gotoModifyPassword(Bundle bundle) {
        // The modify and forget paths start without a result, so they never reach
        // onActivityResult.
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void gotoForgetPassword(Bundle bundle) {
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void gotoSetPassword(Bundle bundle) {
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        // Request code 0 is the one onActivityResult checks, so only this path can select the
        // switch from a returned result.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a canceled result, leaves the switch as it was.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setEncryptionEnabled(true);
        }
    }

    private void showForgetPasswordDialog() {
        UniUserInfo info = ProviderManager.getAccountProvider().getUserInfo();
        String secretInfo;
        // With user info, the placeholder is formatted with the account string from
        // getSecretAccountNoAreaCode; without it, the string is used unformatted.
        if (info != null) {
            secretInfo = getString(StringRes2.device_manager_forget_video_encry_placeholder,
                    SecretAccountUtils.getSecretAccountNoAreaCode(info));
        } else {
            secretInfo = getString(StringRes2.device_manager_forget_video_encry_placeholder);
        }
        new CommonAlertDialogWithTitle.Builder(this)
                .setTile(StringRes2.device_manager_forget_video_encry_title)
                .setMessage(secretInfo)
                .setPositiveButton(StringRes2.device_manager_forget_video_encry_hasset, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                        mPresenter.onSliderVerifyClick();
                    }
                })
                .setNegativeButton(StringRes2.user_setting_personalcenter_word_cancel, new CommonAlertDialogWithTitle.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialogWithTitle dialog, int which) {

                    }
                }).setCancelable(false)
                .show();
    }

    @Override
    public void setEncryptionEnabled(boolean enabled) {
        encryptSwitch.setSelected(enabled);
        // GONE removes the settings layout's space entirely while encryption is off.
        encryptionSettingsLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onUpdateFlagCleared() {
        if (encryDialog == null) {
            encryDialog = new VideoEncryDialogFragment(this);
            encryDialog.setCancelable(false);
        }
        // DialogFragment.show on an already added fragment throws IllegalStateException. These
        // checks turn repeated callbacks into a no-op while the dialog is up.
        if (!encryDialog.isAdded()
                && !encryDialog.isVisible()
                && !encryDialog.isRemoving()) {
            encryDialog.show(getSupportFragmentManager(), encryDialog.getClass().getName());
        }
    }

    @Override
    public void setOperationRunning(boolean isOpen) {
        // Only false acts: it clears the loading state and dismisses the dialog if it is showing.
        // true does nothing here.
        if (!isOpen) {
            if (encryDialog != null && encryDialog.isVisible()) {
                encryDialog.hideLoading();
                encryDialog.dismiss();
            }
        }
    }

    @Override
    public void onVerifyPasswordResult(boolean success, String pwd) {
        // Results that arrive after finishing, or while the dialog is not visible, are dropped.
        if (isFinishing()) return;
        if (encryDialog != null && encryDialog.isVisible()) {
            if (success) {
                // On success the loading indicator stays on while the presenter continues with the
                // verified password.
                mPresenter.handleCloseOrModifyEncryption(pwd);
            } else {
                encryDialog.hideLoading();
                hideProgressDialog();
                toast(StringRes2.device_manager_encryption_password_error);
            }
        }
    }

    @Override
    public void onPasswordResult(int sliderVerifyType, String pwd) {
        if (encryDialog != null) {
            // Loading is shown before the request. The matching hide comes from
            // onVerifyPasswordResult, showPasswordError, onError or setOperationRunning(false).
            encryDialog.showLoading();
        }
        // Platform 101 closes encryption directly with the password. Other platforms verify first
        // and continue in onVerifyPasswordResult.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            mPresenter.closeEncryptionByPassword(pwd);
        } else {
            mPresenter.verifyEncryptionPassword(pwd);
        }
    }

    @Override
    public void showPasswordError(String message) {
        if (encryDialog != null) {
            // Loading is cleared if the dialog exists, but the toast is shown in every case.
            encryDialog.hideLoading();
        }
        toast(message);
    }

    @Override
    public void gotoValidCode(String validCodeType) {
        // The forget-password page sends the verification code to the account and asks for it.
        Device device = (Device) getIntent().getSerializableExtra("device");
        // The intent must carry a Device under "device" that has a cloud device, or this throws.
        // The keys match the ones EncryptionSettingPwdFragment reads from its arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", device.getId());
        bundle.putString("devSN", device.getCloudDevice().getSN());
        bundle.putString("password_type", DevManagerConstantHelper.PasswordType.ForgetPassword.name());
        bundle.putSerializable("ACCOUNT_INFO", mPresenter.getAccountInfo());
        gotoForgetPassword(bundle);
    }

    @Override
    public void onMessage(String remainTimeStr) {

    }

    @Override
    public void onError(String remainTimes) {
        if (isFinishing()) return;
        // The message is shown only while the dialog is visible; otherwise the error is ignored.
        if (encryDialog != null && encryDialog.isVisible()) {
            encryDialog.hideLoading();
            toast(remainTimes);
        }
    }

    @Override
    public void cancel() {
        // Expects encryDialog to be non-null. The dialog is built with this activity as its
        // listener in onUpdateFlagCleared.
        encryDialog.dismiss();
    }
}
