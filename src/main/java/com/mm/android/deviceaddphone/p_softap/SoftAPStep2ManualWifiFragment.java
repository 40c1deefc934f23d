/*
 * Runs the manual soft-AP step with a SoftApPresenter, showing an IP and a MAC it reports and
 * offering the system Wi-Fi settings. initData calls goNextStep before start. The presenter
 * callbacks then route the flow: showNetChecking opens the manual error screen, hideNetChecking
 * opens step 3, and showNetInfo opens the init-password screen. A return from Wi-Fi settings with
 * request code 99 calls next(). When the view is destroyed, the shared add-device info is marked
 * as having done its first network configuration.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.StepPresenter;
import app.mvp.NetInfoView;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;

import app.devicesetup2.SoftApPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.session.DeviceRepository;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

public class SoftAPStep2ManualWifiFragment<T extends StepPresenter> extends BaseMvpFragment<T> implements NetInfoView, View.OnClickListener {
    /**
     * These views are null until initView; showIp, showPort and showMac write to them unguarded,
     * so the presenter must call them only after the views are bound.
     */
    private TextView mTvAddress;
    private TextView mTvState;
    private TextView mTvAp;


    public static Fragment createInstance() {
        return new SoftAPStep2ManualWifiFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SoftApPresenter(this, getActivity());
    }


    @Override
    public void showIp(String ip) {
        mTvAddress.setText(ip);
    }

    @Override
    public void showPort(int port) {
        mTvState.setVisibility(port);
    }

    @Override
    public void showMac(String mac) {
        mTvAp.setText(mac);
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
        TextView tvSetupNetwork = (TextView) rootView.findViewById(IdRes2.softap_step2_manual_tv_wifi_setup);
        tvSetupNetwork.setOnClickListener(this);
        mTvAddress = rootView.findViewById(IdRes2.tv_username);
        // The MAC goes to the tv_password view and the IP to tv_username; the field names follow
        // the data, not the layout ids.
        mTvAp = rootView.findViewById(IdRes2.tv_password);
        mTvState = rootView.findViewById(IdRes2.waiting_title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_softap_step2_manual_wifi, container, false);
    }

    @Override
    protected void initData() {
        // goNextStep is called before start on every initData; swapping them changes what the
        // presenter does first.
        mPresenter.goNextStep();
        mPresenter.start();
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX2 netInfo) {
        FragmentNavigator.showInitPwd(this, netInfo);
    }

    @Override
    public void showNetChecking() {
        // showNetChecking is the presenter's route to the manual error screen, not a loading
        // indicator.
        SoftApNavigator.showStep2ManualWifiError(this);
    }

    @Override
    public void hideNetChecking() {
        SoftApNavigator.showStep3EditInfo(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code matches the 99 passed when opening settings. resultCode and data are not used,
        // so cancelling settings still calls next().
        if (requestCode == 99) {
            LogHelper.d("blue", "wifi setting return", null);
            mPresenter.next();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The view id is read first, but nothing acts on it when a fast double tap is detected.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (viewId == IdRes2.iv_titlebar_back_iv) {
            // Back returns to step 1 rather than popping a single entry.
            SoftApNavigator.popStep1(getFragmentManager());
        } else if (viewId == IdRes2.softap_step2_manual_tv_wifi_setup) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            goToActivityForResult(intent, 99);
        } else if (viewId == IdRes2.iv_titlebar_scan) {
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        }
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }


    @Override
    public void onDestroyView() {
        // This runs on every view teardown, whether the user goes forward, goes back or the view
        // is recreated, and it is set before super.onDestroyView.
        DeviceRepository.getAddDeviceInfo().setFirstConfigNet(true);
        super.onDestroyView();
    }
}
