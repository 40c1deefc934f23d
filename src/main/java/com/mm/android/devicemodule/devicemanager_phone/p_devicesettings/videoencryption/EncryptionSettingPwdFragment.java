/*
 * Collects a new video-encryption password from one input field, checks it, and passes it to the
 * presenter for saving. onCreateView reads the device id, serial, access token and password type
 * from the fragment arguments. initView wires the field so that every edit re-evaluates the
 * confirm button by length. The confirm button or the keyboard's Done/Go action runs
 * validatePassword and, if it passes, submitPassword, which may swap the password for an
 * SDK-encrypted form before calling saveDeviceInfo. When the presenter reports success through
 * showStatus, the host activity gets RESULT_OK, an event is posted and the activity finishes.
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

import androidx.annotation.Nullable;

import ability.DeviceInfoEditPresenter;
import ability.SimpleStatusView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.PasswordPresenter;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.open.opensdk.LCOpenSDK_Crypter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class EncryptionSettingPwdFragment<T extends DeviceInfoEditPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, SimpleStatusView, TextWatcher {

    private TextView confirmButton;
    private ClearPasswordEditText passwordEditText;
    private int deviceId;
    private String deviceSerial;
    private String accessToken;
    private String passwordType;

    @Override
    public void initPresenter() {
        // Unchecked cast: at runtime mPresenter holds a PasswordPresenter, whatever T is declared
        // as.
        mPresenter = (T) new PasswordPresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        ImageView backBtn = (ImageView) contentView.findViewById(ResourceIds.btn_back);
        backBtn.setBackgroundResource(DrawableRes2.go_back_icon);
        backBtn.setOnClickListener(this);
        TextView headtitleTv = (TextView) contentView.findViewById(ResourceIds.headtitle);
        headtitleTv.setText(StringRes2.device_manager_password);
        confirmButton = (TextView) contentView.findViewById(ResourceIds.text_right);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(StringRes2.user_setting_personalcenter_password_confirm_button);
        // The button starts disabled because afterTextChanged runs only on later edits.
        // confirmButton must already be assigned at this point.
        updateConfirmButton(false);
        confirmButton.setOnClickListener(this);
        passwordEditText = contentView.findViewById(ResourceIds.ed_password_v2);
        passwordEditText.addTextChangedListener(this);
        passwordEditText.setNeedEye(true);
        passwordEditText.requestFocus();
        passwordEditText.setFilterTouchesWhenObscured(true);
        passwordEditText.setCopyAble(true);
        // The pattern is a negated class over letters, digits and ASCII punctuation. It leaves out
        // exactly space, both quote marks, ampersand, colon and semicolon, which are the same
        // ASCII characters validatePassword rejects. LengthFilter caps the input at 32 characters.
        passwordEditText.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        passwordEditText.setOnEditorActionListener(editorActionListener);
        final TextView gotoForgetPW = (TextView) contentView.findViewById(ResourceIds.link_forgetpassword_v2);
    }

    @Override
    protected void initData() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments must be set before the view is created, or this line throws. A missing key
        // yields 0 from getInt and null from getString.
        deviceId = args.getInt("deviceId");
        deviceSerial = args.getString("devSN");
        accessToken = args.getString("COMMON_ACCESSTOKEN");
        passwordType = args.getString("password_type");
        return inflater.inflate(ResourceIds2.fragment_reset_password_v2, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void submitPassword() {
        // psw starts as the RTSP value derived from the trimmed text and the serial. The
        // platform-101 branch overwrites it.
        String psw = StringUtils.getRTSPAuthPassword(getPasswordText(), deviceSerial);
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            // Buffer size rounds the byte count up past the next multiple of 16, scales it by
            // 4/3 and adds 5. For example, 10 bytes give 16*4/3+5 = 26 bytes, and 16
            // bytes give 32*4/3+5 = 47 bytes.
            byte[] mdxPwd = new byte[(16 * (getPasswordText().getBytes().length / 16) + 16) * 4 / 3 + 5];
            int[] mdxLen = {0};
            // encryptDeviceInfo fills mdxPwd and writes the produced byte count into mdxLen[0].
            // getBytes() uses the default charset, and that same byte count sized the buffer.
            LCOpenSDK_Crypter.encryptDeviceInfo(getPasswordText().getBytes(), getPasswordText().getBytes().length, deviceSerial, ProviderManager.getAppProvider().getOpenApiAPPSECRECT(), mdxPwd, mdxLen);
            try {
                // Only the first mdxLen[0] bytes are decoded. If decoding throws, psw keeps the
                // RTSP value set earlier.
                psw = new String(mdxPwd, 0, mdxLen[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The trimmed plain password and the processed psw are both sent, together with the values
        // read from the arguments.
        mPresenter.saveDeviceInfo(deviceId, deviceSerial, getPasswordText(), psw, passwordType, accessToken);
    }

    private boolean isPasswordLengthValid() {
        return isLengthValid(passwordEditText);
    }
    /**
     * This check only governs whether the button is enabled. The threshold is 6 characters, or 8
     * when the app type is 1. It counts the untrimmed text, while validatePassword trims and
     * requires at least 8. So 6 or 7 characters enable the button, but submitting shows the
     * strict-form toast.
     */
    private boolean isLengthValid(ClearPasswordEditText psw) {
        int count = 6;
        if (ProviderManager.getAppProvider().getAppType() == 1) {
            count = 8;
        }

        if (psw.getText().toString().length() >= count) {
            return true;
        }

        return false;
    }

    public void updateConfirmButton(boolean enabled) {
        confirmButton.setEnabled(enabled);
        // A disabled button is drawn at half opacity.
        confirmButton.setAlpha(enabled ? 1f : 0.5f);
    }

    private void attemptSubmit() {
        if (validatePassword()) {
            submitPassword();
        }
    }

    public String getPasswordText() {
        // Trimming means leading and trailing spaces never reach validation or saving, so the
        // space check in validatePassword only catches interior spaces.
        return passwordEditText.getText().toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so the button always reflects the current
        // length.
        updateConfirmButton(isPasswordLengthValid());
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Returning false while the button is disabled leaves the action to default handling
            // instead of consuming it.
            if (!confirmButton.isEnabled()) {
                return false;
            }
            if ((EditorInfo.IME_ACTION_DONE == actionId) || EditorInfo.IME_ACTION_GO == actionId) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Submission happens only when the input method is active; otherwise the action is
                // reported as not handled.
                if (imm.isActive()) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    attemptSubmit();
                    handled = true;
                }
            }
            return handled;
        }
    };

    /**
     * explain: 检测包含汉字或特殊字符
     */
    public boolean containsForbiddenChars(String str) throws PatternSyntaxException {
        // The class covers a CJK ideograph range plus full-width punctuation. find() succeeds on
        // the first match anywhere in the string.
        String forbiddenCharregEx = "[一-龥。；，：“”（）、？《》]";
        Pattern p = Pattern.compile(forbiddenCharregEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * explain: 校验密码，检测全是字母、数字、全是大写字母、全是小写字母、包含空格
     */
    public boolean validatePassword() {
        String originPassword = getPasswordText();
        int strLen = originPassword.length();
        int digitalCount = 0;
        int capitalCount = 0;
        int smallCountCount = 0;
        int otherMethodCount = 0;

        // The Character checks are Unicode-aware, so non-ASCII digits and letters also land in
        // these counters. Anything else counts toward otherMethodCount.
        for (int i = 0; i < strLen; i++) {
            if (Character.isDigit(originPassword.charAt(i))) {
                digitalCount++;
            } else if (Character.isLowerCase(originPassword.charAt(i))) {
                smallCountCount++;
            } else if (Character.isUpperCase(originPassword.charAt(i))) {
                capitalCount++;
            }
        }
        otherMethodCount = strLen - digitalCount - smallCountCount - capitalCount;
        // Forbidden characters are checked first. A password with an interior space therefore gets
        // the escape-form toast even if it is also too short.
        if (originPassword.contains(" ")
                || originPassword.contains("\'")
                || originPassword.contains("\"")
                || originPassword.contains(";")
                || originPassword.contains(":")
                || originPassword.contains("&")
                || containsForbiddenChars(originPassword)
                ) {
            toast(StringRes2.device_add_wifi_config_password_esc_form, 0);
        } else if (originPassword.length() < 8
                || strLen == digitalCount
                || strLen == capitalCount
                || strLen == smallCountCount
                || strLen == otherMethodCount
                ) {
            toast(StringRes2.device_add_wifi_config_password_strict_form, 0);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.btn_back) {
            getActivity().finish();
        } else if (id == ResourceIds.text_right) {
            hideSoftKeyBoard();
            attemptSubmit();
        }
    }

    @Override
    public void showStatus() {
        // RESULT_OK is set on the host activity before finishing, so a caller that used
        // startActivityForResult sees success.
        getActivity().setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_OPEN_ACTION));
        getActivity().finish();
    }
}
