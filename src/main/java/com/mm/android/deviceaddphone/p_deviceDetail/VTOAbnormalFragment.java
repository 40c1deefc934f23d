/*
 * Screen that shows step-by-step help text for a device whose setup went wrong, with a back button
 * and a help link in the title area. initData starts the presenter, and showHint, the HintView
 * callback, rewrites the four step texts and the help text when the device type contains the
 * alarm-host marker. The help link uses the presenter's own device type to decide whether to
 * return to the scan screen or just go back one step.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import app.contract.DevicePresenter;
import app.contract.HintView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.deviceadd.DeviceAddManager;
import app.devicesetup.DeviceTypePresenter2;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

import app.adddetector.FragmentNavigator;

public class VTOAbnormalFragment<T extends DevicePresenter> extends BaseMvpFragment<T> implements HintView, View.OnClickListener {

    private TextView step1Text;
    private TextView step2Text;
    private TextView step3Text;
    private TextView step4Text;
    private TextView helpText;


    public static Fragment newInstance() {
        Fragment fragment = new VTOAbnormalFragment();
        return fragment;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {
        // Unlike the other setup screens, this presenter is given only the fragment as its view
        // and no activity.
        mPresenter = (T) new DeviceTypePresenter2<>(this);
    }

    @Override
    protected void initData() {
        // showHint writes to the text fields found in initView, so it must not be called before
        // initView has run.
        mPresenter.start();
    }

    @Override
    protected void initView(View view) {
        ImageView back = (ImageView) view.findViewById(IdRes2.titleLeft);
        back.setBackgroundResource(DrawableRes2.vtoTitleBack);
        back.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(IdRes2.titleCenter);
        title.setText(ResourceIds.addDeviceTitle);
        step1Text = (TextView) view.findViewById(IdRes2.vtoStep1);
        step2Text = (TextView) view.findViewById(IdRes2.vtoStep2);
        step3Text = (TextView) view.findViewById(IdRes2.vtoStep3);
        step4Text = (TextView) view.findViewById(IdRes2.vtoStep4);
        helpText = (TextView) view.findViewById(IdRes2.vtoHelp);
        helpText.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragmentVtoAbnormal, container, false);
        return view;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.titleLeft) {
            // Back pops a single entry from the fragment back stack, returning to whichever screen
            // pushed this one.
            getFragmentManager().popBackStack();

        } else if (i == IdRes2.vtoHelp) {
            // The decision reads the presenter's device type, not the argument given to showHint.
            // A type containing alarmHostType returns all the way to the scan screen through
            // FragmentNavigator, and any other type pops one entry, the same as the back button.
            if (mPresenter.getDeviceType().contains(DeviceAddManager.alarmHostType)) {
                FragmentNavigator.popScanFragment(getFragmentManager());
            } else {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * 显示提示
     */
    @Override
    public void showHint(String deviceType) {
        // Matching is by substring, so any device type string that contains the alarm-host marker
        // selects the alarm-host texts. For every other type the method does nothing, and the
        // layout's default texts stay on screen.
        if (deviceType.contains(DeviceAddManager.alarmHostType)) {
            step1Text.setText(ResourceIds.alarmHostStep1);
            step2Text.setText(ResourceIds.alarmHostStep2);
            step3Text.setText(ResourceIds.alarmHostStep3);
            step4Text.setText(ResourceIds.alarmHostStep4);
            helpText.setText(ResourceIds.alarmHostHelp);
        }
    }
}
