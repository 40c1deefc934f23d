/*
 * Screen in the smart-config flow, backed by a WifiStatePresenter, that offers the system Wi-Fi
 * settings, an access pop-up and back navigation. initData calls the presenter's onDestroy2 when
 * the view is set up. onDestroyView calls its onCreate before the view is torn down, so the two
 * calls bracket this fragment's view lifetime. When the presenter calls refreshView, the fragment
 * moves on to smart-config step 1.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.mvp.ResourcePresenter;
import app.mvp.RefreshView;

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

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.devicesetup2.WifiStatePresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.AccessDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

public class SmartConfigStep0ErrorFragment<T extends ResourcePresenter> extends BaseMvpFragment<T> implements RefreshView, View.OnClickListener {

    public static Fragment newInstance() {
        return new SmartConfigStep0ErrorFragment();
    }

    @Override
    public void refreshView() {
        // Moves forward to step 1 on every refresh request, with no check of state here.
        FragmentNavigator.showSmartConfigStep1(this);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        mPresenter.onDestroy2(getActivity());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiStatePresenter(this, getActivity());
    }

    @Override
    protected void initView(View contentView) {
        ImageView iv_back = (ImageView) contentView.findViewById(IdRes2.titleLeft);
        iv_back.setBackgroundResource(DrawableRes2.smartConfigErrorBack);
        iv_back.setOnClickListener(this);
        ImageView iv_wifi_status = (ImageView) contentView.findViewById(IdRes2.titleRight);
        iv_wifi_status.setBackgroundResource(DrawableRes2.titleRightIcon);
        // Made visible here and wired to onClick, where it opens the access pop-up.
        iv_wifi_status.setVisibility(View.VISIBLE);
        iv_wifi_status.setOnClickListener(this);
        TextView title = (TextView) contentView.findViewById(IdRes2.titleCenter);
        title.setText(StringResourceIds.smartConfigStep0ErrorTitle);
        contentView.findViewById(IdRes2.wifiSettingsButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleLeft) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.titleRight) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());
        } else if (id == IdRes2.wifiSettingsButton) {
            // Opens the system Wi-Fi settings screen. Request code 99 is passed, but this class
            // defines no result handler.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            goToActivityForResult(intent, 99);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.smartConfigStep0ErrorLayout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while getActivity is still available, as the
        // counterpart of the onDestroy2 call in initData.
        mPresenter.onCreate(getActivity());
        super.onDestroyView();
    }
}
