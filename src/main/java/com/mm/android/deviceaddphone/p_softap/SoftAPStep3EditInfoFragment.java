/*
 * Collects the login details for a device being added over soft AP: the SSID text comes from the
 * presenter's account, the password field from its stored password, and the username starts as
 * "admin". The Next button stays disabled until the trimmed password is non-empty. That is checked
 * once in initData and then on every edit through this fragment's own TextWatcher. Tapping Next
 * asks the presenter to continue, and the showArcInfo callback moves on to the step 4 Wi-Fi
 * screen. A password-error event sets a flag that initView reads, so the error text appears when
 * this view is next built.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.event.ActionEvent;
import app.devicesetup2.DeviceInfoPresenter;
import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.mvp.ArcInfoView;
import app.mvp.LoginPresenter;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;
import devicepopup.DeviceTypePopWindowKt;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 请填写设备信息
 */

public class SoftAPStep3EditInfoFragment<T extends LoginPresenter> extends SoftAPBaseFragment<T> implements ArcInfoView, View.OnClickListener, TextWatcher {
    /**
     * Shows the presenter's account; its trimmed text is what getArcName returns.
     */
    private TextView ssidView;
    /**
     * Holds the username; getArcAddress returns its trimmed text.
     */
    private DmssClearPasswordEditText usernameInput;
    /**
     * Holds the password; its trimmed text is getArcId and decides whether Next is enabled.
     */
    private DmssClearPasswordEditText passwordInput;
    private View nextButton;
    private TextView errorText;
    /**
     * Set by the password-error event and cleared on each Next tap. Only initView reads it, so it
     * sets errorText visibility when the view is built, not while the view is on screen.
     */
    private boolean passwordError = false;

    public static Fragment newInstance() {
        return new SoftAPStep3EditInfoFragment<>();
    }

    /**
     * @brief 下一页
     */
    @Override
    public void showArcInfo() {
        // ArcInfoView callback that only pushes the step 4 Wi-Fi screen and changes no state here.
        SoftApNavigator.showStep4WifiConfig(this);
    }

    @Override
    protected void initData() {
        // Registered before setText, so the prefilled password already passes through
        // afterTextChanged. It reads fields set in initView, so this method must run after it.
        passwordInput.addTextChangedListener(this);
        ssidView.setText(mPresenter.getAccount());
        passwordInput.setText(mPresenter.getPwd());

        // Sets the button again from getArcId, the trimmed password. For example, a stored
        // password of three spaces trims to empty, so Next starts disabled at half alpha.
        if (TextUtils.isEmpty(getArcId())) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so it can call showArcInfo and the
        // getters; the cast to T is unchecked.
        mPresenter = (T) new DeviceInfoPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        // The title text and back button are found inside the title bar, while img_right is looked
        // up on the whole view.
        View titleBarLayout = view.findViewById(IdRes2.title);

        TextView titleName;
        titleName = (TextView) titleBarLayout.findViewById(IdRes2.tv_title_name);
        titleName.setText(StringResourceIds.add_device_title);
        ImageView imgLeft = titleBarLayout.findViewById(IdRes2.img_left);
        imgLeft.setBackgroundResource(DrawableRes2.ui2_topbar_return);
        imgLeft.setOnClickListener(this);
        ImageView imgRight = (ImageView) view.findViewById(IdRes2.img_right);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(this);
        imgRight.setBackgroundResource(DrawableRes2.ui2_topbar_add);

        ssidView = view.findViewById(IdRes2.ssid);
        usernameInput = view.findViewById(IdRes2.username_input);
        usernameInput.setNeedEye(false);
        passwordInput = view.findViewById(IdRes2.password_input);
        passwordInput.setNeedEye(true);

        usernameInput.setText("admin");
        ImageView arcMore = view.findViewById(IdRes2.arc_more_img);
        arcMore.setOnClickListener(this);
        nextButton = view.findViewById(IdRes2.btn_next);
        nextButton.setOnClickListener(this);
        // Puts the cursor after the prefilled name: "admin" trims to length 5, so the cursor sits
        // at index 5 before the field takes focus.
        usernameInput.setSelection(usernameInput.getText().toString().trim().length());
        usernameInput.requestFocus();
        errorText = view.findViewById(IdRes2.error_text);
        // passwordError is only set by the password-error event, so the error shows when the view
        // is rebuilt after that event and stays hidden on a first visit.
        if (passwordError) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public String getArcId() {
        // The password, trimmed of surrounding spaces, is returned as the ArcId.
        return passwordInput.getText().toString().trim();
    }

    @Override
    public String getArcName() {
        return ssidView.getText().toString().trim();
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils reports as a fast double click are dropped, so a dialog or
        // presenter.next is not started twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();

        if (id == IdRes2.img_left) {
            // Add way 104 gets an exit prompt whose confirm finishes the whole activity. Any other
            // add way gets a prompt whose confirm pops back to the scan flag in the fragment back
            // stack. Cancel does nothing in both.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.exit_add_device_tip)
                        .setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                            }
                        }).show();
            } else {
                new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.back_to_scan_tip)
                        .setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                FragmentNavigator.popScanFlag(getFragmentManager());
                            }
                        })
                        .setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                            }
                        }).show();
            }
        } else if (id == IdRes2.btn_next) {
            // Cleared before next so a stale error is not shown when this view is rebuilt, unless
            // a new password-error event arrives.
            passwordError = false;
            mPresenter.next();
        } else if (id == IdRes2.img_right) { // 右上角更多
            // The "net" add way, with an attached activity, gets the OPTION29 pop-up; every other
            // case gets the device-type pop-up.
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net") && getActivity() != null) {
                PopWindowFactory popWindow = new PopWindowFactory();
                popWindow.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.softap_step3_edit_info_fragment, container, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This compares the trimmed text, so a whitespace-only password keeps the button disabled,
        // as in initData.
        if (!"".equals(s.toString().trim())) {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Only writes a debug log before the base class tears down the view.
            LogHelper.d("blue", "SoftAPStep3EditInfoFragment clearnetwork", null);
        }
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseEvent event) {
        // A FINISH_AND_TO_SCAN action event, matched case-insensitively, closes the activity if
        // one is attached. The password-error code only sets the flag, which initView reads later.
        if (event instanceof ActionEvent && ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (event.getCode().equals("message_add_device_password_error")) {
            passwordError = true;
        }
    }

    @Override
    public String getArcAddress() {
        // The username field's trimmed text is returned as the ArcAddress.
        return usernameInput.getText().toString().trim();
    }
}
