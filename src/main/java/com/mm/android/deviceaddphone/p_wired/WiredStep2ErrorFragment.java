/*
 * Shows the wired-add failure screen and switches to ARC-specific title and texts when the
 * session's device type contains one of two ARC model strings. Its buttons pop back, retry through
 * FragmentNavigator.popScanFlag, or pop back and mark a manual retry. That mark is acted on in
 * onDestroy, after the pop has removed this fragment, by finding a WiredStep2SameNetTipFragment
 * still held by the fragment manager and calling its submitConfig.
 */
package com.mm.android.deviceaddphone.p_wired;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.session.DeviceRepository;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

import devicepopup.ArcDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

public class WiredStep2ErrorFragment extends BaseMvpFragment implements View.OnClickListener {

    private TextView mTitle;

    private TextView mLabel;

    private TextView mLabel2;

    private TextView mUrl;

    /**
     * Set only by the manual button and read in onDestroy; while it is false, leaving the screen
     * triggers nothing else.
     */
    private boolean jumpSameNetTip = false;

    public static Fragment newInstance() {
        Fragment fragment = new WiredStep2ErrorFragment();
        return fragment;
    }

    @Override
    protected void initData() {
        // Expects a non-null device type; for other types the layout's default texts stay in
        // place.
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        if (deviceType.contains(DeviceRepository.MODEL_ARC3000H) || deviceType.contains(DeviceRepository.MODEL_ARC3800H)) {
            mTitle.setText(StringResourceIds.arcErrorTitle);
            mLabel.setText(StringResourceIds.arcErrorLabel);
            mLabel2.setText(StringResourceIds.arcErrorLabel2);
            mUrl.setText(StringResourceIds.arcErrorUrl);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        TextView tvTitle = rootView.findViewById(IdRes2.titleText);
        tvTitle.setText(StringResourceIds.wiredAddTitle);

        ImageView ivBack = rootView.findViewById(IdRes2.titleBack);
        ivBack.setOnClickListener(this);
        ivBack.setBackgroundResource(DrawableRes2.titleBackIcon);

        ImageView mMore = rootView.findViewById(IdRes2.titleMore);
        mMore.setVisibility(View.VISIBLE);
        mMore.setOnClickListener(this);
        mMore.setBackgroundResource(DrawableRes2.titleMoreIcon);

        View btnAgain = rootView.findViewById(IdRes2.againButton);
        btnAgain.setOnClickListener(this);

        View btnManual = rootView.findViewById(IdRes2.manualButton);
        btnManual.setOnClickListener(this);

        mTitle = rootView.findViewById(IdRes2.errorTitle);
        mLabel = rootView.findViewById(IdRes2.errorLabel);
        mLabel2 = rootView.findViewById(IdRes2.errorLabel2);
        mUrl = rootView.findViewById(IdRes2.errorUrl);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentWiredStep2Error, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleBack) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.againButton) {
            // Retry leaves the back-stack handling to FragmentNavigator.popScanFlag.
            FragmentNavigator.popScanFlag(getFragmentManager());
        } else if (id == IdRes2.manualButton) {
            // popBackStack only enqueues the pop, so the flag set right after it is still in place
            // when onDestroy reads it.
            getFragmentManager().popBackStack();
            jumpSameNetTip = true;
        }else if (id == IdRes2.titleMore ) {
            ArcDevicePopWindowKt.showArcPopWindow(getActivity());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // getFragmentManager can return null once the fragment is detached, hence the check. Only
        // the first WiredStep2SameNetTipFragment found is told to submit, and if none is found
        // nothing happens.
        if (jumpSameNetTip && getFragmentManager() != null) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof WiredStep2SameNetTipFragment) {
                    ((WiredStep2SameNetTipFragment) fragment).submitConfig();
                    break;
                }
            }
        }
    }
}
