/*
 * Shows a soft-AP setup screen that displays two text values pushed by a WifiSetupPresenter and
 * lets the user open the system Wi-Fi settings or press next. initView binds the views, then
 * initData resets the presenter. The presenter answers through the DeviceNetView callbacks:
 * showDeviceNetInfo leads to the init-password screen and hideDialog leads to step 3. Both the
 * next button and returning from Wi-Fi settings with request code 99 end in the presenter's
 * next(), so the presenter decides where either path leads.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.DeviceNetView;
import app.mvp.PagingPresenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

import app.devicesetup2.WifiSetupPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

public class SoftAPStep2AutoWifiErrorFragment<T extends PagingPresenter> extends SoftAPBaseFragment<T> implements DeviceNetView, View.OnClickListener {

    /**
     * These three views are bound in initView, so the presenter callbacks that write to them must
     * not arrive before it has run, or the field is still null.
     */
    private TextView tvPwd;
    private TextView tvSerial;
    private TextView mTvNext;

    public static Fragment createInstance() {
        return new SoftAPStep2AutoWifiErrorFragment();
    }

    @Override
    protected void initPresenter() {
        // The cast is unchecked and relies on WifiSetupPresenter being usable as the
        // PagingPresenter bound this fragment is declared with.
        mPresenter = (T) new WifiSetupPresenter(this, getActivity());
    }

    @Override
    public void showUsername(String str) {
        // The username text goes into tvSerial, which initView binds to the tv_username view, so
        // the field name and the layout id differ.
        tvSerial.setText(str);
    }

    @Override
    public void showPassword(String str) {
        tvPwd.setText(str);
    }

    @Override
    public void showSerial(final String str) {
        // getActivity() returns null once the fragment is detached, so the post to the UI thread
        // is skipped in that case instead of throwing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void showDeviceNetInfo(DEVICE_NET_INFO_EX2 deviceInfo) {
        // The presenter hands over the found device's net info, and the navigator opens the
        // init-password screen with it.
        FragmentNavigator.showInitPwd(this, deviceInfo);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        View titleBarView = rootView.findViewById(IdRes2.iv_titlebar);
        TextView tvTitle = (TextView) titleBarView.findViewById(IdRes2.iv_titlebar_title_tv);
        tvTitle.setText(StringResourceIds.softap_step2_title);
        ImageView ivBack = (ImageView) titleBarView.findViewById(IdRes2.iv_titlebar_back_iv);
        ivBack.setBackgroundResource(DrawableRes2.title_back);
        ivBack.setOnClickListener(this);
        ImageView ivScan = (ImageView) rootView.findViewById(IdRes2.iv_titlebar_scan);
        ivScan.setVisibility(View.VISIBLE);
        ivScan.setOnClickListener(this);
        ivScan.setBackgroundResource(DrawableRes2.title_scan);
        TextView tvSetupNetwork = (TextView) rootView.findViewById(IdRes2.softap_step2_manual_tv_wifi_setup);
        // The Wi-Fi setup text is drawn underlined so it reads as a link; tapping it opens the
        // system Wi-Fi settings.
        tvSetupNetwork.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView tvSkip = (TextView) rootView.findViewById(IdRes2.softap_step2_manual_tv_skip);
        tvSetupNetwork.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        tvSerial = rootView.findViewById(IdRes2.tv_username);
        tvPwd = rootView.findViewById(IdRes2.tv_password);
        mTvNext = rootView.findViewById(IdRes2.softap_step2_manual_btn_next);
        mTvNext.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // reset() runs once the views exist, so presenter callbacks that follow can write to them.
        mPresenter.reset();
    }

    @Override
    public void hideDialog() {
        // The presenter's hideDialog callback moves the flow on to step 3, not just closing a
        // dialog.
        SoftApNavigator.showStep3EditInfo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_softap_step2_auto_wifi_error, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 is the same request code onClick uses to open the Wi-Fi settings. The result code is
        // not checked, so leaving settings by the back key also calls next().
        if (requestCode == 99) {
            LogHelper.d("blue", "wifi setting return", null);
            mPresenter.next();

        }
        // super is still called so the base fragment and any child fragments receive the result
        // too.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so next() or a navigation step is not triggered twice by
        // one double tap.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == IdRes2.iv_titlebar_back_iv) {
            // Back from this error screen returns all the way to step 1 rather than popping just
            // one entry.
            SoftApNavigator.popStep1(getFragmentManager());

        } else if (viewId == IdRes2.softap_step2_manual_tv_wifi_setup) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            goToActivityForResult(intent, 99);
        } else if (viewId == IdRes2.softap_step2_manual_tv_skip) {
            // skip has no action on this page
        } else if (viewId == IdRes2.iv_titlebar_scan) {
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        } else if (viewId == IdRes2.softap_step2_manual_btn_next) {
            mPresenter.next();
        }
    }
}
