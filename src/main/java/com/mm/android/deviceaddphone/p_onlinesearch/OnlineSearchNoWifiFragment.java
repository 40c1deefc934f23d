/*
 * Shows a blocking screen for the online search with a back button and a button to go to settings.
 * The back button closes the whole activity. The settings button asks the presenter whether the
 * permission is granted for the current activity. If it is, this screen is popped and the online
 * search screen is opened in its place; if not, a denial tip is shown as a toast and the user
 * stays here. The layout is inflated directly in onCreateView, and initView binds the title bar
 * and the settings button.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import app.contract.DsPermissionPresenter;
import app.contract.SettingsView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.devicesetup.OnlineSearchNoWifiPresenter;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.res.ColorRes2;
import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

import app.adddetector.FragmentNavigator;

public class OnlineSearchNoWifiFragment<T extends DsPermissionPresenter> extends BaseMvpFragment<T> implements SettingsView, View.OnClickListener {

    public static Fragment newInstance() {
        return new OnlineSearchNoWifiFragment<>();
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
        // Unchecked cast: the presenter is built with this fragment as its SettingsView and must
        // match T.
        this.mPresenter = (T) new OnlineSearchNoWifiPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        ImageView menuBtn = (ImageView)view.findViewById(IdRes2.title_left_image);
        menuBtn.setBackgroundResource(DrawableRes2.title_back_icon);
        menuBtn.setOnClickListener(this);
        TextView titleBtn = (TextView)view.findViewById(IdRes2.title_center_text);
        titleBtn.setText(ResourceIds.online_search_title);
        View settingsView = view.findViewById(IdRes2.go_settings_button);
        settingsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.title_left_image) {
            this.getActivity().finish();
        } else if (id == IdRes2.go_settings_button) {
            // The permission is checked at the moment of the click, so granting it in system
            // settings and returning is enough to move on.
            if (((DsPermissionPresenter) this.mPresenter).isPermissionGranted(this.getActivity())) {
                // This screen is popped first, then online search is shown, so this screen is not
                // left beneath the search screen.
                this.getFragmentManager().popBackStack();
                FragmentNavigator.showOnlineSearch(this.getFragmentManager());
            } else {
                this.showToastInfo(ResourceIds.permission_denied_tip, 0);
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_online_search_no_wifi, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.initImmersionBar(ColorRes2.status_bar_background, true);
    }
}
