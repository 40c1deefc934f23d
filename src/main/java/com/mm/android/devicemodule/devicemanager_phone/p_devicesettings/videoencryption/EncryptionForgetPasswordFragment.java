/*
 * Resets a password from a new password plus a verification code and submits both through
 * ModifyPasswordPresenter. The confirm button is enabled only while the trimmed password has at
 * least 8 characters and the code is non-empty. Confirm, or the keyboard's Go/Done action, first
 * runs checkPasswordRules, which shows a toast and stops on failure, then calls
 * commitPasswordWithValidCode. The presenter replies through the view callbacks: a code refresh,
 * slider verification, an image-code dialog, a logout broadcast, or onPasswordModified, which
 * posts the video-encryption modify event and closes the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ability.AccountPresenter;
import ability.SettingsView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ModifyPasswordPresenter;
import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;
import com.mm.android.devicemodule.devicemanager_phone.utils.SecretAccountUtils;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import widget.ImageValidCodeHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class EncryptionForgetPasswordFragment<T extends AccountPresenter> extends BaseMvpFragment<T> implements SettingsView, View.OnClickListener, TextWatcher, ValidEditTextView.OnValidCodeListener {
    private ClearPasswordEditText passwordEditText;
    private ValidEditTextView validCodeView;
    private TextView confirmButton;
    private TextView accountHintView;
    /**
     * Keyboard action handler for the password field. It returns false while confirm is disabled,
     * so the keyboard action then gets its default handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (!confirmButton.isEnabled()) {
                return false;
            }
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden, the rules checked and the event consumed only when the
                // input method is active; otherwise Go/Done also returns false.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    if (checkPasswordRules()) {
                        mPresenter.commitPasswordWithValidCode(validCodeView.getValidCode().toString().trim(),
                                passwordEditText.getText().toString().trim());
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Length is measured after trim, so "  abc1234" counts as 7 and keeps confirm disabled.
     */
    public boolean isPasswordLengthValid() {
        String newPasswordStr = passwordEditText.getText().toString().trim();
        return (newPasswordStr.length() >= 8);
    }

    public boolean isValidCodeFilled() {
        String validCode = validCodeView.getValidCode().toString().trim();
        return validCode.length() > 0;
    }

    /**
     * Matches any character in the CJK ideograph range U+4E00 to U+9FA5 or one of the listed
     * full-width punctuation marks; one match anywhere in the string is enough.
     */
    public boolean containsChinese(String str) throws PatternSyntaxException {
        String regex = "[\u4E00-\u9FA5" +
                "。" +           // \u3002
                "；" +           // \uff1b
                "，" +           // \uff0c
                "：" +           // \uff1a
                "“" +           // \u201c
                "”" +           // \u201d
                "（" +           // \uff08
                "）" +           // \uff09
                "、" +           // \u3001
                "？" +           // \uff1f
                "《" +           // \u300a
                "》" +           //\u300b
                "]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public void setConfirmEnabled(boolean isEnable) {
        confirmButton.setEnabled(isEnable);
        // The button is disabled and also drawn at half opacity, so taps are ignored and the state
        // is visible.
        confirmButton.setAlpha(isEnable ? 1f : 0.5f);
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // The presenter is fed from the host activity's intent, not the fragment arguments, and a
        // fresh code is requested right after.
        mPresenter.dispatchIntentData(intent);
        resetValidCodeView();
    }

    public boolean checkPasswordRules() {
        // Counts digits, lowercase and uppercase letters; every other character, including an
        // apostrophe, becomes a symbol. Example: "abc12345" has 5 digits and 3 lowercase letters,
        // length 8, and no single class covers it, so it passes; "12345678" is all digits and gets
        // the rule tip.
        String strInput = passwordEditText.getText().toString().trim();   //length 8~32
        int numberNum = 0, smallNum = 0, bigLetterNum = 0, symbolNum = 0;

        for (int i = 0; i < strInput.length(); i++) {
            if (Character.isDigit(strInput.charAt(i))) {
                numberNum++;
            } else if (Character.isLowerCase(strInput.charAt(i))) {
                smallNum++;
            } else if (Character.isUpperCase(strInput.charAt(i))) {
                bigLetterNum++;
            }
        }
        symbolNum = strInput.length() - numberNum - smallNum - bigLetterNum;

        // Apostrophes become spaces, so the single contains(" ") test rejects both spaces and
        // apostrophes; the length is unchanged, so the counts above still match.
        String strInputNew = strInput.replace("\'", " ");// 单引号
        if (strInputNew.contains(" ") || strInputNew.contains("\"") || strInputNew.contains(";") || strInputNew.contains(":") || strInputNew.contains("&")
                || containsChinese(strInputNew)) {
            toast(StringRes2.password_invalid_char_tip, Toast.LENGTH_SHORT);
            return false;
        } else if (strInputNew.length() < 8 || strInputNew.length() == numberNum || strInputNew.length() == smallNum
                || strInputNew.length() == bigLetterNum || strInputNew.length() == symbolNum) {
            toast(StringRes2.password_rule_tip, Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds2.fragment_encryption_forget_password, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ModifyPasswordPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        ImageView backView = view.findViewById(ResourceIds.title_left);
        backView.setBackgroundResource(DrawableRes2.title_back);
        backView.setOnClickListener(this);
        TextView titleView = view.findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.forget_password_title);

        passwordEditText = view.findViewById(ResourceIds.password_edit);
        passwordEditText.setNeedEye(true);
        passwordEditText.setFilterTouchesWhenObscured(true);
        passwordEditText.setCopyAble(true);
        // The pattern goes to WordInputFilter, and LengthFilter caps the field at 32 characters,
        // the upper end of the 8 to 32 range noted in checkPasswordRules.
        passwordEditText.setFilters(new InputFilter[] {new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        TextView passwordHint = view.findViewById(ResourceIds.password_tip);

        validCodeView = view.findViewById(ResourceIds.valid_code_view);
        confirmButton = view.findViewById(ResourceIds.confirm_button);
        confirmButton.setOnClickListener(this);
        // Both fields have the text watcher, so button state is recomputed on password and code
        // edits; the code is typed in the code view's first child.
        passwordEditText.addTextChangedListener(this);
        ((TextView) validCodeView.getChildAt(0)).addTextChangedListener(this);
        passwordEditText.setOnEditorActionListener(editorActionListener);
        validCodeView.addOnValidCodeListener(this);
        validCodeView.setValidCodeOnclickListener(this);
        validCodeView.setHintTextSize(15);
        validCodeView.setTextPadding(0);

        accountHintView = view.findViewById(ResourceIds.account_tip);
        UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
        // With user info, the hint fills the format with the masked account from
        // SecretAccountUtils; without it, the format string is used with no argument.
        String hint = userInfo != null ? getString(StringRes2.account_tip_format, SecretAccountUtils.getSecretAccount(userInfo)) : getString(StringRes2.account_tip_format);
        accountHintView.setText(hint);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            // Back finishes the whole host activity instead of popping this fragment.
            getActivity().finish();
        } else if (id == ResourceIds.confirm_button) {
            hideSoftKeyBoard();
            if (checkPasswordRules()) {
                mPresenter.commitPasswordWithValidCode(validCodeView.getValidCode().toString().trim(),
                        passwordEditText.getText().toString().trim());
            }
        }
    }

    @Override
    public void onLogoutRequired() {
        SendBroadcastActionUtil.sendLoginOutAction(getContext(), 2027);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both conditions are evaluated together, so clearing either field disables confirm again.
        boolean confirmEnabled = isPasswordLengthValid() && isValidCodeFilled();
        setConfirmEnabled(confirmEnabled);
    }

    @Override
    public void requestValidCode() {
        // Called by the valid-code view when a new code is requested; the presenter starts slider
        // verification.
        mPresenter.startSliderVerification();
    }

    @Override
    public void onValidCodeClick() {
        resetValidCodeView();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear in the image valid-code dialog, not in a toast.
        ImageValidCodeHelper.showImageValidCodeDialog(getActivity(), message);
    }

    @Override
    public void onErrorText(String errorText) {

    }

    @Override
    public void onPasswordModified() {
        LogUtil.d("lyw", "EncryptionForgetPasswordFragment activityFinish");
        // Posts the modify event before finishing; no result code is set on this path.
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_MODIFY_ACTION));
        getActivity().finish();
    }

    @Override
    public void resetValidCodeView() {
        validCodeView.refreshValidCode();
    }
}
