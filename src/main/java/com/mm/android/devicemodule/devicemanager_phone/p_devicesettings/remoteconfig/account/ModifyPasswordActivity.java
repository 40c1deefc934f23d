/*
 * Lets the user change the password of a stored device. The device is found by the id in the
 * intent, and three password fields are filtered and watched so that Save is enabled only while
 * all three have text. Submitting checks the new password locally and then hands the change to the
 * shared UserPasswordManager, whose result comes back in onPasswordChanged. The activity registers
 * as that manager's listener in onResume and passes null in onDestroy. On success the stored
 * device, login state and event listeners are updated before the screen finishes; on failure an
 * error toast is shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.ext.PasswordExtKt;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;
import com.mm.android.mobilecommon.widget.PwdStrengthBar;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.user.UserPasswordManager;

import resources.DrawableIds;
import resources.LayoutIds;
import resources6.ResourceIds;
import resources.StringIds;

public class ModifyPasswordActivity extends BaseMvpActivity implements UserPasswordManager.PasswordChangeListener {

    /**
     * Looked up by deviceId and may be null; submitPassword checks for null before starting a
     * change.
     */
    private Device device;
    /**
     * Kept so the device can be reloaded from DeviceManager after a successful change.
     */
    private int deviceId;
    private TextView saveButton;
    private PasswordEditTextEasy4Ip oldPasswordEdit;
    private PasswordEditTextEasy4Ip newPasswordEdit;
    private PasswordEditTextEasy4Ip confirmPasswordEdit;
    private PwdStrengthBar strengthBar;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper;
     * clearPasswordInputs uses it.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Shared by the back arrow, the back key and the error dialog, so a progress dialog is hidden
     * before the screen finishes.
     */
    final void close() {
        dismissProgress();
        finish();
    }

    private void dismissProgress() {
        hideProgressDialog();
    }

    private void loadDevice(int deviceId) {
        this.device = DeviceManager.instance().getDeviceByID(deviceId);
    }

    /**
     * Must run after setContentView, because every view here is looked up by id in that layout.
     */
    private void initViews() {
        TextView titleTv = this.findViewById(ResourceIds.title_center);
        titleTv.setText(StringIds.modify_password_title);

        ImageView backIv = this.findViewById(ResourceIds.title_left);
        backIv.setBackgroundResource(DrawableIds.title_back_icon);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        saveButton = this.findViewById(ResourceIds.title_right);
        String btnName = getResources().getString(StringIds.save);
        saveButton.setText(btnName);
        saveButton.setVisibility(View.VISIBLE);
        // Save starts disabled at half alpha and only updateSaveButton turns it on.
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                submitPassword();
            }
        });
        oldPasswordEdit = this.findViewById(ResourceIds.old_password_edit);
        this.showSoftInputFromWindow(oldPasswordEdit);


        // The old password gets just the space filter, with no character set or length limit,
        // unlike the two fields below.
        oldPasswordEdit.setFilters(new InputFilter[]{new WordInputFilter(" ")});
        oldPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                updateSaveButton();
            }
        });

        newPasswordEdit = this.findViewById(ResourceIds.new_password_edit);
        // The new and confirm fields share the same three filters: the space filter, the
        // character-set pattern and a 32-character LengthFilter.
        newPasswordEdit.setFilters(new InputFilter[]{new WordInputFilter(" "), new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        strengthBar = (PwdStrengthBar) this.findViewById(ResourceIds.pwd_strength_bar);
        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The strength score is recomputed from the whole current text on each edit.
                int pwdStrength = StringHelper.getPwdStrength(arg0.toString());
                strengthBar.updateBar(pwdStrength);
                updateSaveButton();
            }
        });
        strengthBar.setVisibility(View.GONE);

        confirmPasswordEdit = this.findViewById(ResourceIds.confirm_password_edit);
        confirmPasswordEdit.setFilters(new InputFilter[]{new WordInputFilter(" "), new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                updateSaveButton();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns: the weak-password
     * check, then checkDevPwd on the trimmed new and confirm values, then the device lookup. Only
     * when all pass is the change started.
     */
    private void submitPassword() {
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        boolean isWeakPwd = PasswordExtKt.isWeakPwd(newPassword);
        if (isWeakPwd) {
            this.showToastInfo(StringIds.weak_password_tip, Toast.LENGTH_SHORT);
            return;
        }

        int result = StringHelper.checkDevPwd(newPassword, confirmPassword);
        // Each of these three codes shows its own message; any other result goes on to the device
        // check.
        if (result == 60001) {
            showToastInfo(getResources().getString(StringIds.password_not_match), Toast.LENGTH_SHORT);
            return;
        } else if (result == 60002) {
            showToastInfo(getResources().getString(StringIds.password_is_username), Toast.LENGTH_SHORT);
            return;
        } else if (result == 60003) {
            showToastInfo(getResources().getString(StringIds.password_invalid_char), Toast.LENGTH_SHORT);
            return;
        }

        this.hideProgressDialog();
        // The error dialog is opened with finish set, so confirming it closes the screen.
        if (device == null) {
            this.showErrorDialog(StringIds.device_not_exist, true);
            return;
        }
        this.showProgressDialog(StringIds.modifying_tip, false);
        // Nothing is returned here; the outcome reaches onPasswordChanged later, and the progress
        // dialog stays up until then or until close.
        UserPasswordManager.getInstance().changePassword(this.device, oldPasswordEdit.getText().toString().trim(), newPassword);
        oldPasswordEdit.clearFocus();
        newPasswordEdit.clearFocus();
        confirmPasswordEdit.clearFocus();
    }

    /**
     * The clearing is posted rather than done at once, so onPasswordChanged can still read the new
     * password after calling this. Emptying the fields fires their watchers, which disable Save
     * again.
     */
    private void clearPasswordInputs() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                oldPasswordEdit.setText("");
                newPasswordEdit.setText("");
            }
        });

    }

    /**
     * Posting through runOnUiThread lets this be called from any thread; finishAfterDismiss
     * becomes the task's finishOnClose.
     */
    private void showErrorDialog(int messageId, boolean finishAfterDismiss) {
        this.runOnUiThread(new MessageDialogTask(this, messageId, finishAfterDismiss));
    }

    private void initFromIntent() {
        ProviderManager.getDMSSMainProvider().checkInit();

        // A missing extra gives -1, which is passed to the lookup as is.
        deviceId = this.getIntent().getIntExtra("deviceId", -1);
        loadDevice(deviceId);
    }

    /**
     * Result 0 is success; any other value is turned into an error toast by the main provider, and
     * the screen stays open so the user can retry.
     */
    @Override
    public void onPasswordChanged(int result) {
        hideProgressDialog();

        if (result == 0) {
            // Read before the posted clearing runs, so the field still holds the password that was
            // submitted.
            String newPwd = newPasswordEdit.getText().toString().trim();
            device.setPassWord(newPwd);


            DeviceManager localDeviceManager = DeviceManager.instance();
            localDeviceManager.updateDevice(device);
            // Reloads the field from DeviceManager after the update; the logout and the bundle
            // below use this reloaded object's id.
            loadDevice(deviceId);
            clearPasswordInputs();

            LoginModule.instance().logOut(device.getId());


            showToastInfo(StringIds.modify_password_success, 20000);

            Bundle localBundle = new Bundle();
            localBundle.putInt("deviceId", device.getId());
            localBundle.putString("devPassword", newPwd);
            // The event carries the keys deviceId and devPassword so handlers can pick up the new
            // password.
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, localBundle);

            finish();
        } else {
            String str;
            // For this one code the provider's text is put after the generic failure message and a
            // comma; other codes use the provider's text alone.
            if (result == -2147483623) {
                String extraStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, result, "");
                str = getString(StringIds.modify_password_failed) + "," + extraStr;
            } else {
                str = ProviderManager.getDMSSMainProvider().getErrorStr(this, result, "");
            }
            this.showToastInfo(str, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Text is trimmed before the length test, so all three fields must hold something other than
     * whitespace. For example, old "abc", new "" and confirm "x" leave Save disabled and dimmed.
     */
    protected void updateSaveButton() {
        if (oldPasswordEdit.getText().toString().trim().length() > 0 && newPasswordEdit.getText().toString().trim().length() > 0 && confirmPasswordEdit.getText().toString().trim().length() > 0) {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
        } else {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The device is loaded from the intent before the layout is set, and initViews relies on
        // that layout to find its views.
        initFromIntent();
        setContentView(LayoutIds.activity_modify_password);
        initViews();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("disconnect");
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the manager before it is destroyed, then hides any
        // progress dialog still showing.
        UserPasswordManager.getInstance().setListener(null);
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // The back key goes through close so the progress dialog is hidden too; returning true
        // stops the default back handling.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onResume() {
        // Registration happens on every resume and is only undone in onDestroy, so results still
        // arrive while the screen is paused.
        UserPasswordManager.getInstance().setListener(this);
        super.onResume();
    }
}
