/*
 * Shows a fixed tip screen about editing the SSID. Its title bar has a back icon that pops the
 * fragment back stack and a help icon that opens the device-type pop window. There is no presenter
 * and no data to load, so initData and initPresenter are left empty, and all behaviour comes from
 * the two click handlers set up in initView.
 */
package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

import app.resources2.R;

import devicepopup.DeviceTypePopWindowKt;

/**
 * 编辑SSID提示界面
 */

public class SoftApStep6EditSSIDTipFragment extends SoftAPBaseFragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new SoftApStep6EditSSIDTipFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_edit_tips, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        ImageView leftBtn = view.findViewById(R.id.title_left_img);
        leftBtn.setOnClickListener(this);
        // The back icon uses the tip screen's own drawable instead of the usual back icon.
        leftBtn.setBackgroundResource(R.drawable.edit_tip_back);
        //edit title
        TextView mTitle = view.findViewById(R.id.title_center_text);
        mTitle.setText(R.string.add_device_title);
        ImageView mRightBtn = view.findViewById(R.id.title_right_img);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setOnClickListener(this);
        mRightBtn.setBackgroundResource(R.drawable.titlebar_icon_qa);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; taps on views with any other id are ignored.
        int id = v.getId();
        if (id == R.id.title_left_img) {
            // Back pops only the top back-stack entry and does not close the activity.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_img) {
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        }
    }
}
