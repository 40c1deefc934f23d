/*
 * Lets the user type a Wi-Fi name and password by hand during the soft-AP add flow, with the
 * security type chosen on a separate screen. Both edit fields report changes back here, and
 * updateConfirmButton enables the title-bar confirm only while both hold text; confirm calls reset
 * on the presenter. The presenter answers through the ChannelInfoView callbacks: showLoadingDone
 * picks the next soft-AP step, showRetry goes back to the Wi-Fi list and clearFields shows an
 * alert. The security name is shared through DeviceAddManager, so the choice made on the security
 * screen is read from there and shown in mSecurityText.
 */
package com.mm.android.deviceaddphone.p_otherwifi;

import app.contract.ResetPresenter;
import app.contract.ChannelInfoView;

import app.deviceadd.DeviceAddManager;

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

import app.devicesetup.SoftApPresenter;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

import app.res.ColorRes2;
import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

import app.adddetector.FragmentNavigator;
import app.adddetector.SoftApNavigator;

public class OtherWifiFragment<T extends ResetPresenter> extends SoftAPBaseFragment<T> implements ChannelInfoView, View.OnClickListener, TextWatcher {

    private DmssClearPasswordEditText mWifiNameEdit;
    private DmssClearPasswordEditText mPasswordEdit;
    private TextView mConfirmButton;
    private TextView mSecurityText;

    public static Fragment newInstance() {
        return new OtherWifiFragment<>();
    }

    private void updateConfirmButton() {
        // Confirm stays disabled until both the trimmed name and the password are
        // non-empty. For example, a name made only of spaces keeps it disabled.
        if (!TextUtils.isEmpty(this.getUserName()) && !TextUtils.isEmpty(this.getPassword())) {
            this.mConfirmButton.setEnabled(true);
            this.mConfirmButton.setTextColor(this.getResources().getColor(ColorRes2.text_enabled));
        } else {
            this.mConfirmButton.setEnabled(false);
            this.mConfirmButton.setTextColor(this.getResources().getColor(ColorRes2.text_disabled));
        }

    }

    @Override
    public void showLoadingDone() {
        // The gateway-tip step is chosen when the device type contains the arc3000h model value,
        // or when a login password exists and the type equals alarmBoxType; every other case, a
        // null device type included, goes to the network-confirm step. Example: an alarm-box type
        // with an empty login password and no arc3000h match goes to network-confirm.
        if ((TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword()) || DeviceAddManager.getDeviceAddInfo().getDeviceType() == null || !DeviceAddManager.alarmBoxType.equals(DeviceAddManager.getDeviceAddInfo().getDeviceType())) && (DeviceAddManager.getDeviceAddInfo().getDeviceType() == null || !DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.arc3000hModel))) {
            SoftApNavigator.showSoftApStep7ConfirmNet(this);
        } else {
            SoftApNavigator.showSoftApStep6GateTip(this);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either field, so the confirm state always follows the current
        // text.
        this.updateConfirmButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void clearFields() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this.getActivity());
        // The positive-button handler is empty, so the alert only informs the user and triggers no
        // action here.
        builder.setMessage(ResourceIds.other_wifi_alert_message).setPositiveButton(ResourceIds.dialog_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        }).show();
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void showRetry() {
        // A retry sends the user back to the Wi-Fi list step rather than clearing this form.
        SoftApNavigator.showSoftApStep5ShowWifiList(this);
    }

    @Override
    public String getUserName() {
        // The name is trimmed, so leading or trailing spaces are dropped, while getPassword
        // returns the password exactly as typed.
        return this.mWifiNameEdit.getText().toString().trim();
    }

    @Override
    protected void initData() {
        // Needs the fields bound in initView; the initial button state is set before the listeners
        // are attached, because they react only to later edits.
        this.updateConfirmButton();
        this.mWifiNameEdit.addTextChangedListener(this);
        this.mPasswordEdit.addTextChangedListener(this);
        if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSecurityName())) {
            ;
        }

        // Shows whatever security name is currently stored in the shared add info, which
        // WifiSecurityFragment sets on selection.
        this.mSecurityText.setText(DeviceAddManager.getDeviceAddInfo().getSecurityName());
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new SoftApPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        View titleView = rootView.findViewById(IdRes2.other_wifi_title_bar);
        TextView titleText = (TextView)titleView.findViewById(IdRes2.title_center_text);
        titleText.setText(ResourceIds.other_wifi_title);
        ImageView menuBtn = (ImageView)titleView.findViewById(IdRes2.title_left_image);
        menuBtn.setBackgroundResource(DrawableRes2.title_back_icon);
        menuBtn.setOnClickListener(this);
        // The confirm action is the right-hand text of the title bar, made visible here.
        this.mConfirmButton = (TextView)titleView.findViewById(IdRes2.title_right_text);
        this.mConfirmButton.setText(ResourceIds.title_confirm);
        this.mConfirmButton.setVisibility(View.VISIBLE);
        this.mConfirmButton.setOnClickListener(this);
        this.mWifiNameEdit = (DmssClearPasswordEditText)rootView.findViewById(IdRes2.wifi_name_edit);
        this.mWifiNameEdit.setNeedEye(false);
        this.mPasswordEdit = (DmssClearPasswordEditText)rootView.findViewById(IdRes2.wifi_password_edit);
        // Only the password field gets the show-password eye; the name field is plain.
        this.mPasswordEdit.setNeedEye(true);
        this.mSecurityText = (TextView)rootView.findViewById(IdRes2.wifi_security_text);
        View securityDisplay = rootView.findViewById(IdRes2.wifi_security_layout);
        securityDisplay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that come too fast after a previous one are ignored, so a double tap cannot reset
        // twice or open the security screen twice.
        if (!UIUtils.isFastDoubleClick()) {
            int id = view.getId();
            if (id == IdRes2.title_left_image) {
                this.getFragmentManager().popBackStack();
            } else if (id == IdRes2.wifi_security_layout) {
                FragmentNavigator.showWifiSecurity(this);
            } else if (id == IdRes2.title_right_text) {
                ((ResetPresenter) this.mPresenter).reset();
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_other_wifi, container, false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public String getPassword() {
        return this.mPasswordEdit.getText().toString();
    }
}
