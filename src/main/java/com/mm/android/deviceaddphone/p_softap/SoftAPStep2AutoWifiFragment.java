/*
 * Runs the automatic soft-AP step with a HotspotConnectPresenter and waits for it to report back
 * through the DeviceInfoView2 callbacks. Those callbacks route the flow: showProgress opens the
 * auto-Wi-Fi error screen, hideProgress opens step 3, and showNetInfo opens the init-password
 * screen with the device's net info. A FINISH_AND_TO_SCAN action event closes the host activity.
 * The scan icon opens one of two pop-up menus, depending on the add-device mode stored in
 * DeviceRepository.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.DeviceInfoView2;
import app.mvp.RecordPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.HotspotConnectPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

import devicepopup.DeviceTypePopWindowKt;

public class SoftAPStep2AutoWifiFragment<T extends RecordPresenter> extends BaseMvpFragment<T> implements DeviceInfoView2, View.OnClickListener {
    /**
     * Both views stay null until initView runs; showAddress and setPort check for null so an early
     * presenter callback is ignored instead of throwing.
     */
    private TextView mTvState;
    private TextView mTvTips;


    public static Fragment createInstance() {
        return new SoftAPStep2AutoWifiFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new HotspotConnectPresenter(this, getActivity());
    }


    @Override
    public void showAddress(String address) {
        if (mTvTips != null) {
            mTvTips.setText(address);
        }
    }

    @Override
    public void setPort(int port) {
        if (mTvState != null) {
            mTvState.setVisibility(port);
        }
    }

    @Override
    protected void initView(View rootView) {
        View titleBarView = rootView.findViewById(IdRes2.iv_deviceAddStep2Auto_titlebar);
        TextView tvTitle = (TextView) titleBarView.findViewById(IdRes2.iv_titlebar_title_tv);
        tvTitle.setText(StringResourceIds.softap_step2_title);
        ImageView ivBack = (ImageView) titleBarView.findViewById(IdRes2.iv_titlebar_back_iv);
        ivBack.setBackgroundResource(DrawableRes2.title_back);
        ivBack.setOnClickListener(this);
        ImageView ivScan = (ImageView) rootView.findViewById(IdRes2.iv_titlebar_scan);
        ivScan.setVisibility(View.VISIBLE);
        ivScan.setOnClickListener(this);
        ivScan.setBackgroundResource(DrawableRes2.title_scan);
        // The tips text is bound to the tv_username view and the state text to waiting_title.
        mTvTips = rootView.findViewById(IdRes2.tv_username);
        mTvState = rootView.findViewById(IdRes2.waiting_title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_softap_step2_auto_wifi, container, false);
    }

    @Override
    protected void initData() {
        // The presenter is started before its records are loaded; this sequence runs each time
        // initData is called.
        mPresenter.start();
        mPresenter.onDestroy4(getActivity());
        mPresenter.loadRecords();
    }

    @Override
    public void showProgress() {
        // showProgress is the presenter's route to the auto-Wi-Fi error screen rather than a
        // progress indicator.
        SoftApNavigator.showStep2AutoWifiError(this);
    }

    @Override
    public void hideProgress() {
        // The presenter's hideProgress callback (device needs no init) moves the flow on to step 3.
        SoftApNavigator.showStep3EditInfo(this);
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX2 netInfo) {
        // showNetInfo is reached when the presenter finds device net info; it opens the
        // init-password screen with that info.
        LogHelper.d("blue", "goInitStep1Fragment", null);
        FragmentNavigator.showInitPwd(this, netInfo);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Base event handling runs first; only an ActionEvent is checked further here.
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // The code is compared ignoring case. The activity is finished only while the fragment
            // is still attached, since getActivity() is null after detach.
            if (ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.iv_titlebar_back_iv) {
            // Back here pops one back-stack entry, unlike the error screens, which return to step
            // 1.
            getFragmentManager().popBackStack();

        } else if (viewId == IdRes2.iv_titlebar_scan) {
            // TextUtils.equals treats null safely, so a null add way also takes the generic
            // pop-up. Only the add way "net" with an attached activity gets the OPTION29 menu; for
            // example "net" gives OPTION29 and "ble" gives the device-type pop-up.
            if (!TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net") || getActivity() == null) {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            } else {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            }
        }
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The presenter is notified before super.onDestroy tears the fragment down.
        mPresenter.onCreate(getActivity());
        super.onDestroy();
    }

    @Override
    public boolean isConnected() {
        // Returns true only while the fragment is added, not hidden, and its view is attached and
        // shown, so a replaced or hidden screen reports false.
        if (isVisible()) {
            return true;
        } else {
            return false;
        }
    }
}
