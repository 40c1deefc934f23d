/*
 * Waits for a device to join a network while a countdown and an animation run and the
 * WifiConnectPresenter, driven through AlarmPresenter, runs its alarm. showScanning ends the wait
 * with result 308, which both Wi-Fi screens handle under request 99. If the countdown ends first,
 * the alarm and the animation stop and the retry and done views replace the waiting view; retry
 * restarts all three. The alarm is also stopped in onDestroy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.AlarmPresenter;
import ability.ScanView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.WifiConnectPresenter;
import com.mm.android.devicemodule.devicemanager_phone.widget.CircleCountDownView;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceWifiPwdWaitActivity<T extends AlarmPresenter> extends BaseMvpActivity<T> implements ScanView, View.OnClickListener, CircleCountDownView.CountDownListener {

    private CircleCountDownView countDownView;

    private View waitingView;

    private View retryView;

    private View doneView;

    private ImageView animationImage;

    private AnimationDrawable loadingAnimation;

    /**
     * The countdown ran out: the alarm stops before the views switch to the retry state.
     */
    @Override
    public void countDownFinished() {
        ((AlarmPresenter) mPresenter).stopAlarm();
        waitingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.VISIBLE);
        loadingAnimation.stop();
    }

    @Override
    public void noOpCallback() {
    }

    /**
     * This is the success exit: it sets result 308 and closes.
     */
    @Override
    public void showScanning() {
        setResult(308);
        finish();
    }

    /**
     * Stops only the countdown; the animation and the alarm keep running.
     */
    @Override
    public void hideScanning() {
        countDownView.stopCountDown();
    }

    @Override
    protected void initData() {
        ((AlarmPresenter) mPresenter).dispatchIntentData(getIntent());
        // animationImage must already be bound, and its background must be an AnimationDrawable,
        // or this cast fails.
        loadingAnimation = (AnimationDrawable) animationImage.getBackground();
        // Stopping first makes start restart the animation, because AnimationDrawable.start does
        // nothing while the animation is already running.
        loadingAnimation.stop();
        loadingAnimation.start();
        countDownView.startCountDown();
        ((AlarmPresenter) mPresenter).startAlarm();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_wifi_pwd_wait);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiConnectPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(ResourceIds.title_center)).setText(StringRes2.wifi_pwd_wait_title);
        ImageView backButton = (ImageView) findViewById(ResourceIds.title_left);
        backButton.setOnClickListener(this);
        backButton.setBackgroundResource(DrawableRes2.back_icon);
        retryView = findViewById(ResourceIds.retry_view);
        retryView.setOnClickListener(this);
        waitingView = findViewById(ResourceIds.waiting_view);
        countDownView = (CircleCountDownView) findViewById(ResourceIds.count_down_view);
        countDownView.setCountDownListener(this);
        animationImage = (ImageView) findViewById(ResourceIds.animation_image);
        doneView = findViewById(ResourceIds.done_view);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.title_left) {
            finish();
        } else if (viewId == ResourceIds.retry_view) {
            waitingView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
            // The listener is set again before the restart, so the new countdown still calls
            // countDownFinished.
            countDownView.setCountDownListener(this);
            countDownView.startCountDown();
            loadingAnimation.start();
            ((AlarmPresenter) mPresenter).startAlarm();
        }
    }

    @Override
    protected void onDestroy() {
        ((AlarmPresenter) mPresenter).stopAlarm();
        // Stopping here covers every exit, including back and the finish after result 308.
        super.onDestroy();
    }
}
