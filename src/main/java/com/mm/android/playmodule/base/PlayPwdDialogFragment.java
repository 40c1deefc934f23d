/*
 * A dialog asks for either a device password or a cloud video-encryption password for one device,
 * set up from its arguments. Confirm is enabled only once the input holds at least 8 characters.
 * Submitting posts one of four event codes, chosen by cloud versus device and floating window
 * versus not, carrying the trimmed password and the device id. In cloud mode it also stores the
 * password in the local device table and closes at once; otherwise it stays open showing progress.
 * It listens on EventBus for a cloud-password result, where 0 closes the dialog and other codes
 * show an error text.
 */
package com.mm.android.playmodule.base;

import android.content.DialogInterface;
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

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.BaseDialogFragment;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.utils.WordInputFilter;
import com.mm.android.care.common.widget.ClearPasswordEditText;
import com.mm.android.playmodule.helper.PlayHelper;

import app.event2.ActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resources5.ColorIds;
import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.StringRes2;
import resources5.ViewIds;


public class PlayPwdDialogFragment extends BaseDialogFragment implements
        DialogInterface.OnKeyListener, View.OnClickListener {

    private ClearPasswordEditText passwordEdit;
    /**
     * Loaded by serial number in initData; it stays null when there are no arguments or no match,
     * which disables the forget link.
     */
    private DeviceEntity device;
    private ProgressBar progressBar;
    private TextView errorText;
    private View confirmButton;
    private View cancelButton;
    private TextView forgetPwdText;
    private TextView titleText;

    /**
     * Serial number from the arguments, used both for the device lookup and as the key when
     * storing a cloud password.
     */
    private String deviceSn;

    /**
     * Only decides whether the error text starts out visible.
     */
    private boolean hasInputPwd;
    /**
     * When true, the forget-password link is hidden.
     */
    private boolean needDeleteForgetPwd;

    /**
     * Switches hint, title, submit event and post-submit behaviour between cloud and device
     * password mode.
     */
    private boolean isInputCloudPwd = false;
    /**
     * Echoed back under integer_param in the submit bundle.
     */
    private int deviceId;
    /**
     * Selects the floating-window variants of the submit event codes.
     */
    private boolean isFloatWindow;

    private ClearPasswordEditText.ITextChangeListener textChangeListener = new ClearPasswordEditText.ITextChangeListener() {
        @Override
        public void beforeChanged(EditText edit, CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(EditText edit, CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterChanged(EditText edit, Editable s) {
            // Length 8 is the minimum: 7 characters leave Confirm disabled at half opacity, and 8
            // enable it. The 32-character filter caps the upper end.
            if (s.length() < 8) {
                confirmButton.setEnabled(false);
                confirmButton.setAlpha(0.5f);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1f);
            }
        }
    };

    private void showErrorMessage(int result) {
        // A result has arrived, so the progress bar gives way to the error text.
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);

        // Codes 3048 and 3014 get their own messages; any other non-zero code gets the default
        // text.
        switch (result) {
            case 3048:
                errorText.setText(StringRes2.errorPwdWrong);
                break;
            case 3014:
                errorText.setText(StringRes2.errorPwdLocked);
                break;
            default:
                errorText.setText(StringRes2.errorDefault);
                break;
        }
    }

    private void onForgetPwdClick() {

    }



    private void closeDialog() {
        dismiss();
    }

    /**
     * Everything comes from the arguments. With no arguments, every field keeps its default and
     * device stays null.
     */
    private void initData() {
        final Bundle args = getArguments();
        if (args != null) {
            deviceSn = args.getString("devSN");
            hasInputPwd = args.getBoolean("hasInputPwd", false);
            needDeleteForgetPwd = args.getBoolean("needDeleteForgetPwd", false);
            isInputCloudPwd = args.getBoolean("isInputCloudPwd", false);
            // The device DAO is obtained per account name from the account provider.
            final DeviceDao deviceDao = DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3));
            device = deviceDao.getDeviceBySN(deviceSn);
            deviceId = args.getInt("integer_param");
            isFloatWindow = args.getBoolean("isFloatWindow");
        }
    }

    private void initView(View root) {
        titleText = root.findViewById(ViewIds.pwdTitle);
        passwordEdit = (ClearPasswordEditText) root.findViewById(ViewIds.pwdInput);
        progressBar = (ProgressBar) root.findViewById(ViewIds.pwdProgress);
        errorText = (TextView) root.findViewById(ViewIds.pwdError);
        // The error text has no message set at this point; it shows whatever the layout provides.
        if (this.hasInputPwd) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }

        confirmButton = root.findViewById(ViewIds.pwdConfirm);
        confirmButton.setOnClickListener(this);
        // Starts disabled because the field starts empty; the text listener enables it at 8
        // characters.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);

        cancelButton = root.findViewById(ViewIds.pwdCancel);
        cancelButton.setOnClickListener(this);
        forgetPwdText = root.findViewById(ViewIds.forgetPwd);
        forgetPwdText.setOnClickListener(this);
        if (needDeleteForgetPwd) {
            forgetPwdText.setVisibility(View.GONE);
        } else {
            forgetPwdText.setVisibility(View.VISIBLE);
        }

        // The link is enabled only for a loaded device whose online flag is exactly the string
        // true; any other value, or no device, disables it.
        if (device != null && "true".equals(device.getIsOnline())) {
            forgetPwdText.setEnabled(true);
            forgetPwdText.setAlpha(1f);
        } else {
            forgetPwdText.setEnabled(false);
            forgetPwdText.setAlpha(0.5f);
        }

        passwordEdit.setNeedEye(true);
        passwordEdit.setCopyAble(true);
        // The regex passed to WordInputFilter matches runs of characters other than ASCII letters,
        // digits and the listed punctuation. The LengthFilter caps input at 32 characters.
        passwordEdit.setFilters(new InputFilter[] {new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        passwordEdit.setTextChangeListener(textChangeListener);
        showSoftKeyBoardWidthViewFocus(passwordEdit);

        passwordEdit.setHint(isInputCloudPwd ? StringRes2.inputCloudPwdHint : StringRes2.inputDevPwdHint);
        passwordEdit.setHintTextColor(getResources().getColor(ColorIds.hintColor));
        // In cloud mode the title reuses the cloud hint string.
        titleText.setText(isInputCloudPwd ? StringRes2.inputCloudPwdHint : StringRes2.inputDevPwdTitle);
        // Device mode always opens with an empty field, while cloud mode leaves any existing text.
        if (!isInputCloudPwd)
            passwordEdit.setText("");

        // Pad mode swaps to dark styling, with white text on dark grey dividers and input
        // background.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            root.findViewById(ViewIds.dialogRoot).setBackgroundResource(DrawableIds.dialogBackground);
            titleText.setTextColor(Color.argb(255, 255, 255, 255));
            root.findViewById(ViewIds.titleDivider).setBackgroundColor(Color.argb(255, 64, 78, 94));
            root.findViewById(ViewIds.buttonDivider).setBackgroundColor(Color.argb(255, 64, 78, 94));
            ClearPasswordEditText passwordEdit = (ClearPasswordEditText) root.findViewById(ViewIds.pwdInput);
            passwordEdit.setBackgroundColor(Color.argb(255, 34, 42, 51));
            passwordEdit.setTextColor(Color.argb(255, 255, 255, 255));
            forgetPwdText.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }

    private void submitPassword() {
        // Progress stays visible until a result event calls showErrorMessage or dismisses the
        // dialog.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        // The password is trimmed, so leading or trailing spaces are not sent.
        bundle.putString("Pwd", passwordEdit.getText().toString().trim());
        bundle.putString("IsNewPwd", "IsNewPwd");
        bundle.putInt("integer_param", deviceId);
        // The event code is picked in this order: cloud with floating window, cloud, device with
        // floating window, device.
        PlayHelper.postEventWithBundle(isInputCloudPwd ?
                (isFloatWindow ? ActionEvent.cloudPwdConfimActionFloatwindow : ActionEvent.cloudPwdConfimAction) :
                (isFloatWindow ? ActionEvent.devPwdConfimActionFloatwindow : ActionEvent.devPwdConfimAction), bundle);
        // Cloud mode saves the same trimmed text locally and closes without waiting for a result.
        // Device mode stays open, and only cloud result events are handled below.
        if (isInputCloudPwd) {
            DeviceDao.getInstance(getActivity(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateVideoEncryPwd(deviceSn, passwordEdit.getText().toString().trim());
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that the helper flags as a fast double click are ignored.
        final boolean fast = UIUtils.isFastDoubleClick();
        if (fast) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.pwdConfirm) {
            submitPassword();
        } else if (id == ViewIds.pwdCancel) {
            closeDialog();
        } else if (id == ViewIds.forgetPwd) {
            onForgetPwdClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so results are delivered on the main
        // thread while the fragment exists.
        EventBus.getDefault().register(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // A ColorDrawable of 0 is fully transparent, so the layout's own background defines the
        // dialog's look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(LayoutRes2.pwdDialogLayout, null);
        getDialog().setOnKeyListener(this);
        // The fragment is its own dismiss listener, so onDismiss below runs however the dialog
        // closes.
        getDialog().setOnDismissListener(this);
        initView(v);
        return v;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the host window's full opacity, then resets progress and error so a reused
        // dialog starts clean.
        setWindowAlpha(1.0f);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        super.onDismiss(dialog);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key dismisses the dialog and is consumed; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ActionEvent) {
            String evCode = event.getCode();
            if (ActionEvent.cloudPwdConfimResultAction.equalsIgnoreCase(evCode)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int result = bundle.getInt("result");
                // Result 0 means the password was accepted.
                if (result == 0) {
                    dismiss();
                } else {
                    showErrorMessage(result);
                }
            }
        }
    }

    /**
     * Sets the alpha of the host activity's window, from 0 to 1; it does nothing when the fragment
     * is detached.
     */
    public void setWindowAlpha(float val) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = val;
        getActivity().getWindow().setAttributes(lp);
    }

}
