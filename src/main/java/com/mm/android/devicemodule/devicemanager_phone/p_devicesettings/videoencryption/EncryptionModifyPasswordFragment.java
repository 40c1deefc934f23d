/*
 * Changes the video-encryption password from a new-password field and a repeat field, submitting
 * both through DevicePasswordPresenter. The title bar's right button acts as Save. It starts
 * disabled and is enabled only while both trimmed entries have at least 8 characters. Save, or the
 * keyboard's Go/Done on the repeat field, runs checkPasswordRules and then modifyPassword with
 * both entries. The presenter answers through showResult, which shows a toast or broadcasts a
 * logout for the login-expired text, and through onPasswordModified, which sets RESULT_OK, posts
 * the modify event and finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.app.Activity;
import android.content.Context;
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

import ability.PasswordPresenter;
import ability.StatusView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DevicePasswordPresenter;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class EncryptionModifyPasswordFragment<T extends PasswordPresenter> extends BaseMvpFragment<T> implements StatusView, View.OnClickListener, TextWatcher {
    private ClearPasswordEditText newPasswordEditText;
    private ClearPasswordEditText repeatPasswordEditText;
    private TextView confirmButton;

    /**
     * Does nothing while Save is disabled, returning false so the keyboard action gets its default
     * handling. It is attached only to the repeat field, so Go/Done on the new-password field
     * never submits.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (!confirmButton.isEnabled()) {
                return false;
            }
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard, checking the rules and consuming the event happen only when
                // the input method is active.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    if (checkPasswordRules()) {
                        mPresenter.modifyPassword(newPasswordEditText.getText().toString().trim(),
                                repeatPasswordEditText.getText().toString().trim());
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Both length checks trim first, so leading or trailing spaces don't count toward the
     * 8-character minimum.
     */
    private boolean isRepeatLengthValid() {
        String newPasswordStr = repeatPasswordEditText.getText().toString().trim();
        return (newPasswordStr.length() >= 8);
    }

    private boolean isNewLengthValid() {
        String newPasswordStr = newPasswordEditText.getText().toString().trim();
        return (newPasswordStr.length() >= 8);
    }

    public boolean containsChinese(String str) throws PatternSyntaxException {
        // Matches any CJK ideograph in U+4E00 to U+9FA5 or one of the listed full-width
        // punctuation marks; a single hit makes the password invalid.
        String regex = "[\u4E00-\u9FA5" +
                "。" +           //\u3002
                "；" +          //\uff1b
                "，" +          //\uff0c
                "：" +          //\uff1a
                "“" +          //\u201c
                "”" +          //\u201d
                "（" +          //\uff08
                "）" +          //\uff09
                "、" +          //\u3001
                "？" +          //\uff1f
                "《" +          //\u300a
                "》" +         //\u300b
                "]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public void setConfirmEnabled(boolean isEnable) {
        confirmButton.setEnabled(isEnable);
        confirmButton.setAlpha(isEnable ? 1f : 0.5f);
    }

    @Override
    protected void initData() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds2.fragment_encryption_modify_password, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DevicePasswordPresenter<>(this);
        // The intent is dispatched right after the presenter is created, which is why initData has
        // nothing left to do.
        mPresenter.dispatchIntentData(getActivity().getIntent());
    }

    @Override
    protected void initView(View view) {
        ImageView backView = view.findViewById(ResourceIds.title_left);
        backView.setBackgroundResource(DrawableRes2.title_back);
        backView.setOnClickListener(this);
        TextView titleView = view.findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.modify_password_title);
        confirmButton = view.findViewById(ResourceIds.title_right);
        // Save starts disabled because both fields are empty; afterTextChanged enables it later.
        setConfirmEnabled(false);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(StringRes2.save);
        confirmButton.setOnClickListener(this);

        newPasswordEditText = (ClearPasswordEditText) view.findViewById(ResourceIds.new_password_edit);
        repeatPasswordEditText = (ClearPasswordEditText) view.findViewById(ResourceIds.confirm_password_edit);

        newPasswordEditText.addTextChangedListener(this);
        repeatPasswordEditText.addTextChangedListener(this);

        newPasswordEditText.setNeedEye(true);
        repeatPasswordEditText.setNeedEye(true);
        newPasswordEditText.setFilterTouchesWhenObscured(true);
        repeatPasswordEditText.setFilterTouchesWhenObscured(true);
        newPasswordEditText.setCopyAble(true);
        repeatPasswordEditText.setCopyAble(true);

        // Focus starts in the new-password field; both fields share the same character filter and
        // the 32-character cap.
        newPasswordEditText.requestFocus();
        newPasswordEditText.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        repeatPasswordEditText.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});

        repeatPasswordEditText.setOnEditorActionListener(editorActionListener);

        TextView passwordHint = view.findViewById(ResourceIds.password_tip);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            // Back closes the screen without setting RESULT_OK or sending the modify event.
            getActivity().finish();
        } else if (id == ResourceIds.title_right) {
            hideSoftKeyBoard();
            if (checkPasswordRules()) {
                mPresenter.modifyPassword(newPasswordEditText.getText().toString().trim(),
                        repeatPasswordEditText.getText().toString().trim());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save needs both fields at 8 or more trimmed characters; shortening either one disables
        // it again.
        boolean confirmEnabled = isRepeatLengthValid() && isNewLengthValid();
        setConfirmEnabled(confirmEnabled);
    }

    @Override
    public void showResult(String result) {
        // A null result is ignored. The login-expired text is recognised by comparing it with the
        // localized string, so a presenter message worded differently is shown as a toast instead
        // of a logout.
        if (result == null) {
            return;
        }
        if (getResources().getString(StringRes2.login_expired_tip).equals(result)) {
            SendBroadcastActionUtil.sendLoginOutAction(getContext(), 2027);
        } else {
            toast(result);
        }
    }

    @Override
    public void onPasswordModified() {
        // RESULT_OK is set before finishing so the launching screen can detect success; the event
        // reaches other subscribers.
        getActivity().setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_MODIFY_ACTION));
        getActivity().finish();
    }

    public boolean checkPasswordRules() {
        // The rules are applied to the repeat field's text. Example: "Abcdefg!" has 1 uppercase, 6
        // lowercase and 1 symbol over 8 characters, so it passes; "abcdefgh" is all lowercase and
        // gets the rule tip.
        String strInput = repeatPasswordEditText.getText().toString().trim();   //length 8~32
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

        // Turning apostrophes into spaces lets the contains(" ") test reject both; the length
        // stays the same, so the earlier counts still apply.
        String strInputnew = strInput.replace("\'", " ");// 单引号
        if (strInputnew.contains(" ") || strInputnew.contains("\"") || strInputnew.contains(";") || strInputnew.contains(":") || strInputnew.contains("&")
                || containsChinese(strInputnew)) {
            toast(StringRes2.password_invalid_char_tip, Toast.LENGTH_SHORT);
            return false;
        } else if (strInputnew.length() < 8 || strInputnew.length() == numberNum || strInputnew.length() == smallNum
                || strInputnew.length() == bigLetterNum || strInputnew.length() == symbolNum) {
            toast(StringRes2.password_rule_tip, Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }


}
