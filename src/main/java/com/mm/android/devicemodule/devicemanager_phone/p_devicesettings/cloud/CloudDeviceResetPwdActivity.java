/*
 * Lets the user set a new device password, then confirms it and submits it through a presenter by
 * one of two routes. Typing in either password field runs updateSubmitState, which resets the tip
 * and enables the confirm button once both trimmed fields are non-empty. Pressing the button runs
 * validateAndSubmit, which checks password strength and the pair of entries, then opens a
 * PasswordInputDialog. The dialog's non-empty input goes to submitResetPwd, which calls
 * submitPassword with the NetSDK bean in local-network mode and verifyResetCode with the device
 * serial otherwise. Presenter and task callbacks then update the stored device credentials and
 * close the page.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ability.PasswordResetPresenter;
import ability.PasswordResetView;

import com.cloud.buss.task.ModifyPwdTask;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceResetPresenter;
import com.mm.android.devicemodule.devicemanager_phone.dialog.PasswordInputDialog;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.NetSDKResetDevicePwdBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.ext.PasswordExtKt;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * Acts as the presenter's PasswordResetView and as a ModifyPwdTask listener, so success can arrive
 * through showResetMessage or through onModifyPwdResult.
 */
public class CloudDeviceResetPwdActivity<T extends PasswordResetPresenter> extends BaseMvpActivity<T> implements PasswordResetView, ModifyPwdTask.ModifyPwdListener {
    public static final String TAG = "CloudDeviceResetPwdActivity";

    private PasswordEditTextEasy4Ip pwdEditText;
    private PasswordEditTextEasy4Ip confirmPwdEditText;
    private TextView submitButton;
    private TextView errorView;
    /**
     * Only readArguments sets these, from the launch bundle. Each stays null or false when its key
     * is absent, and submitResetPwd then skips the route that needs the missing value.
     */
    private DeviceEntity device;
    private boolean localNetworkMode;
    private NetSDKResetDevicePwdBean netSdkPwdBean;

    private void dismissProgress() {
        hideProgressDialog();
    }

    /**
     * Hides any progress dialog before finishing. The back icon, the back key and the
     * modify-success path all use this method.
     */
    private void closePage() {
        dismissProgress();
        finish();
    }

    /**
     * Opens a second password prompt before anything is sent. newPwd is captured from
     * validateAndSubmit and paired with whatever the user types, and an empty or null entry does
     * nothing.
     */
    private void showVerifyDialog(final String newPwd) {
        PasswordInputDialog inputDialog = new PasswordInputDialog(this);
        inputDialog.show();
        inputDialog.setConfirmListener(new PasswordInputDialog.PasswordConfirmListener() {
            @Override
            public void onConfirm(String inputPwd) {
                if (StringUtils.notNullNorEmpty(inputPwd)) {
                    hideSoftKeyBoard();
                    submitResetPwd(inputPwd, newPwd);
                }
            }
        });
    }

