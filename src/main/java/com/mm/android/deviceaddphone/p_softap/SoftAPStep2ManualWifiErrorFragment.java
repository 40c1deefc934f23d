/*
 * Shows the manual soft-AP error screen, with a MAC and an SSID pushed by a HotspotWifiPresenter
 * and ways to try again. initView binds the views, then initData starts the presenter. The
 * presenter answers through NetInfoEditView: showNetInfo opens the init-password screen and
 * hideNetInfo opens step 3. The next button and a return from the system Wi-Fi settings with
 * request code 99 both call next(), so the presenter decides the outcome.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.WizardPresenter;
import app.mvp.NetInfoEditView;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

import app.devicesetup2.HotspotWifiPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

public class SoftAPStep2ManualWifiErrorFragment<T extends WizardPresenter> extends SoftAPBaseFragment<T> implements NetInfoEditView, View.OnClickListener {

    /**
     * mTvName is bound to tv_username and shows the MAC; mTvWifi is bound to tv_password and shows
     * the SSID. Both are null until initView.
     */
    private TextView mTvName;
    private TextView mTvWifi;

    public static Fragment createInstance() {
        return new SoftAPStep2ManualWifiErrorFragment();
    }

    @Override
    protected void initPresenter() {
        // The cast is unchecked and relies on HotspotWifiPresenter fitting the WizardPresenter
        // bound.
        mPresenter = (T) new HotspotWifiPresenter(this, getActivity());
    }

    @Override
    public void showMac(String mac) {
        mTvName.setText(mac);
    }

    @Override
    public void showSsid(String ssid) {
        mTvWifi.setText(ssid);
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX2 deviceInfo) {
        // The found device's net info is handed to the navigator, which opens the init-password
        // screen.
        FragmentNavigator.showInitPwd(this, deviceInfo);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        View titleBarView = rootView.findViewById(IdRes2.iv_titlebar);
        TextView tvTitle = (TextView) titleBarView.findViewById(IdRes2.iv_titlebar_title_tv);
        tvTitle.setText(StringResourceIds.softap_step2_title);
        ImageView ivBack = (ImageView) titleBarView.findViewById(IdRes2.iv_titlebar_back_iv);
        ivBack.setBackgroundResource(DrawableRes2.title_back);
        ivBack.setOnClickListener(this);
        ImageView ivScan = (ImageView) rootView.findViewById(IdRes2.iv_titlebar_scan);
        ivScan.setVisibility(View.VISIBLE);
        ivScan.setOnClickListener(this);
        ivScan.setBackgroundResource(DrawableRes2.title_scan);
        TextView tvWifiSetup = (TextView) rootView.findViewById(IdRes2.softap_step2_manual_tv_wifi_setup);
        tvWifiSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWifiSetup.setOnClickListener(this);
        mTvName = rootView.findViewById(IdRes2.tv_username);
        mTvWifi = rootView.findViewById(IdRes2.tv_password);
        // No reference to the next button is kept; only its click is needed.
        rootView.findViewById(IdRes2.softap_step2_manual_btn_next).setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // start() is called after initView, so its callbacks can fill mTvName and mTvWifi.
        mPresenter.start();
    }

    @Override
    public void hideNetInfo() {
        // The presenter's hideNetInfo callback is the route to step 3.
        SoftApNavigator.showStep3EditInfo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_softap_step2_manual_wifi_error, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 matches the request code used when opening Wi-Fi settings. The result code is
        // ignored, so any return from settings calls next().
        if (requestCode == 99) {
            LogHelper.d("blue", "wifi setting return", null);
            mPresenter.next();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The fast double-click guard runs before the view id is read, so a second rapid tap does
        // nothing.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == IdRes2.iv_titlebar_back_iv) {
            // Back returns to step 1 rather than to the previous screen.
            SoftApNavigator.popStep1(getFragmentManager());

        } else if (viewId == IdRes2.softap_step2_manual_tv_wifi_setup) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            goToActivityForResult(intent, 99);
        } else if (viewId == IdRes2.softap_step2_manual_btn_next) {
            mPresenter.next();
        } else if (viewId == IdRes2.iv_titlebar_scan) {
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        }
    }
}
