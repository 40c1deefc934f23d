/*
 * Asks for the password of a chosen network and hands it to a WifiConnectPresenter2, acting as its
 * WifiPasswordView. The launch intent goes to the presenter in initData, the confirm button calls
 * saveWifiSetting, and the presenter reads the field back through getPwd. Its callbacks write a
 * tip, open the waiting screen with request 99, or return result 302 with a CurWifiInfo. A 99/308
 * result from the waiting screen is turned into that same 302 result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.WifiPasswordView;
import ability.WifiSettingPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.WifiConnectPresenter2;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class DeviceWifiPwdActivity<T extends WifiSettingPresenter>
        extends BaseMvpActivity<T>
        implements WifiPasswordView, View.OnClickListener, TextWatcher {

    private TextView confirmButton;
    private TextView tipText;
    private ClearPasswordEditText pwdEditText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm is enabled and fully opaque only while the field holds text. Spaces count as
        // text, as getPwd keeps them.
        if (!s.toString().isEmpty()) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.5f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public String getPwd() {
        // Not trimmed: leading or trailing spaces are part of the network password.
        return pwdEditText.getText().toString();
    }

    @Override
    public void setPassword(String result) {
        // Shows the given text in the tip line; the password field is not touched.
        tipText.setText(result);
    }

    @Override
    public void showCurWifi(CurWifiInfo curWifiInfo) {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", curWifiInfo);
        setResult(302, intent);
        finish();
    }

    @Override
    protected void initData() {
        ((WifiSettingPresenter) mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_wifi_pwd);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiConnectPresenter2<>(this, this);
    }

    @Override
    protected void initView() {
        findViewById(ResourceIds.title_left).setOnClickListener(this);
        // Confirm starts disabled at half opacity to match the empty field, using the same values
        // onTextChanged uses for that case.
        confirmButton = (TextView) findViewById(ResourceIds.title_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);
        tipText = (TextView) findViewById(ResourceIds.tip_text);
        pwdEditText = (ClearPasswordEditText) findViewById(ResourceIds.pwd_edit_text);
        pwdEditText.setNeedEye(true);
        pwdEditText.addTextChangedListener(this);
        pwdEditText.setFocusable(true);
        pwdEditText.setFocusableInTouchMode(true);
        // Focus goes to the field when the screen opens, so typing can start at once.
        pwdEditText.requestFocus();
    }

    @Override
    public void showWifiCredentials(String ssid, String sn) {
        Intent intent = new Intent();
        intent.putExtra("targetSSID", ssid);
        intent.putExtra("deviceSN", sn);
        intent.setClass(this, DeviceWifiPwdWaitActivity.class);
        goToActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Success from the waiting screen: the selected network, marked link-enabled with its
        // intensity, is returned as result 302. DeviceWifiConfigListActivity reads it from
        // curWifiInfo under its request 303.
        if (requestCode == 99 && resultCode == 308) {
            CurWifiInfo curWifiInfo = new CurWifiInfo();
            curWifiInfo.setLinkEnable(true);
            curWifiInfo.setSSID(((WifiSettingPresenter) mPresenter).getSelectedWifi().getSSID());
            curWifiInfo.setIntensity(((WifiSettingPresenter) mPresenter).getSelectedWifi().getIntensity());
            showCurWifi(curWifiInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirm delivers clicks only while enabled, which means while the field holds text, so
     * saveWifiSetting is not reached from here with an empty field.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.title_left) {
            // Closes without setting a result, so the caller's 303 branch, which needs result 302,
            // does nothing.
            finish();
        } else if (viewId == ResourceIds.title_confirm) {
            ((WifiSettingPresenter) mPresenter).saveWifiSetting();
        }
    }
}
