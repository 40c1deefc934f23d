/*
 * Asks for the password of the network picked on the list page and passes both on to the connect
 * page. The network comes in the arguments, and its SSID is shown in a disabled field. The connect
 * page receives the WifiInfo object itself, not the field's text. The next button refuses an empty
 * password with a toast, and the title's more icon opens an option popup.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.BlankView3;
import com.mm.android.care.common.mvp.IBasePresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.widget.ClearPasswordEditText;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.devicesetup2.ContextPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

/**
 * The presenter is a ContextPresenter cast to T, and this page calls no presenter method.
 */
public class GateWayWifiPwdFragment<T extends IBasePresenter> extends BaseMvpFragment<T> implements BlankView3, View.OnClickListener {

    private View rootView;

    private ClearPasswordEditText ssidEditText;
    private ClearPasswordEditText passwordEditText;

    private WifiInfo wifiInfo;

    /**
     * The network is stored under the key wifiInfo, and initData reads it back with the same key.
     */
    public static Fragment newInstance(WifiInfo wifiInfo) {
        Fragment fragment = new GateWayWifiPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wifiInfo", wifiInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    /**
     * Must run after initView because it fills ssidEditText. With no WifiInfo in the arguments,
     * the SSID field stays empty and editable, but its text is never read.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            wifiInfo = (WifiInfo) getArguments().get("wifiInfo");
            if (wifiInfo != null) {
                ssidEditText.setText(wifiInfo.getSSID());
                ssidEditText.setEnabled(false);
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ContextPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        TextView titleView = view.findViewById(IdRes2.title_center);
        titleView.setText(StringResourceIds.gateway_wifi_title);

        ImageView backImageView = view.findViewById(IdRes2.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        ImageView rightImageView = view.findViewById(IdRes2.title_right_image);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(this);
        rightImageView.setBackgroundResource(DrawableRes2.title_more);

        ((TextView) view.findViewById(IdRes2.next)).setOnClickListener(this);

        ssidEditText = view.findViewById(IdRes2.wifi_ssid);

        passwordEditText = view.findViewById(IdRes2.wifi_password);
        // Only the password field gets setNeedEye(true); the SSID field keeps its layout settings.
        passwordEditText.setNeedEye(true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == IdRes2.title_left){
            getFragmentManager().popBackStack();
        } else if(viewId == IdRes2.next){
            // The empty check and the forwarded password both use the untrimmed text, since
            // spaces are valid password characters.
            if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                showToastInfo(StringResourceIds.wifi_password_empty);
                return;
            }
            // wifiInfo is forwarded as read from the arguments, possibly null, together with the
            // password exactly as typed.
            FragmentNavigator.showGatewayWifiConnect(this, wifiInfo, passwordEditText.getText().toString());
        } else if(viewId == IdRes2.title_right_image){
            // The more icon shows the OPTION4 popup, and only while the fragment is attached to an
            // activity.
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        }
    }

    /**
     * Builds the page once and reuses rootView afterwards, so the same field views, and the text
     * typed into them, stay in place for the life of this fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_gateway_wifi_pwd, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
}