    private void setupViews() {
        ((TextView) findViewById(ResourceIds.title_text)).setText(StringRes2.reset_password_title);

        ImageView backLeft = (ImageView) findViewById(ResourceIds.info_question_back_up);
        backLeft.setBackgroundResource(DrawableRes2.reset_back_icon);
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        submitButton = (TextView) findViewById(ResourceIds.title_right_text);
        submitButton.setText(getResources().getString(StringRes2.confirm_text));
        submitButton.setVisibility(View.VISIBLE);
        // Starts disabled at half opacity, and updateSubmitState is the only place that enables
        // it.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                validateAndSubmit();
            }
        });

        pwdEditText = (PasswordEditTextEasy4Ip) findViewById(ResourceIds.new_password_edit);
        showSoftInputFromWindow(pwdEditText);
        // Both fields get the same filter chain: a WordInputFilter built from a single space, one
        // built from a character-class pattern, and InputFilter.LengthFilter, which caps the text
        // at 32 characters.
        pwdEditText.setFilters(new InputFilter[]{new WordInputFilter(" "), new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        confirmPwdEditText = (PasswordEditTextEasy4Ip) findViewById(ResourceIds.confirm_password_edit);
        confirmPwdEditText.setFilters(new InputFilter[]{new WordInputFilter(" "), new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        confirmPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        errorView = (TextView) findViewById(ResourceIds.password_tip_text);
    }

    /**
     * The first argument is the text typed in the verify dialog, not the new password. If the
     * value the current mode needs is null, nothing is sent and no feedback is shown.
     */
    private void submitResetPwd(String sn, String newPwd) {
        if (localNetworkMode) {
            if (netSdkPwdBean != null) {
                mPresenter.submitPassword(netSdkPwdBean, sn, newPwd);
            }
        } else {
            if (device != null) {
                mPresenter.verifyResetCode(device.getSN(), sn, newPwd);
            }
        }
    }

    private void validateAndSubmit() {
        // Both values are trimmed before the checks, and the trimmed newPwd is what gets
        // submitted.
        String newPwd = pwdEditText.getText().toString().trim();
        String confirmPwd = confirmPwdEditText.getText().toString().trim();

        // The strength check runs first, and a weak password only gets a short toast while the tip
        // text stays unchanged.
        if (PasswordExtKt.isWeakPwd(newPwd)) {
            showToastInfo(StringRes2.weak_password_tip, Toast.LENGTH_SHORT);
            return;
        }

        // Only the codes 60001, 60002 and 60003 block submission, and showPwdError maps them to
        // the length, format and mismatch messages. Any other result goes on to the verify dialog.
        int validateResult = StringHelper.checkDevPwd(newPwd, confirmPwd);
        if (validateResult == 60001 || validateResult == 60002 || validateResult == 60003) {
            showPwdError(validateResult);
            return;
        }
        showVerifyDialog(newPwd);
    }

    private void readArguments() {
        if (getBundle() != null && getBundle().containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) getBundle().getSerializable(AppConstant.DEVICE);
        }
        if (getBundle() != null && getBundle().containsKey("localNetworkMode")) {
            localNetworkMode = getBundle().getBoolean("localNetworkMode");
        }
        // The bean is read under the key spelled "NesSDKResetDevicePwdBean", so callers must store
        // it under that exact key.
        if (getBundle() != null && getBundle().containsKey("NesSDKResetDevicePwdBean")) {
            netSdkPwdBean = (NetSDKResetDevicePwdBean) getBundle().getSerializable("NesSDKResetDevicePwdBean");
        }
    }

    /**
     * Any other code, including the 0 that updateSubmitState passes, restores the neutral tip
     * colour and the password rule text.
     */
    private void showPwdError(int errorResult) {
        if (errorResult == 60001) {
            errorView.setTextColor(getResources().getColor(ColorRes2.error_text_color));
            errorView.setText(getString(StringRes2.password_length_invalid));
        } else if (errorResult == 60002) {
            errorView.setTextColor(getResources().getColor(ColorRes2.error_text_color));
            errorView.setText(getString(StringRes2.password_invalid));
        } else if (errorResult == 60003) {
            errorView.setTextColor(getResources().getColor(ColorRes2.error_text_color));
            errorView.setText(getString(StringRes2.password_not_match));
        } else {
            errorView.setTextColor(getResources().getColor(ColorRes2.tip_text_color));
            errorView.setText(getString(StringRes2.password_rule_tip));
        }
    }

    @Override
    protected void initLayout() {
        //nothing to do
    }

    @Override
    protected void initView() {
        //nothing to do
    }

    @Override
    protected void initData() {
        //nothing to do
    }

    @Override
    protected void initPresenter() {
        // This is an unchecked cast. The method always builds a DeviceResetPresenter and passes
        // the activity as both arguments, whatever T is.
        mPresenter = (T) new DeviceResetPresenter<>(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the layout is inflated. setupViews must come after
        // setContentView because it looks up every view by id.
        readArguments();
        setContentView(LayoutRes2.layout_device_manager_cloud_reset_password_phone);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through closePage instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void updateSubmitState() {
        showPwdError(0);
        String newPwd = pwdEditText.getText().toString().trim();
        String confirmPwd = confirmPwdEditText.getText().toString().trim();
        if (newPwd.length() > 0 && confirmPwd.length() > 0) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.5f);
        }
    }

    /**
     * The progress dialog is hidden on every result. Result 20000 takes the success branch, which
     * needs device to be non-null. Any other result only shows a toast, with its own message for
     * 3036.
     */
    @Override
    public void onModifyPwdResult(int result, final String newPwd) {
        LogUtil.d("jdoe", "onModifyPwdResult result:" + result);
        hideProgressDialog();

        if (result == 20000) {
            Bundle bundle = new Bundle();
            bundle.putInt("deviceId", device.toDevice().getId());
            bundle.putString("devPassword", newPwd);
            // Sends the device id and the plain new password with DEVICE_PWD_MODIFY, then ends the
            // login held for that device id.
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
            showToastInfo(StringRes2.modify_password_success, 20000);
            LoginModule.instance().logOut(device.toDevice().getId());
            List<DeviceEntity> list = new ArrayList<>();
            // Encrypts the new password together with the account login password and stores it on
            // the entity. The entity is then re-registered through addP2PDevices and saved through
            // a DeviceDao opened for the account username.
            String pwd = Easy4IpComponentApi.instance().encryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), newPwd);
            device.setPassWord(pwd);
            list.add(device);
            LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(list, ProviderManager.getAccountProvider().getLoginPassword()));
            DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
            LogUtil.i(TAG, "device password updated");
            String encryptPassword = Easy4IpComponentApi.instance().encryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), newPwd);
            device.setPassWord(encryptPassword);
            deviceDao.updateDevice(device);
            closePage();
        } else {
            int stringId = (result == 3036) ? StringRes2.modify_password_failed_3036 : StringRes2.modify_password_failed;
            showToastInfo(stringId, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showResetDialog() {
        showToast(StringRes2.reset_dialog_tip);
    }

    @Override
    public void showResetResult(NetSDKResetDevicePwdBean resetDevicePwdBean, String content) {
        // Passes the reset result straight back to the presenter's resetPassword.
        mPresenter.resetPassword(resetDevicePwdBean, content);
    }

    @Override
    public void showResetMessage(String password) {
        // Does nothing if the page is already finishing. In local-network mode it only shows the
        // toast before finishing. Otherwise it first runs the same event, logout, P2P
        // re-registration and database update as onModifyPwdResult's success branch, and that path
        // needs device to be non-null.
        if (!isFinishing()) {
            showToast(StringRes2.modify_password_success);
            if (!localNetworkMode) {
                Bundle bundle = new Bundle();
                bundle.putInt("deviceId", device.toDevice().getId());
                bundle.putString("devPassword", password);
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
                LoginModule.instance().logOut(device.toDevice().getId());
                List<DeviceEntity> list = new ArrayList<>();
                String encryptPassword = Easy4IpComponentApi.instance().encryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), password);
                device.setPassWord(encryptPassword);
                list.add(device);
                LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(list, ProviderManager.getAccountProvider().getLoginPassword()));
                DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
                LogUtil.i(TAG, "device password updated");
                deviceDao.updateDevice(device);
            }
            finish();
        }
    }

    @Override
    public void hideResetDialog() {
        showToast(StringRes2.reset_result_tip);
    }
}
