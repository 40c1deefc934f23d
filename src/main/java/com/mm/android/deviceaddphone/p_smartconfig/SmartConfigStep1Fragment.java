/*
 * Collects the Wi-Fi name and password for the device-add flow and passes them to step 2. The
 * Wi-Fi name arrives from the WifiNetworkPresenter through showResultText and is cached in a field
 * for later redraws and navigation. The password field limits input by UTF-8 byte count, and the
 * next button also requires a minimum length. Once next is accepted, the presenter is asked to
 * continue, and hideResult navigates on with both values. When the view is destroyed, the fragment
 * calls the presenter's onCreate and sets the first-config flag back to true, so step 0 can show
 * its tip overlay again.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.mvp.StartPresenter;
import app.mvp.ResultView;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

import app.session.DeviceRepository;

import app.devicesetup2.WifiNetworkPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.io.UnsupportedEncodingException;

import devicepopup.AccessDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

public class SmartConfigStep1Fragment<T extends StartPresenter> extends BaseMvpFragment<T> implements ResultView, View.OnClickListener {

    private TextView nextButton;
    private TextView wifiNameLabel;
    private ImageView passwordEyeIcon;
    private DmssClearPasswordEditText passwordInput;
    /**
     * Starts empty so the label has a value before the presenter reports a name; it also survives
     * view recreation, unlike the label itself.
     */
    private String wifiName = "";
    private View progressView;


    public static Fragment newInstance() {
        return new SmartConfigStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_smart_config_step1, container, false);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiNetworkPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
        // Called in this order on each initData: onDestroy3, then finish, then start.
        mPresenter.onDestroy3(getActivity());
        mPresenter.finish();
        mPresenter.start();
    }

    @Override
    protected void initView(View rootView) {
        ImageView back = (ImageView) rootView.findViewById(IdRes2.title_left);
        back.setBackgroundResource(DrawableRes2.title_back);
        back.setOnClickListener(this);
        ((TextView) rootView.findViewById(IdRes2.title_center)).setText(StringResourceIds.add_device_title);
        ImageView help = (ImageView) rootView.findViewById(IdRes2.title_right);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);
        help.setBackgroundResource(DrawableRes2.title_help);
        wifiNameLabel = (TextView) rootView.findViewById(IdRes2.wifi_name);
        nextButton = (TextView) rootView.findViewById(IdRes2.wifi_next);
        nextButton.setOnClickListener(this);
        passwordEyeIcon = (ImageView) rootView.findViewById(IdRes2.password_eye);
        passwordEyeIcon.setOnClickListener(this);
        // Redraws the cached name, so a recreated view shows the last reported name instead of an
        // empty one.
        showWifiName(wifiName);
        passwordInput = (DmssClearPasswordEditText) rootView.findViewById(IdRes2.wifi_password);
        // 限制密码长度最大为64
        InputFilter passwordFilter = new InputFilter() {
            // Rejects a whole insertion, rather than trimming it, when the UTF-8 bytes of the
            // current text plus the new text exceed 64. For example, 60 bytes plus a 2-byte "é"
            // gives 62 and is accepted, but 63 plus 2 gives 65 and is dropped. The full current
            // text is counted, including any range being replaced.
            public CharSequence filter(CharSequence temp, int start, int end, Spanned spanned, int dstart, int dend) {
                try {
                    int leng = spanned.toString().getBytes("utf-8").length + temp.toString().getBytes("utf-8").length;
                    // 已有内容和新输入内容均按UTF-8字节数计算
                    if (leng > 64) {
                        return "";
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return "";
                }
                return temp;
            }
        };
        passwordInput.setFilters(new InputFilter[]{passwordFilter});
        passwordInput.setNeedEye(true);
        rootView.findViewById(IdRes2.switch_wifi).setOnClickListener(this);
        rootView.findViewById(IdRes2.wifi_tip).setOnClickListener(this);
        progressView = rootView.findViewById(IdRes2.progress_view);
    }

    public void showWifiName(final String name) {
        // The label shows the localized prefix, a colon, then the name.
        wifiNameLabel.setText(getString(StringResourceIds.wifi_name_label) + ": " + name);
    }

    @Override
    public void showResultCode(int result) {
        // The int is passed straight to setVisibility, so the caller must supply a View visibility
        // constant.
        progressView.setVisibility(result);
    }

    @Override
    public void showResultText(final String name) {
        // When detached, the call is ignored entirely, so the cached wifiName is not updated
        // either.
        if (getActivity() != null) {
            wifiName = name;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWifiName(name);
                }
            });

        }
    }

    @Override
    public void hideResult() {
        // The password is read from the field at the moment of navigation.
        FragmentNavigator.showSmartConfigStep2(this, wifiName, passwordInput.getText().toString());
    }

    @Override
    public void onDestroyView() {
        mPresenter.onCreate(getActivity());
        DeviceRepository.getAddDeviceInfo().setFirstConfigNet(true);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            FragmentNavigator.popSmartConfigStep0(getFragmentManager());
        } else if (id == IdRes2.title_right) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());
        } else if (id == IdRes2.wifi_next) {
            // This counts characters, not bytes, so a short password made of multibyte characters
            // is still refused here even though the byte filter allows it.
            if (passwordInput.getText().toString().length() < 8) {
                showToastInfo(StringResourceIds.wifi_password_too_short);
                return;
            }
            mPresenter.next();
        } else if (id == IdRes2.password_eye) {
            // The cursor is captured first because changing the transformation method resets the
            // selection, and it is restored afterwards.
            int cursorPosition = passwordInput.getSelectionStart();
            if (passwordEyeIcon.isSelected()) {
                passwordEyeIcon.setSelected(false);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordEyeIcon.setSelected(true);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            CharSequence text = passwordInput.getText();
            //设置光标位置
            Selection.setSelection((Spannable) text, cursorPosition);
        } else if (id == IdRes2.switch_wifi) {
            // Opens the system Wi-Fi settings with request code 99.
            goToActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 99);
        } else if (id == IdRes2.wifi_tip) {
            FragmentNavigator.showSmartConfigStep1Tip(this);
        }
    }
}
