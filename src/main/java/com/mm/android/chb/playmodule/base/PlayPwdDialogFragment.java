/*
 * Dialog that asks for a device password or, when "isInputCloudPwd" is set, a cloud password for
 * the device named by "devSN". onCreate registers with EventBus and reads the arguments, and
 * onCreateView builds the view. Confirm posts the trimmed password as an ActionEvent, using a
 * float-window variant when "isFloatWindow" is set. A cloud password is also written to the local
 * device store and closes the dialog at once, while a device password leaves the progress bar
 * showing. A cloud result event with result 0 dismisses the dialog, and any other result shows an
 * error text.
 */
package com.mm.android.chb.playmodule.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import ids.StringRes2;

import org.greenrobot.eventbus.ThreadMode;

import app.event3.ActionEvent;

public class PlayPwdDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private TextView titleText;
    private TextView errorText;
    private TextView forgetPwdText;
    private ClearPasswordEditText passwordEdit;
    private ProgressBar progressBar;
    private View confirmButton;
    private View cancelButton;
    private boolean hasInputPwd;
    /**
     * Stays null without arguments; a null device disables the forgot-password link.
     */
    private DeviceEntity device;
    private boolean needDeleteForgetPwd;
    private boolean inputCloudPwd = false;
    private String deviceSn;
    /**
     * Copied from "integer_param" and passed back unchanged in the submitted Bundle.
     */
    private int intParam;
    private boolean floatWindow;

    /**
     * Confirm stays disabled and half transparent until the field holds at least 8 characters: 7
     * characters disable it and 8 enable it.
     */
    private ClearPasswordEditText.ITextChangeListener textChangeListener = new ClearPasswordEditText.ITextChangeListener() {
        @Override
        public void beforeChanged(EditText editText, CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterChanged(EditText editText, Editable editable) {
            if (editable.length() < 8) {
                confirmButton.setEnabled(false);
                confirmButton.setAlpha(0.5f);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1.0f);
            }
        }

        @Override
        public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Hides the progress bar and shows a message: 3048 and 3014 each have their own text, and any
     * other code gets the general verification failure text.
     */
    private void showError(int error) {
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        if (error == 3048) {
            errorText.setText(StringRes2.error_code_3048_tip);
        } else if (error == 3014) {
            errorText.setText(StringRes2.error_code_3014_tip);
        } else {
            errorText.setText(StringRes2.pwd_verify_failed_tip);
        }
    }

    /**
     * Acts only for cloud passwords; for device passwords the link does nothing. The screen is
     * started from the hosting activity with request code 0xA1, so the result goes to that
     * activity and not to this dialog.
     */
    private void forgetPassword() {
        if (inputCloudPwd) {
            Intent intent = new Intent();
            intent.putExtra("devSN", deviceSn);
            intent.setClass(getActivity(), ProviderManager.getDMSSCompatibleProvider().getEncryptionForgetPwdClass());
            getActivity().startActivityForResult(intent, 0xA1);
        }
    }

    private void closeDialog() {
        this.dismiss();
    }

    /**
     * Runs in onCreate before the view exists, so initView can read device and the flags. Without
     * arguments every flag stays false and the entry is treated as a device password.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceSn = bundle.getString("devSN");
            hasInputPwd = bundle.getBoolean("hasInputPwd", false);
            needDeleteForgetPwd = bundle.getBoolean("needDeleteForgetPwd", false);
            inputCloudPwd = bundle.getBoolean("isInputCloudPwd", false);
            device = DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSn);
            intParam = bundle.getInt("integer_param");
            floatWindow = bundle.getBoolean("isFloatWindow");
        }
    }

    private void initView(View rootView) {
        titleText = (TextView) rootView.findViewById(IdRes2.pwd_title_text);
        passwordEdit = (ClearPasswordEditText) rootView.findViewById(IdRes2.pwd_edit);
        progressBar = (ProgressBar) rootView.findViewById(IdRes2.pwd_progress);
        errorText = (TextView) rootView.findViewById(IdRes2.pwd_error_text);

        if (hasInputPwd) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }

        confirmButton = rootView.findViewById(IdRes2.pwd_confirm_button);
        confirmButton.setOnClickListener(this);
        // Starts disabled because the field is empty; the text listener enables it at 8
        // characters.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);
        cancelButton = rootView.findViewById(IdRes2.pwd_cancel_button);
        cancelButton.setOnClickListener(this);
        forgetPwdText = (TextView) rootView.findViewById(IdRes2.pwd_forget_text);
        forgetPwdText.setOnClickListener(this);

        if (needDeleteForgetPwd) {
            forgetPwdText.setVisibility(View.GONE);
        } else {
            forgetPwdText.setVisibility(View.VISIBLE);
        }
        // The link is dimmed and disabled unless the stored device reports its online flag as the
        // string "true".
        if (device != null && "true".equals(device.getIsOnline())) {
            forgetPwdText.setEnabled(true);
            forgetPwdText.setAlpha(1f);
        } else {
            forgetPwdText.setEnabled(false);
            forgetPwdText.setAlpha(0.5f);
        }

        passwordEdit.setNeedEye(true);
        passwordEdit.setCopyAble(true);
        // Input passes through WordInputFilter with this pattern, then LengthFilter caps it at 32
        // characters.
        passwordEdit.setFilters(new InputFilter[]{
                new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        passwordEdit.setTextChangeListener(textChangeListener);

        showSoftKeyBoardWidthViewFocus(passwordEdit); //弹出软键盘

        passwordEdit.setHintTextColor(getResources().getColor(ColorRes2.pwd_hint_color));
        titleText.setText(inputCloudPwd ? StringRes2.cloud_pwd_title : StringRes2.device_pwd_title);
        if (!inputCloudPwd) {
            passwordEdit.setText("");
        }
        // On pads the dialog switches to a dark background with white text, overriding the layout
        // colors.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()){
            rootView.findViewById(IdRes2.pwd_dialog_layout).setBackgroundResource(DrawableRes2.pad_dialog_background);
            titleText.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            rootView.findViewById(IdRes2.pwd_title_divider).setBackgroundColor(Color.argb(0xFF,0x40,0x4E,0x5E));
            rootView.findViewById(IdRes2.pwd_button_divider).setBackgroundColor(Color.argb(0xFF,0x40,0x4E,0x5E));
            ClearPasswordEditText mEdt = (ClearPasswordEditText) rootView.findViewById(IdRes2.pwd_edit);
            mEdt.setBackgroundColor(Color.argb(0xFF,0x22,0x2A,0x33));
            mEdt.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            forgetPwdText.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        }
    }

    private void submitPassword() {
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // Leading and trailing spaces are trimmed, and the same trimmed text is saved below for
        // cloud passwords.
        bundle.putString("Pwd", passwordEdit.getText().toString().trim());
        bundle.putString("IsNewPwd", "IsNewPwd");
        bundle.putInt("integer_param", intParam);

        // The action depends on the password kind and on the float-window flag, giving four
        // possible events.
        if (inputCloudPwd) {
            PlayHelper.postEventWithBundle(floatWindow ? ActionEvent.CLOUD_PWD_CONFIM_ACTION_FLOATWINDOW : ActionEvent.CLOUD_PWD_CONFIM_ACTION, bundle);
        } else {
            PlayHelper.postEventWithBundle(floatWindow ? ActionEvent.DEV_PWD_CONFIM_ACTION_FLOATWINDOW : ActionEvent.DEV_PWD_CONFIM_ACTION, bundle);
        }
        // Only cloud passwords are stored locally and close the dialog here; for a device password
        // the dialog stays open with the progress bar shown.
        if (inputCloudPwd) {
            DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3))
                    .updateVideoEncryPwd(deviceSn, passwordEdit.getText().toString().trim());
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils reports as a fast double click are dropped, so one tap cannot submit
        // twice.
        if (UIUtils.isFastDoubleClick())
            return;

        if (v.getId() == IdRes2.pwd_confirm_button) {
            submitPassword();
        } else if (v.getId() == IdRes2.pwd_cancel_button) {
            closeDialog();
        } else if (v.getId() == IdRes2.pwd_forget_text) {
            forgetPassword();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the result subscriber is active for the
        // fragment's lifetime.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //不可点击外部
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent window background, so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated with a null root, so no parent layout params are applied to the root view.
        View rootView = inflater.inflate(ViewIds.dialog_play_pwd, null);
        // The dialog reports back keys and dismissal to this fragment.
        getDialog().setOnKeyListener(this);
        getDialog().setOnDismissListener(this);
        initView(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores full window alpha on the activity and clears the progress bar and error text
        // before the normal dismiss handling.
        setWindowAlpha(1.0f);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the dialog and the key is consumed; other keys go on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ActionEvent) {
            String eventAction = event.getCode();
            if (ActionEvent.CLOUD_PWD_CONFIM_RESULT_ACTION.equalsIgnoreCase(eventAction)) {
                // Result 0 closes the dialog; any other value, for example 3048, keeps it open
                // with the matching tip.
                int result = ((ActionEvent) event).getBundle().getInt("result");
                if (result == 0) {
                    dismiss();
                } else {
                    showError(result);
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity; otherwise sets the activity window alpha,
     * which onDismiss resets to 1.
     */
    public void setWindowAlpha(float alpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
