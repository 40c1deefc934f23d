/*
 * Lets the user enter a Wi-Fi network by hand for the soft AP setup. The network name is read
 * through getAddress and the password through getCity. The next button in the title bar is enabled
 * only while both are non-empty after trimming, and it calls the presenter's startScan. The
 * presenter answers through showLoading, hideLoading and showEmpty, which move to gate tip,
 * network confirmation, an alert, or the Wi-Fi list. The security type label is read from
 * DeviceRepository, where WifiSecurityFragment stores the user's choice.
 */
package com.mm.android.deviceaddphone.p_otherwifi;

import app.mvp.ArcAddressView;
import app.mvp.ScanPresenter;
import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.devicesetup2.SoftApWlanPresenter2;
import app.resources2.ColorRes2;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

public class OtherWifiFragment<T extends ScanPresenter> extends SoftAPBaseFragment<T>
        implements ArcAddressView, View.OnClickListener, TextWatcher {

    private DmssClearPasswordEditText ssidInput;
    private DmssClearPasswordEditText passwordInput;
    private TextView securityNameView;
    private TextView nextButton;

    public static Fragment newInstance() {
        OtherWifiFragment fragment = new OtherWifiFragment();
        return fragment;
    }

    /**
     * Example: SSID "Home " and password "" give "Home" and "", so the button is disabled and
     * shows the disabled colour.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(getAddress()) || TextUtils.isEmpty(getCity())) {
            nextButton.setEnabled(false);
            nextButton.setTextColor(getResources().getColor(ColorRes2.textDisabled));
        } else {
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(ColorRes2.textEnabled));
        }
    }

    @Override
    public void showLoading() {
        // && binds tighter than ||, so gate tip is shown when a login password exists and the type
        // is ALARM_BOX, or when the type contains MODEL_ARC3000H whatever the password. Example:
        // type containing MODEL_ARC3000H with no password goes to gate tip, while ALARM_BOX with
        // no password goes to step 7.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) && DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.ALARM_BOX.equals(DeviceRepository.getAddDeviceInfo().getDeviceType()) || DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARC3000H)) {
            SoftApNavigator.showStep6GateTip(this);
        } else {
            SoftApNavigator.showStep7ConfirmNet(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both inputs share this watcher, so any edit to either one rechecks the next button.
        updateNextButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void hideLoading() {
        // The alert shows a message with a single confirm button.
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringResourceIds.otherWifiAlert)
                .setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void showEmpty() {
        SoftApNavigator.showStep5WifiList(this);
    }

    @Override
    protected void initData() {
        // The button state is set once before the watchers are attached, so it starts correct even
        // if no text is ever typed.
        updateNextButtonState();
        ssidInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSecurityName())) {

        }
        // Shows the security name as currently stored, such as one picked in WifiSecurityFragment.
        securityNameView.setText(DeviceRepository.getAddDeviceInfo().getSecurityName());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SoftApWlanPresenter2(this);
    }

    @Override
    protected void initView(View rootView) {
        View titleBar = rootView.findViewById(IdRes2.otherWifiTitleBar);
        TextView titleTextView = titleBar.findViewById(IdRes2.titleText);
        titleTextView.setText(StringResourceIds.otherWifiTitle);
        ImageView backView = titleBar.findViewById(IdRes2.titleBack);
        backView.setBackgroundResource(DrawableRes2.titleBackIcon);
        backView.setOnClickListener(this);
        // The next button is the title bar's right text; its id is the one matched in onClick to
        // start the scan.
        nextButton = (TextView) titleBar.findViewById(IdRes2.titleRightText);
        nextButton.setText(StringResourceIds.next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);

        ssidInput = rootView.findViewById(IdRes2.ssidEdit);
        // Only the password field gets the show/hide eye toggle.
        ssidInput.setNeedEye(false);
        passwordInput = rootView.findViewById(IdRes2.passwordEdit);
        passwordInput.setNeedEye(true);
        securityNameView = rootView.findViewById(IdRes2.securityName);
        rootView.findViewById(IdRes2.securityLayout).setOnClickListener(this);
    }

    @Override
    public String getAddress() {
        return ssidInput.getText().toString().trim();
    }

    @Override
    public String getCity() {
        return passwordInput.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored, so a double tap cannot
        // start two scans or two navigations.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == IdRes2.titleBack) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.securityLayout) {
            FragmentNavigator.showWifiSecurity(this);
        } else if (id == IdRes2.titleRightText) {
            mPresenter.startScan();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.otherWifiFragment, container, false);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

}
