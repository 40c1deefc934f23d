/*
 * Shows a retry screen for online search when the presenter reports that a permission is missing.
 * The retry button asks the presenter again. If the permission is now granted, this screen is
 * popped and online search is shown in its place. Otherwise a short toast is shown. The back
 * button finishes the whole activity, not just this screen.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import app.mvp.EmptyView;
import app.mvp.PermissionPresenter;
import app.deviceadd.nav.FragmentNavigator;
import presenter.OnlineSearchNoWifiPresenter;
import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

/**
 * T must be a PermissionPresenter because onClick calls isPermissionGranted on mPresenter.
 */
public class OnlineSearchNoWifiFragment<T extends PermissionPresenter> extends BaseMvpFragment<T>
        implements EmptyView, View.OnClickListener {

    public static Fragment newInstance() {
        OnlineSearchNoWifiFragment fragment = new OnlineSearchNoWifiFragment();
        return fragment;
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
        // The concrete presenter is cast to T, so callers must use a T that
        // OnlineSearchNoWifiPresenter satisfies.
        mPresenter = (T) new OnlineSearchNoWifiPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        ImageView backView = rootView.findViewById(IdRes2.titleBack);
        backView.setBackgroundResource(DrawableRes2.titleBackIcon);
        backView.setOnClickListener(this);
        TextView titleTextView = rootView.findViewById(IdRes2.titleText);
        titleTextView.setText(StringResourceIds.onlineSearchTitle);

        rootView.findViewById(IdRes2.retryButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleBack) {
            getActivity().finish();
        } else if (id == IdRes2.retryButton) {
            // The check is repeated on every tap, so granting the permission outside the app and
            // tapping retry is enough.
            if (mPresenter.isPermissionGranted(getActivity())) {
                // This screen is popped before online search is shown, so back from online search
                // does not return here.
                getFragmentManager().popBackStack();
                FragmentNavigator.showOnlineSearch(getFragmentManager());
            } else {
                showToastInfo(StringResourceIds.noWifiToast, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.onlineSearchNoWifiFragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar(ColorRes2.statusBar, true);
    }

}
