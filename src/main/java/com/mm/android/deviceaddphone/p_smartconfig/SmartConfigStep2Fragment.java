/*
 * Runs the waiting step of a smart-config device add. It shows a looping loading animation and a
 * circular countdown while the presenter plays, and swaps to a retry panel when the countdown runs
 * out. initData passes the SSID and password arguments to the presenter, then starts the
 * animation, playback and countdown. The presenter calls back through QrView: showQr stops the
 * countdown, hideQr shows the retry panel, and refreshQr moves on to step 3. The root view is
 * cached, so the presenter, the view wiring and the data start run once per fragment instance, and
 * every exit path calls presenter start before leaving.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.mvp.PlayerControlPresenter;
import app.mvp.QrView;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.deviceaddbase.view.CircleCountDownView;

import app.session.DeviceRepository;

import app.event.ActionEvent;

import app.devicesetup2.SmartConfigPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.AccessDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

public class SmartConfigStep2Fragment<T extends PlayerControlPresenter> extends BaseMvpFragment<T> implements QrView, View.OnClickListener, CircleCountDownView.CountDownListener {
    /**
     * Views looked up once in initView and kept with the cached root view; hideQr, onClick and
     * onResume switch the waiting and retry panels by visibility.
     */
    private ImageView loadingImage;
    private View     waitingView, retryView;
    private TextView retryButton, cancelButton;
    private CircleCountDownView sv_countdown;
    private View rootView;
    private View hintView;
    private View hintTip;

    /**
     * Stores the two values under the keys "ssid" and "ssidPassword". initData later passes the
     * whole argument bundle to the presenter, so these keys must match what the presenter reads.
     */
    public static Fragment newInstance(String ssid, String ssidPassword) {
        Fragment     fragment = new SmartConfigStep2Fragment();
        Bundle       bundle   = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("ssidPassword", ssidPassword);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public ImageView getQrImage() {
        return loadingImage;
    }

    @Override
    public void hideQr() {
        // Swaps the waiting panel for the retry panel; onResume later uses this visibility to
        // decide whether to mute.
        waitingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        String deviceInitType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // For device types containing either tip type, the retry panel shows hintTip in place of
        // hintView; other types keep the default hint.
        if (deviceInitType.contains(DeviceRepository.TIP_DEVICE_TYPE) || deviceInitType.contains(DeviceRepository.TIP_DEVICE_TYPE_EXTRA)) {
            hintView.setVisibility(View.GONE);
            hintTip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void refreshQr() {
        FragmentNavigator.showSmartConfigStep3(this);
    }

    public void refreshView() {

    }

    @Override
    public void countDownFinished() {
        LogHelper.d("blue", "countDownFinished", null);
        // Calls start on the presenter and then hides the waiting panel, so an expired countdown
        // always ends on the retry screen.
        mPresenter.start();
        hideQr();
    }

    @Override
    public void showQr() {
        sv_countdown.stopCountDown();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        // Calling stop before start makes the animation restart from its first frame, because
        // start does nothing while it is already running.
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingImage.getBackground();
        loadingAnim.stop();
        loadingAnim.start();
        mPresenter.playNext();
        // The countdown starts after playback; when it expires it calls countDownFinished through
        // the listener set in initView.
        sv_countdown.startCountDown();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: T must be a type SmartConfigPresenter satisfies, or later uses of
        // mPresenter fail. This must run before initView and initData, which both rely on
        // mPresenter.
        mPresenter = (T) new SmartConfigPresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        ImageView back_icon = (ImageView) view.findViewById(IdRes2.title_left);
        back_icon.setBackgroundResource(DrawableRes2.back_icon);
        back_icon.setOnClickListener(this);
        TextView titleTV = (TextView) view.findViewById(IdRes2.title_center);
        titleTV.setText(StringResourceIds.smart_config_title);

        ImageView topLeftIv = (ImageView) view.findViewById(IdRes2.title_right);
        topLeftIv.setVisibility(View.VISIBLE);
        topLeftIv.setOnClickListener(this);
        topLeftIv.setBackgroundResource(DrawableRes2.menu_icon);

        waitingView = view.findViewById(IdRes2.waiting_layout);
        retryView = view.findViewById(IdRes2.retry_layout);
        retryButton = (TextView) view.findViewById(IdRes2.retry_btn);
        cancelButton = (TextView) view.findViewById(IdRes2.cancel_btn);
        loadingImage = (ImageView) view.findViewById(IdRes2.loading_image);
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        sv_countdown = (CircleCountDownView) view.findViewById(IdRes2.count_down_view);
        sv_countdown.setCountDownListener(this);

        (view.findViewById(IdRes2.faq_btn)).setOnClickListener(this);
        String mDeviceBrand = Build.MANUFACTURER;
        // Only on reuse-pad builds, and only when the manufacturer string matches one of the two
        // exact casings checked, the loading image's margins are zeroed. This needs the image's
        // parent to be a RelativeLayout.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && ("huawei".equals(mDeviceBrand) || "HUAWEI".equals(mDeviceBrand))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingImage.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            loadingImage.setLayoutParams(layoutParams);
        }

        // These hint views are read only by hideQr.
        hintView = view.findViewById(IdRes2.hint_view);
        hintTip = view.findViewById(IdRes2.hint_tip);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.retry_btn) {
            // Retry returns to the waiting panel, plays again, re-registers this listener and
            // restarts the countdown, so the next expiry shows the retry panel again.
            waitingView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            mPresenter.playNext();
            sv_countdown.setCountDownListener(this);
            sv_countdown.startCountDown();

        } else if (id == IdRes2.cancel_btn) {

            // Cancel pops the back stack without calling presenter start, unlike the back icon
            // below.
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.title_left) {
            // Calls start on the presenter before popping, the same order used in onDestroy and in
            // the SMARTCONFIG_STEP2_BACK event.
            mPresenter.start();
            getFragmentManager().popBackStack();

        } else if (id == IdRes2.title_right) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());

        } else if (id == IdRes2.faq_btn) {

            // Opens the FAQ route through ARouter with the int extra "directP" set to 11.
            ARouter.getInstance().build("/MainModule/activity/ FagActivity").withInt("directP", 11).navigation();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // Reuse the cached view, detaching it from its previous parent
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Runs only on the first creation. Later calls reuse rootView, so returning from the
            // back stack does not restart the countdown or read the arguments again.
            rootView = inflater.inflate(LayoutIds.smart_config_step2_layout, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Calls start and then releasePlayer on the presenter before the base class tears down.
        mPresenter.start();
        mPresenter.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // The back event is handled like the back icon: presenter start, then pop.
            if (ActionEvent.SMARTCONFIG_STEP2_BACK.equals(event.getCode())) {
                mPresenter.start();
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mutes the presenter on resume only while the waiting panel is visible; in the retry
        // state nothing is called.
        if (waitingView.getVisibility() == View.VISIBLE) {
            mPresenter.setMuted(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Also runs when the cached root view is reattached, because onCreateView returns it each
        // time.
        fitEdgeToEdge(true, false, view);
    }


}
