/*
 * Shows a connecting state while the gateway joins the chosen Wi-Fi network, and a failure panel
 * offering reconnect or reselect. Credentials arrive in the arguments, and onResume asks
 * WifiPresenter to connect while an animation and a CircleCountDownView run. The TimerView
 * callbacks decide the outcome: startTimer moves on to area selection, and stopTimer shows the
 * failure panel. The failure panel also appears when the countdown ends on its own. Back and the
 * DETECTOR_STEP5_SUCCESS_BACK event both close the page through closeConnectPage, which also
 * clears the presenter.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.WifiPresenter;
import app.mvp.TimerView;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event.ActionEvent;

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.devicesetup2.WifiConnectPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.AddDeviceFlowNav;

/**
 * The type parameter is unchecked: newInstance uses the raw type and initPresenter casts a
 * WifiConnectPresenter to T.
 */
public class GateWayWifiConnectFragment<T extends WifiPresenter> extends BaseMvpFragment<T>
        implements TimerView, View.OnClickListener, CircleCountDownView.CountDownListener {

    private View rootView;
    private RelativeLayout resultLayout;
    private RelativeLayout countDownLayout;
    private CircleCountDownView countDownView;

    private ImageView loadingImage;
    private AnimationDrawable animationDrawable;

    private WifiInfo wifiInfo;
    private String wifiPassword;

    public static Fragment newInstance(WifiInfo wifiInfo, String wifiPassword) {
        Fragment fragment = new GateWayWifiConnectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wifiInfo", wifiInfo);
        bundle.putSerializable("wifiPassword", wifiPassword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs loadingImage and countDownView, so it must run after initView, as onCreateView
     * ensures. Stopping the animation before start makes it replay from its first frame even if it
     * was already running.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            wifiInfo = (WifiInfo) getArguments().get("wifiInfo");
            wifiPassword = (String) getArguments().get("wifiPassword");
            mPresenter.setWifiPassword(wifiInfo.getSSID());
        }
        animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.stop();
        animationDrawable.start();
        countDownView.startCountDown();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiConnectPresenter<>(this, getActivity());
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

        ((TextView) view.findViewById(IdRes2.reconnect)).setOnClickListener(this);
        ((TextView) view.findViewById(IdRes2.reselect_wifi)).setOnClickListener(this);

        resultLayout = view.findViewById(IdRes2.connect_failed_layout);
        countDownLayout = view.findViewById(IdRes2.connecting_layout);

        countDownView = view.findViewById(IdRes2.count_down_view);
        loadingImage = view.findViewById(IdRes2.connecting_anim);
    }

    /**
     * Reconnect resends the stored credentials, restarts the animation and countdown, and swaps
     * the failure panel back for the connecting panel.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if(viewId == IdRes2.title_left){
             closeConnectPage();
        } else if(viewId == IdRes2.title_right_image){
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if(viewId == IdRes2.reconnect){
            ((WifiPresenter) mPresenter).connectWifi(wifiInfo, wifiPassword);
            animationDrawable.stop();
            animationDrawable.start();
            countDownView.startCountDown();
            countDownLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);

        } else if(viewId == IdRes2.reselect_wifi){
            // Reselect goes back to the Wi-Fi list through the navigator; unlike closeConnectPage,
            // it does not stop the countdown or clear the presenter.
            FragmentNavigator.popGatewayWifiList(getFragmentManager());
        }

    }

    /**
     * Same cached-rootView pattern as the other pages. Because initData starts the animation and
     * countdown here, they start on the first creation only.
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
            rootView = inflater.inflate(LayoutIds.fragment_gateway_wifi_connect, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * The DETECTOR_STEP5_SUCCESS_BACK event, compared ignoring case, closes this page the same way
     * the back button does.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if (ActionEvent.DETECTOR_STEP5_SUCCESS_BACK.equalsIgnoreCase(event.getCode())) {
                closeConnectPage();
            }
        }
    }

    /**
     * Connects on every resume, the first one included, and again whenever the page is shown after
     * coming back. Nothing happens if wifiInfo is missing or the password is null or empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(wifiInfo != null && !TextUtils.isEmpty(wifiPassword)) {
            ((WifiPresenter) mPresenter).connectWifi(wifiInfo, wifiPassword);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

    /**
     * Stops the animation and countdown before popping the back stack, then clears the presenter;
     * getFragmentManager must not be null at this point.
     */
    private void closeConnectPage(){
        animationDrawable.stop();
        countDownView.stopCountDown();
        getFragmentManager().popBackStack();
        ((WifiPresenter) mPresenter).clear();
    }

    private void stopCountDown(){
        animationDrawable.stop();
        countDownView.stopCountDown();
    }

    public void onReset() {

    }

    /**
     * When the countdown runs out, the result matches stopTimer: timers stopped, connecting panel
     * hidden, failure panel shown.
     */
    @Override
    public void countDownFinished() {
        animationDrawable.stop();
        countDownView.stopCountDown();
        countDownLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception from opening the area selection step is dropped, so the page stays as it is,
     * with the timers already stopped.
     */
    @Override
    public void startTimer() {
        stopCountDown();
        try {
            AddDeviceFlowNav.showSelectAreaStep(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void stopTimer() {
        stopCountDown();
        countDownLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }
}
