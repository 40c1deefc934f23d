/*
 * Runs the wait-for-pairing screen of the detector add flow: when its view is first built it
 * creates an AlarmPartPresenter and starts presenter polling and a 60-second on-screen countdown.
 * Three AlarmView callbacks stop polling and leave, to the success page with the found part, to a
 * failure page, or back to step 1; refreshAlarm only halts the countdown. The back arrow, the
 * light button and a back event end pairing with code 1, while the countdown running out ends it
 * with code 2. The inflated view is kept and reused across view re-creation, restarting only the
 * countdown.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.AlarmView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.devicesetup2.AlarmPartPresenter;

import kotlin.Unit;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;

import app.session.DeviceRepository;

import app.event.ActionEvent;

/**
 * 配对等待页
 */
public class AddDetectorStep4PairingFragment extends BaseMvpFragment<AlarmPartPresenter<AddDetectorStep4PairingFragment>> implements AlarmView, View.OnClickListener {
    /**
     * Inflated once and kept for the fragment's lifetime so onCreateView can hand the same view
     * back instead of inflating again.
     */
    private View rootView;
    private LottieAnimationView ivAnimation;
    private TextView tvCountDown;
    /**
     * Built in initView, which must run before startCountDown, refreshAlarm or onDestroyView touch
     * it.
     */
    private CountDownTimer mCd;
    //设备加入超时时间
    private final int JOIN_TIMEOUT = 60;

    public AddDetectorStep4PairingFragment() {
        // Required empty public constructor
    }

    public static AddDetectorStep4PairingFragment newInstance() {
        return new AddDetectorStep4PairingFragment();
    }

    @SuppressLint("SetTextI18n")
    private void showCountdown(int time) {
        // Receives whole seconds from onTick, e.g. 42 shows "42s".
        tvCountDown.setText(time + "s");
    }

    private void startCountDown() {
        // Android's CountDownTimer.start begins again from the full 60 s on every call, so a
        // re-created view resets the display rather than resuming it.
        mCd.start();
    }

    private void countDownFinished() {
        LogHelper.d("blue", "countDownFinished", null);
        // Code 2 marks a timeout, apart from the user-initiated exits, which pass 1.
        mPresenter.finishPairing(2);
    }

    @Override
    public void showAlarmPart(AlarmPartEntity alarmPartEntity) {
        // Polling is stopped before navigating away so the presenter stops its work for a screen
        // that is leaving.
        mPresenter.stopPolling();
        AddDeviceFlowNav.showPairSuccess(this, alarmPartEntity);
    }

    @Override
    public void hideAlarm() {
        mPresenter.stopPolling();
        // Only a multi-channel device whose add way is exactly "net" goes to the network-failed
        // page; every other case, including a null add way, shows the pairing-failed page.
        if (DeviceRepository.getAddDeviceInfo().isMultiChannel() && TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
            FragmentNavigator.showNetFailed(this);
        } else {
            AddDeviceFlowNav.showPairFailed(this);
        }
    }

    @Override
    public void refreshAlarm() {
        // Only the timer stops; polling keeps running.
        mCd.cancel();
    }

    @Override
    protected void initData() {
        // Presenter setup, then polling, then the countdown, run once per inflated view.
        mPresenter.initData();
        mPresenter.startPolling();

        startCountDown();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AlarmPartPresenter<>(this, getActivity());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(IdRes2.tv_title_name);
        tvTitle.setText(StringResourceIds.add_alarm_title);
        ImageView ivBack = view.findViewById(IdRes2.iv_title_left);
        ivBack.setBackgroundResource(DrawableRes2.common_title_back_blue);
        ivBack.setOnClickListener(this);

        ImageView ivHelp = view.findViewById(IdRes2.iv_title_right_menu);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setOnClickListener(this);
        ivHelp.setBackgroundResource(DrawableRes2.common_title_more_blue);

        view.findViewById(IdRes2.btn_light_show).setOnClickListener(this);
        view.findViewById(IdRes2.tv_step3_bottom_tips).setOnClickListener(this);

        tvCountDown = view.findViewById(IdRes2.tv_count_down);
        ivAnimation = view.findViewById(IdRes2.iv_wireless_alarm_indication);
        // 60 × 1000 = 60,000 ms in total, ticking every 1000 ms.
        mCd = new CountDownTimer(JOIN_TIMEOUT * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,980 ms left shows 59.
                int second = (int) (millisUntilFinished / 1000);
                showCountdown(second);
            }

            @Override
            public void onFinish() {
                countDownFinished();
            }
        };


    }

    @Override
    public void showAlarm() {
        mPresenter.stopPolling();

        // Stops polling first, then pops the flow back to step 1 through the fragment manager.
        AddDeviceFlowNav.popStep1(getFragmentManager());
    }

    @Override
    public void setAlarmLevel(int resId) {
        String backUrl = DeviceRepository.getAddDeviceInfo().getBackUrl();
        if (!TextUtils.isEmpty(backUrl)) {
            // The loading animation is set before the two image loads, which target the same view.
            ivAnimation.setAnimation("device_add_cover_loading.json");
            ImageLoaderExtKt.loadDeviceImage(getActivity(), ivAnimation, backUrl);
            // The lambda must return a value for the Kotlin function type, hence the null; it
            // swaps in the default cover drawable.
            ImageLoaderExtKt.loadDeviceIcon(mContext, ivAnimation, backUrl, UIUtils.dip2px(mContext, 375), UIUtils.dip2px(mContext, 320), () -> {
                showCoverPlaceholder();
                return null;
            });
        } else {
            // With no back URL the drawable id passed by the caller is shown directly.
            ivAnimation.setImageResource(resId);
        }


    }

    private Unit showCoverPlaceholder() {
        ivAnimation.setImageResource(DrawableRes2.device_add_cover_default);
        // Returns null so the Kotlin Unit return type is met from Java.
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.tv_step3_bottom_tips) {
            AddDeviceFlowNav.showTipLight(this);

        } else if (i == IdRes2.iv_title_left || i == IdRes2.btn_light_show) {
            // The back arrow and the light button share exit code 1.
            mPresenter.finishPairing(1);
        } else if (i == IdRes2.iv_title_right_menu) {
            // The popup needs an attached activity; while detached the tap is ignored.
            if (getActivity() != null) {
                PopWindowFactory windowFactory = new PopWindowFactory();
                windowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isDestoryView = false;
        // Reuse path: presenter, polling and view wiring from the first pass are kept; only the
        // countdown, cancelled in onDestroyView, is started again.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，
            // 要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            startCountDown();
        } else {
            rootView = inflater.inflate(LayoutIds.knn_activity_step4_pairing_online, container, false);
            // The presenter must exist before initView and initData, and initView must build mCd
            // before initData starts it.
            initPresenter();
            initView(rootView);
            initData();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Polling stops only when the fragment itself is destroyed, not its view, since the view
        // is reused.
        mPresenter.stopPolling();
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the restart in onCreateView so a detached view never keeps ticking.
        mCd.cancel();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // Handled like the back arrow, with exit code 1.
            if (ActionEvent.DETECTOR_STEP4_PAIRING_BACK.equalsIgnoreCase(event.getCode())) {
                mPresenter.finishPairing(1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

}
