/*
 * Shows the waiting screen while a device set up through its soft access point joins the home
 * Wi-Fi network. initData asks the presenter to connect, starts the device image, releases the
 * Wi-Fi callback, disconnects, and starts a countdown whose length depends on the configured
 * network type. The presenter is given this fragment as its view, so results can come back through
 * the ListActionView methods. If the countdown runs out, the presenter is stopped and the error
 * step is shown. On success the SSID and password are saved, and after two seconds the app either
 * posts a short-flow success event or opens device details.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.ConnectPresenter;
import app.mvp.ListActionView;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.ArcOnlinePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.resources2.R;

import devicepopup.AccessDevicePopWindowKt;
import devicepopup.ArcDevicePopWindowKt;
import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

import app.event.ActionEvent;

import app.devicehelper.WifiHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待连接WiFi
 */

public class SoftAPStep7ConfirmNetFragment<T extends ConnectPresenter> extends SoftAPBaseFragment<T> implements ListActionView, View.OnClickListener, CircleCountDownView.CountDownListener {
    private ImageView iconImg;
    private TextView iconTipText;
    private TextView tipText;
    private TextView netIntroductionTitleText;
    private TextView netHintText;
    private TextView netIntroductionText;
    private TextView countdownTimeHintText;
    private View connectingLayout;
    /**
     * Countdown ring; this fragment is its listener, so countDownFinished runs when time runs out.
     */
    private CircleCountDownView connecting_progressBar;
    private TextView countDown_tip;
    private View retryBtn;
    private View needHelpBtn;
    private View netHintLayout;
    private ImageView deviceImg;

    public static Fragment newInstance() {
        return new SoftAPStep7ConfirmNetFragment<>();
    }

    /**
     * Set by the "RelayProBack" event and read in onResume; nothing here resets it, so once it is
     * true every later resume repeats the pop.
     */
    private boolean relayProBack = false;

