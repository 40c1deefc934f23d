/*
 * Shows one step of wired (Ethernet) device setup: a title bar with back and more buttons, plus a
 * next button whose click hands work to a DeviceSearchPresenter3 built with this fragment as its
 * view. The presenter answers through the DeviceInfoLoadView callbacks below, which finish adding,
 * open the device detail or init-password screen, or show the wired error screen. Whenever the
 * view is torn down, the presenter is stopped and the first-config-net flag is set on the shared
 * add-device info.
 */
package com.mm.android.deviceaddphone.p_wired;

import app.mvp.LifecyclePresenter2;
import app.mvp.DeviceInfoLoadView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.session.DeviceRepository;

import app.devicesetup2.DeviceSearchPresenter3;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

import app.event.ActionEvent;

import devicepopup.ArcDevicePopWindowKt;

import app.deviceadd.nav.WiredNavigator;

public class WiredStep2SameNetTipFragment<T extends LifecyclePresenter2> extends BaseMvpFragment<T> implements DeviceInfoLoadView, View.OnClickListener {

    public static Fragment newInstance() {
        return new WiredStep2SameNetTipFragment();
    }

    @Override
    protected void initPresenter() {
        // The presenter is given this fragment as its view, so its results come back through
        // showLoading, showDeviceInfo and onRetry.
        mPresenter = (T) new DeviceSearchPresenter3<>(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(IdRes2.iv_actionbar_title);
        tvTitle.setText(StringResourceIds.device_add_ethernet_configuration);
        //返回
        ImageView ivBack = (ImageView) view.findViewById(IdRes2.iv_actionbar_back);
        ivBack.setOnClickListener(this);
        ivBack.setBackgroundResource(DrawableRes2.selector_actionbar_back_button);
        //更多
        ImageView ivMore = view.findViewById(IdRes2.iv_actionbar_menu);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(this);
        ivMore.setBackgroundResource(DrawableRes2.selector_more_option);

        view.findViewById(IdRes2.btn_next).setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.d_add_fragment_wired_step2setnet_sametip2, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatch on the clicked view's id; a click on any other view does nothing.
        if (id == IdRes2.iv_actionbar_back) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.btn_next) {
            submitConfig();
        } else if (id == IdRes2.iv_actionbar_menu) {
            ArcDevicePopWindowKt.showArcPopWindow(getActivity());
        }
    }

    /**
     * Called from the next button. It only calls release() on the presenter and does no navigation
     * itself.
     */
    public void submitConfig() {
        ((LifecyclePresenter2) mPresenter).release();
    }

    @Override
    public void showLoading() {
        // With add way 104, the presenter is stopped and a CHANGE_TO_ADD_FINISH ActionEvent is
        // posted on the default EventBus, so a subscriber moves the flow on. Any other add way
        // opens the device detail screen directly.
        if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
            ((LifecyclePresenter2) mPresenter).stop();
            EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));

        } else {
            FragmentNavigator.showDeviceDetail(this);
        }
    }

    @Override
    public void showDeviceInfo(DEVICE_NET_INFO_EX2 playBackInfo) {
        // Passes the device net info from the presenter on to the init-password screen.
        FragmentNavigator.showInitPwd(this, playBackInfo);
    }

    @Override
    public void onRetry() {
        WiredNavigator.showWiredStep2Error(this);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        ((LifecyclePresenter2) mPresenter).stop();
        DeviceRepository.getAddDeviceInfo().setFirstConfigNet(true);
        super.onDestroyView();
    }

}
