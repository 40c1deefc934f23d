/*
 * Shows a fixed tip page between entering the Wi-Fi details and confirming the network. There is
 * no presenter or data: Next opens step 7, back pops the back stack, and help opens the
 * device-type pop-up. The title bar views are found directly on the root view, not inside a
 * title-bar container.
 */
package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.SoftApNavigator;

public class SoftAPStep6GateTipFragment extends BaseMvpFragment implements View.OnClickListener {


    public static Fragment newInstance() {
        return new SoftAPStep6GateTipFragment();
    }
    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View contentView) {
        TextView headView = (TextView) contentView.findViewById(IdRes2.titleBarTitle);

        headView.setText(StringResourceIds.softApTitle);

        ImageView back = (ImageView)contentView.findViewById(IdRes2.titleBarLeft);

        back.setBackgroundResource(DrawableRes2.titleBack);
        back.setOnClickListener(this);
        ImageView help = (ImageView) contentView.findViewById(IdRes2.titleBarRight);
        help.setBackgroundResource(DrawableRes2.titleHelp);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);


        View next = contentView.findViewById(IdRes2.gateTipNext);
        next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.titleBarLeft)  {
            getFragmentManager().popBackStack();
        } else if (viewId == IdRes2.titleBarRight) {
            // Unlike the other steps, help always shows the device-type pop-up, with no check of
            // the ARC add way.
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        } else if (viewId == IdRes2.gateTipNext) {
            SoftApNavigator.showStep7ConfirmNet(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.softApGateTip, container, false);
        return view;
    }
}
