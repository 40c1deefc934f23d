/*
 * Shows a static help screen for the Wi-Fi step with the shared title bar. Its back button pops
 * the back stack, and its help icon opens the access pop window. It has no presenter and loads no
 * data, so initPresenter and initData are left empty.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.AccessDevicePopWindowKt;

/**
 * Uses the raw BaseMvpFragment type because no presenter is ever assigned.
 */
public class SmartConfigStep1TipFragment extends BaseMvpFragment implements View.OnClickListener {


    public static Fragment newInstance() {
        return new SmartConfigStep1TipFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_smart_config_step1_tip, container, false);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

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
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            // Pops the back stack, returning to the screen from which this tip was pushed.
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.title_right) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());
        }
    }
}