    /**
     * May be called off the main thread, so the move to the error step is posted to the UI thread;
     * does nothing when the fragment has no activity.
     */
    public void showTimeout() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SoftApNavigator.showStep7ConfirmNetError(SoftAPStep7ConfirmNetFragment.this);
                }
            });
        }
    }

    @Override
    public void showListAction() {
        // Hands over to the relay-pro network add path, passing "ap" as the way.
        DeviceRepository.getAddDeviceInfo().gotoRelayProNetAdd("ap");
    }

    @Override
    public void hideListAction() {
        // Closes the whole hosting activity rather than popping only this step.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Reached from the countdown view and from the upload-log tap; the presenter is stopped first,
     * then the timeout error is shown.
     */
    @Override
    public void countDownFinished() {
        mPresenter.stop();
        showTimeout();
    }

    @Override
    public void dismissListAction() {
        // Credentials are saved before the activity check, so they are kept even if the fragment
        // is already detached.
        saveSsidPassword();
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectingLayout.setVisibility(View.GONE);
                countDown_tip.setVisibility(View.VISIBLE);
                // The Handler is created inside runOnUiThread, so it posts to the main looper; the
                // 2000 ms delay keeps the success tip visible before leaving this screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 104: short soft AP add flow
                        if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                            // In the short flow the presenter is stopped and success is broadcast
                            // over EventBus instead of navigating from here.
                            mPresenter.stop();
                            EventBus.getDefault().post(new ActionEvent(ActionEvent.SHORT_SOFT_AP_SUCCESS));
                        } else {
                            FragmentNavigator.showDeviceDetail(SoftAPStep7ConfirmNetFragment.this);
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void refreshListAction() {
        // Only halts the countdown view; it does not show the timeout error.
        connecting_progressBar.stopCountDown();
    }

    @Override
    protected void initData() {
        // Order matters here: connect first, then set up the image, then drop the Wi-Fi callback
        // and disconnect, and last start the countdown.
        mPresenter.connect(getActivity());
        // Config type 2 shows a static default icon; any other value uses the scan animation as
        // the background. Calling stop before start restarts it from the first frame.
        if (DeviceRepository.getAddDeviceInfo().getSoftAPNetworkConfigType() == 2) {
            deviceImg.setBackground(null);
            deviceImg.setImageResource(R.drawable.device_default_icon);
        } else {
            deviceImg.setImageDrawable(null);
            deviceImg.setBackgroundResource(R.drawable.device_scan_animation);// 网络连接中动画
            AnimationDrawable animationDrawable = (AnimationDrawable) deviceImg.getBackground();
            animationDrawable.stop();
            animationDrawable.start();
        }

        WifiHelper.unregisterNetworkCallback();
        mPresenter.disconnect();
        // Network type 1 gets 60 seconds and the short hint; any other value, for example 2 or 3,
        // gets 180 seconds and the long hint.
        int deviceChannel = DeviceRepository.getAddDeviceInfo().getConfigNetworkType();
        int countDownTime;
        if (deviceChannel == 1) {
            countDownTime = 60;
            countdownTimeHintText.setText(R.string.countdown_hint_short);
        } else {
            countDownTime = 180;
            countdownTimeHintText.setText(R.string.countdown_hint_long);
        }
        connecting_progressBar.setCountdownTime(countDownTime);
        connecting_progressBar.startCountDown();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast; the presenter must really be compatible with T, or later calls through
        // mPresenter fail.
        mPresenter = (T) new ArcOnlinePresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        View titleRl = rootView.findViewById(R.id.title_layout);
        TextView titleTv = titleRl.findViewById(R.id.title_center_text);
        titleTv.setText(R.string.add_device_title);
        ImageView backIv = titleRl.findViewById(R.id.title_left_img);
        backIv.setBackgroundResource(R.drawable.icon_back);
        backIv.setOnClickListener(this);
        ImageView rightImg = titleRl.findViewById(R.id.title_right_img);
        rightImg.setBackgroundResource(R.drawable.titlebar_icon_qa);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);

        rootView.findViewById(R.id.softap_mix_upload_log).setOnClickListener(this);

        iconImg = rootView.findViewById(R.id.icon_img);

        iconTipText = rootView.findViewById(R.id.icon_tip_text);
        tipText = rootView.findViewById(R.id.tip_text);
        netIntroductionTitleText = rootView.findViewById(R.id.net_introduction_title);
        netHintText = rootView.findViewById(R.id.net_hint);
        netIntroductionText = rootView.findViewById(R.id.net_introduction);

        retryBtn = rootView.findViewById(R.id.retry);
        needHelpBtn = rootView.findViewById(R.id.softap_need_help);
        retryBtn.setOnClickListener(this);
        needHelpBtn.setOnClickListener(this);

        // On reused-pad layouts, three text views are widened to 700 dp, converted to pixels for
        // the current screen.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) netIntroductionText.getLayoutParams();
            layoutParams.width = UIUtils.dip2px(getActivity(), 700);
            netIntroductionText.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) iconTipText.getLayoutParams();
            layoutParams.width = UIUtils.dip2px(getActivity(), 700);
            iconTipText.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) tipText.getLayoutParams();
            layoutParams.width = UIUtils.dip2px(getActivity(), 700);
            tipText.setLayoutParams(layoutParams);
        }

        connectingLayout = rootView.findViewById(R.id.connecting_layout);
        countDown_tip = rootView.findViewById(R.id.count_down_tip);
        connecting_progressBar = rootView.findViewById(R.id.connecting_progress);
        // Registering the listener here lets a countdown that ends before any retry still reach
        // countDownFinished.
        connecting_progressBar.setCountDownListener(this);

        netHintLayout = rootView.findViewById(R.id.net_hint_layout);
        deviceImg = rootView.findViewById(R.id.device_img);
        countdownTimeHintText = rootView.findViewById(R.id.countdown_hint_text);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped for every button in this fragment.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.title_left_img) {
            CommonAlertDialog.Builder builder;
            CommonAlertDialog.OnClickListener onClickListener;
            // Add way 104 asks whether to exit and finishes the activity; any other way asks
            // whether to go back and pops to the scan step. Cancel does nothing in either case.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(R.string.exit_add_confirm);
                builder.setPositiveButton(R.string.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        getActivity().finish();
                    }
                });
                onClickListener = new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                };
            } else {
                builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(R.string.back_confirm);
                builder.setPositiveButton(R.string.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        FragmentNavigator.popScanFlag(getFragmentManager());
                    }
                });
                onClickListener = new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                };
            }

            builder.setNegativeButton(R.string.cancel, onClickListener);
            builder.show();
        } else if (view.getId() == R.id.title_right_img) {
            // An Arc add way of "net" shows the OPTION29 pop window. Otherwise network type 1, 2
            // or 3 picks one of three help pop windows, and any other value shows nothing.
            if (TextUtils.equals("net", DeviceRepository.getAddDeviceInfo().getArcAddWay()) && getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                int deviceChannel = DeviceRepository.getAddDeviceInfo().getConfigNetworkType();
                if (deviceChannel == 1) {
                    DeviceTypePopWindowKt.showPopWindow(getActivity());
                } else if (deviceChannel == 2) {
                    ArcDevicePopWindowKt.showArcPopWindow(getActivity());
                } else if (deviceChannel == 3) {
                    AccessDevicePopWindowKt.showAccessPopWindow(getActivity());
                }
            }
        } else if (view.getId() == R.id.retry) {
            // Retry shows the connecting layout again, hides both buttons, disconnects, then
            // re-registers the listener and restarts the countdown with the time set in initData.
            connectingLayout.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            needHelpBtn.setVisibility(View.GONE);
            mPresenter.disconnect();
            connecting_progressBar.setCountDownListener(this);
            connecting_progressBar.startCountDown();
        } else if (view.getId() == R.id.softap_need_help) {   //需要帮助?
            SoftApNavigator.popStep1(getFragmentManager());
        } else if (view.getId() == R.id.softap_mix_upload_log) {
            // Tapping upload log takes the same path as a timeout.
            countDownFinished();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_device_step7, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the base class is torn down.
        mPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the process binding to the Wi-Fi network while the activity is still reachable.
        if (getActivity() != null) {//clearbind
            LogHelper.d("blue", "SoftAPStep7ConfirmNetFragment clearnetwork", null);
            WifiHelper.unbindProcessFromWifi(getActivity());
        }
        super.onDestroyView();
    }

    private void saveSsidPassword() {
        // Stores the password under the SSID name as its key.
        SPUtils.put(DeviceRepository.getAddDeviceInfo().getSsidName(), DeviceRepository.getAddDeviceInfo().getSsidPwd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent actionEvent) {
        // The finish code is matched ignoring case; "RelayProBack" must match exactly.
        if (ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(actionEvent.getCode())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if ("RelayProBack".equals(actionEvent.getCode())){
            try {
                relayProBack = true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the relay-pro flow returns, this pops back to detector-gate step 3 and sets the
        // device type to the ARA46 model.
        if (getFragmentManager() != null && relayProBack) {
            FragmentNavigator.popDetectorGateStep3(getFragmentManager());
            DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARA46);
        }
    }

    public void resetListAction() {
    }
}
