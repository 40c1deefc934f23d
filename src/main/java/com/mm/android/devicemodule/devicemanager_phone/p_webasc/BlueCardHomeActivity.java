/*
 * Shows the user's bluetooth door cards and drives door opening in one of two modes read from
 * SPUtils key "openDoorSelectWay": mode 0 keeps BlueCardManager scanning with the current card,
 * and mode 1 waits for a phone shake detected by the accelerometer listener. Cards arrive through
 * the presenter into showBlueCards, which also picks the card handed to BlueCardManager. Guide and
 * result popups, the title bar, event-bus messages, permission results and three broadcast
 * receivers (bluetooth state, home key, screen) all start, stop or restart that same
 * BlueCardManager session. initView must run before initData, because initData and initOpenWay use
 * the views and openWay that initView sets up.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import animation.AssetAnimationSource;

import app.bluetooth.BlueCardManager;
import app.bluetooth.BlueScanManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import res.R2;

/**
 * Reached through the ARouter path below. The presenter type T is filled by an unchecked cast in
 * initPresenter.
 */
@Route(path = "/DeviceModule/activity/BlueCardHomeActivity")
public class BlueCardHomeActivity<T extends IBlueCardHomePresenter>
        extends BaseMvpActivity<T>
        implements BlueCardHomeView, OnRefreshListener {


    // 系统按键广播
    private BlueCardHomeActivity<T>.HomeWatcherReceiver homeWatcher;
    /**
     * Registered in initView and unregistered in onDestroy. The null checks there cover a receiver
     * that was never created.
     */
    private BlueCardHomeActivity<T>.BluetoothStatusReceiver bluetoothReceiver;
    /**
     * Re-registers or unregisters the shake listener as the screen turns on or off.
     */
    private BlueCardHomeActivity<T>.ScreenReceiver screenReceiver;

    private SmartRefreshLayout refreshLayout;
    private CommonTitle titleBar;
    private RecyclerView recyclerView;

    private BlueCardAdapter adapter;

    private LinearLayout headerLayout;
    private int openWay; //开门方式（0全自动开门 1摇一摇开门，默认0）
    /**
     * The state before the last change to bluetoothState. onRequestPermissionsResult compares the
     * two to spot a switch from off to on.
     */
    private int previousBluetoothState;
    /**
     * Time of the last accepted shake. The sensor listener ignores further shakes for 500 ms after
     * it.
     */
    private long lastShakeTime;
    /**
     * Time of the last sensor sample that was processed. Samples that arrive sooner than 100 ms
     * after it are dropped.
     */
    private long lastSensorTime;
    /**
     * Previous accelerometer reading. It starts at zero, so the first processed sample measures
     * its change from (0,0,0).
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Starts at construction time, so a home or recent-apps broadcast within 500 ms of creating
     * the activity is ignored.
     */
    private long lastHomeKeyTime = System.currentTimeMillis();

    // 蓝牙状态
    private int bluetoothState = -100001;
    /**
     * The guide animation shown last. stopAnimation stops and resets it when a guide popup is
     * dismissed and in onDestroy.
     */
    private APNGDrawable apngDrawable;
    private View popupView;
    /**
     * Created on first use and then reused. Each showTipPopup call rebinds its content and click
     * listeners.
     */
    private PopupWindow popupWindow;
    /**
     * Set only after a successful set-default with a presenter present. The back button then posts
     * EXIT_DEPOSIT_LIST_PAGE before finishing.
     */
    private boolean needExitDepositPage;
    // 避免执行onRestart()
    boolean skipRestart = false;
    // 摇一摇
    private Sensor sensor;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    /**
     * The card passed to BlueCardManager. It comes from the launch intent extra or from the first
     * entry of each list shown by showBlueCards, and stays null until one of those supplies it.
     */
    private BlueCardInfo usedBlueCardInfo;

    /**
     * Set when any requested permission comes back denied. While it is true, shakes do not restart
     * the card.
     */
    boolean permissionDenied = false;

    /**
     * True while the shake-success popup is up. Further BLUETOOTH_SWAG_OPEN_SUCCESS events then do
     * not show it again.
     */
    boolean swagOpenTipShown = false;
    /**
     * Permissions collected by requestBluetoothPermissions and requested as one batch under
     * request code 1001.
     */
    List<String> permissionList = new ArrayList<>();

    /**
     * The first accepted shake only restarts the card. Every later one stops it first.
     */
    private boolean firstShake = true;
    /**
     * True once an accelerometer listener is registered. ScreenReceiver re-registers on screen-on
     * only while this is set, and leaving through the add button or the register-code event clears
     * it.
     */
    private boolean shakeEnabled = false;


    /**
     * Moves the refresh layout down by the header's measured height plus 2 dp. It is posted to the
     * header so the height has been measured; run earlier it would read 0.
     */
    private void adjustHeaderTopMargin() {
        setTopMargin(refreshLayout, headerLayout.getMeasuredHeight() + UIUtils.dp2px(getApplicationContext(), 2.0F));
    }

    /**
     * 注册开关屏广播接收者
     */
    private void registerScreenReceiver(Context context) {
        // Listens for screen on, screen off and user-present. On Android O and above it is
        // registered as not exported, so only system broadcasts reach it.
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * Fetches the sensor and vibrator services once and registers at game rate. If the device has
     * no accelerometer, shakeEnabled stays false and no shake handling happens.
     */
    private void registerShakeSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
                shakeEnabled = true;
            }
        }
    }

    
    /**
     * On API 31 and above the three bluetooth runtime permissions are added; the two location
     * permissions are added on every call. Results come back in onRequestPermissionsResult under
     * code 1001.
     */
    private void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        permissionList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1001);
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the view's parent must be a RelativeLayout or the
     * cast throws.
     */
    private void setTopMargin(View view, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies openWay. Mode 0 starts scanning and shows either the first-run guide popup or the
     * header. Mode 1 may show the shake guide and then registers the shake sensor. Any other value
     * does nothing.
     */
    private void initOpenWay() {
        if (openWay == 0) {
            // 自动开门
            View view;
            Runnable action;
            // The key stays false until the guide's checkbox is ticked and confirmed. Until then,
            // entering auto mode shows guide 1 instead of the header; once it is true, the header
            // is shown and the margin is adjusted.
            if (!(boolean) SPUtils.get("hasShowAutoOpen", false)) {
                view = recyclerView;
                action = new Runnable() {
                    @Override
                    public void run() {
                        showTipPopup(1);
                    }
                };
            } else {
                headerLayout.setVisibility(View.VISIBLE);
                view = headerLayout;
                action = this::adjustHeaderTopMargin;
            }
            // Posting defers the popup or margin work until the view has been laid out.
            view.post(action);
            // Scanning starts whether or not the guide popup is shown.
            BlueCardManager.instance.startBlueCard(1, usedBlueCardInfo, this);
        } else if (openWay == 1) {
            // 摇一摇开门
            if (!(boolean) SPUtils.get("hasShowSwagOpen", false)) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showTipPopup(2);
                    }
                });
            }
            // Unlike auto mode, nothing is started here. BlueCardManager is only restarted when a
            // shake passes the listener's checks.
            registerShakeSensor();
        }
    }

    /**
     * 摇一摇监测
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Turns accelerometer changes into a shake decision: throttle sampling, measure the
            // change from the previous sample, scale it by elapsed time, then apply a 500 ms gap
            // and the permission check before restarting the card.
            long curTime = System.currentTimeMillis();
            // 每100毫秒检测一次
            long timeInterval = curTime - lastSensorTime;
            // Dropped samples do not update lastX/Y/Z, so the next delta covers the whole gap
            // since the last processed sample.
            if (timeInterval < 100) {
                return;
            }
            lastSensorTime = curTime;

            // 获取x, y, z坐标
            float x = event.values[0], y = event.values[1], z = event.values[2];

            // 计算加速度
            float deltaX = x - lastX, deltaY = y - lastY, deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;

            // The z change counts at half weight. Example: deltas 10, 10, 10 give sqrt(100 + 100 +
            // 50) ≈ 15.8. Over 100 ms the speed is 15.8 and passes the 15 threshold; over 200 ms
            // it is 7.9 and does not.
            double acceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ * 0.5);
            double speed = acceleration / timeInterval * 100;
            if (speed >= 15.0) {
                // The phone vibrates on every shake above the threshold, even when the 500 ms gap
                // or a denied permission then blocks the restart.
                vibrator.vibrate(300); // 震动
                // 开门结束以后500毫秒内，不能再遥一摇
                if ((System.currentTimeMillis() - lastShakeTime) > 500) {
                    if (!permissionDenied) {
                        if (!firstShake) {
                            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 摇一摇");
                            BlueCardManager.instance.stopBlueCard(1, BlueCardHomeActivity.this);
                        }
                        firstShake = false;
                        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "onSensorChanged");
                        // lastShakeTime is stored as curTime from the start of this callback, not
                        // read again after the restart call.
                        BlueCardManager.instance.restartBlueCard(1, usedBlueCardInfo, BlueCardHomeActivity.this);
                        lastShakeTime = curTime;
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Reuses one popup for four contents: 1 is the auto-open guide and 2 the shake guide, both
     * with an animation and a "don't alert" checkbox; 3 is shake success and 4 is failure, both
     * with a static image and the checkbox hidden. Other values show the popup with whatever
     * content it had last.
     */
    private void showTipPopup(int openWay) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (popupView == null) {
            // Inflated once. Later calls only rebind text, images and listeners on the same view.
            popupView = LayoutInflater.from(BlueCardHomeActivity.this).inflate(R2.layout.wc_device_pop_bluetooth_open_guide, null);
            popupWindow.setContentView(popupView);
        }
        TextView tipTitle = popupView.findViewById(R2.id.tv_tip_title);
        ImageView tipIcon = popupView.findViewById(R2.id.iv_tip_icon);
        View confirm = popupView.findViewById(R2.id.btn_confirm);
        View cancel = popupView.findViewById(R2.id.btn_cancel);

        // 设置popup view
        ImageView checkBox = popupView.findViewById(R2.id.iv_dont_alert);
        TextView tip = popupView.findViewById(R2.id.tv_tip);
        switch (openWay) {
            case 1:
                tipTitle.setText(getString(R2.string.wc_device_guide_automatic_opening));
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setTag("false");
                checkBox.setImageResource(R2.mipmap.wc_device_icon_unchecked);
                tip.setVisibility(View.VISIBLE);
                // 第一次进入自动开门，播放动画
                playGuideAnimation(tipIcon, openWay);
                break;
            case 2:
                tipTitle.setText(getString(R2.string.wc_device_guide_swag_to_open));
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setTag("false");
                checkBox.setImageResource(R2.mipmap.wc_device_icon_unchecked);
                tip.setVisibility(View.VISIBLE);
                // 第一次进入遥一摇开门，播放动画
                playGuideAnimation(tipIcon, openWay);
                break;
            case 3:
                tipTitle.setText(getString(R2.string.wc_bluetooth_success_open));
                tipIcon.setImageResource(R2.mipmap.wc_device_img_be_success);
                checkBox.setVisibility(View.INVISIBLE);
                tip.setVisibility(View.INVISIBLE);
                // Set here and cleared only by the confirm or cancel buttons. Closing the popup
                // any other way leaves it set.
                swagOpenTipShown = true;
                break;
            case 4:
                tipTitle.setText(getString(R2.string.wc_bluetooth_open_failure));
                tipIcon.setImageResource(R2.mipmap.wc_device_img_no_success);
                checkBox.setVisibility(View.INVISIBLE);
                tip.setVisibility(View.INVISIBLE);
                break;
            default:
        }
        // The checked state lives in the view tag as the string "true" or "false"; each click
        // flips it and swaps the icon.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curState = (String) checkBox.getTag();
                curState = "true".equals(curState) ? "false" : "true";
                checkBox.setTag(curState);

                checkBox.setImageResource("true".equals(checkBox.getTag()) ?
                        R2.mipmap.wc_device_icon_checked : R2.mipmap.wc_device_icon_unchecked);
            }
        });
        // Guides 1 and 2 store the checkbox state under their SPUtils key, so a ticked box stops
        // initOpenWay from showing that guide again. Guide 1 also reveals the header and
        // re-adjusts the margin after layout.
        confirm.setOnClickListener(new View.OnClickListener() {

            private void refreshTopMargin() {
                setTopMargin(refreshLayout, headerLayout.getMeasuredHeight() + UIUtils.dp2px(getApplicationContext(), 2.0F));
            }

            @Override
            public void onClick(View v) {
                String checkBoxTag = (String) checkBox.getTag();
                switch (openWay) {
                    case 1:
                        boolean shouldAlert = "true".equals(checkBoxTag) ? true : false;
                        SPUtils.put("hasShowAutoOpen", shouldAlert);
                        headerLayout.setVisibility(View.VISIBLE);
                        // Posted so the header, which has just become visible, has been measured
                        // before its height is used.
                        headerLayout.post(this::refreshTopMargin);
                        stopAnimation();
                        break;
                    case 2:
                        boolean hasShown = "true".equals(checkBoxTag) ? true : false;
                        SPUtils.put("hasShowSwagOpen", hasShown);
                        stopAnimation();
                        break;
                    case 3:
                        swagOpenTipShown = false;
                        break;
                    case 4:
                        break;
                }
                // Every case ends by dismissing, including 4, which has nothing else to do.
                popupWindow.dismiss();
            }
        });
        // Behaves the same as confirm: the checkbox choice is saved whichever button closes the
        // guide.
        cancel.setOnClickListener(new View.OnClickListener() {
            private void refreshTopMargin() {
                setTopMargin(refreshLayout, headerLayout.getMeasuredHeight() + UIUtils.dp2px(getApplicationContext(), 2.0F));
            }

            @Override
            public void onClick(View v) {
                String checkBoxTag = (String) checkBox.getTag();
                switch (openWay) {
                    case 1:
                        boolean shouldAlert = "true".equals(checkBoxTag) ? true : false;
                        SPUtils.put("hasShowAutoOpen", shouldAlert);
                        headerLayout.setVisibility(View.VISIBLE);
                        headerLayout.post(this::refreshTopMargin);
                        stopAnimation();
                        break;
                    case 2:
                        boolean hasShown = "true".equals(checkBoxTag) ? true : false;
                        SPUtils.put("hasShowSwagOpen", hasShown);
                        stopAnimation();
                        break;
                    case 3:
                        swagOpenTipShown = false;
                        break;
                    case 4:
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // Anchored to the decor view at the bottom, full width.
        popupWindow.showAtLocation(BlueCardHomeActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only modes 1 and 2 have an animation asset; any other value leaves the icon as it is. The
     * decoder is started explicitly, with a loop limit of Integer.MAX_VALUE.
     */
    private void playGuideAnimation(ImageView tipIcon, int openWay) {
        String asset;
        switch (openWay) {
            case 1:
                asset = "bluetooth_card_auto_open.png";
                break;
            case 2:
                asset = "bluetooth_card_swag_open.png";
                break;
            default:
                return;
        }
        AssetAnimationSource apngSource = new AssetAnimationSource(this, asset);
        apngDrawable = new APNGDrawable(apngSource);
        tipIcon.setImageDrawable(apngDrawable);
        apngDrawable.setAutoPlay(false);
        apngDrawable.setLoopLimit(Integer.MAX_VALUE);
        apngDrawable.start();
    }

    /**
     * Pad and phone variants pick the icons. Click id 0, the back icon, stops the card and leaves;
     * id 2, the add icon, stops everything and opens the open-way selection.
     */
    private void initTitle() {
        titleBar = findViewById(R2.id.wc_device_title);
        titleBar.setIconLeft(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R2.mipmap.wc_device_navigation_bar_back_pad : R2.mipmap.wc_device_navigation_bar_back);
        titleBar.setTitleCenter(R2.string.wc_device_card_select_bluetooth_card);
        titleBar.setTitleRight(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? R2.mipmap.wc_device_navigation_bar_add_pad : R2.mipmap.wc_device_navigation_bar_add);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 ID_LEFT");
                        BlueCardManager.instance.stopBlueCard(1, BlueCardHomeActivity.this);
                        BlueCardManager.instance.clearTimestamps();
                        // Posted only after a successful set-default, before finishing.
                        if (needExitDepositPage) {
                            new DMSSCommonEvent(DMSSCommonEvent.EXIT_DEPOSIT_LIST_PAGE).notifyEvent();
                        }
                        finish();
                        break;
                    case 2:
                        // GONE rather than INVISIBLE, together with a zero top margin, gives the
                        // header's space back to the list.
                        headerLayout.setVisibility(View.GONE); // 不占据空间
                        setTopMargin(refreshLayout, UIUtils.dip2px(getApplicationContext(), 0.0F));
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(sensorListener);
                        }
                        shakeEnabled = false;
                        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 ID_RIGHT");
                        // 停止扫描
                        BlueCardManager.instance.stopBlueCard(1, BlueCardHomeActivity.this);
                        BlueCardManager.instance.clearTimestamps();
                        // 添加，跳转设置
                        ARouter.getInstance().build("/DeviceModule/activity/BlueCardSelectOpenWayActivity").navigation(BlueCardHomeActivity.this, 1000);

                        break;
                }
            }
        });
    }

    /**
     * Reset as well as stop, so the next playback starts from the first frame.
     */
    private void stopAnimation() {
        if (apngDrawable != null) {
            apngDrawable.stop();
            apngDrawable.reset();
        }
    }

    /**
     * A successful set-default reloads the list, so the new default can become the first card and
     * therefore the used card.
     */
    @Override
    public void onSetDefaultResult(boolean result, @Nullable String content) {
        if (result) {
            if (mPresenter != null) {
                mPresenter.loadBlueCards();
                needExitDepositPage = true;
            }
        }
    }

    /**
     * Builds the adapter and layout manager on the first call and only swaps data afterwards. The
     * first card becomes the active card; an empty list stops the session and posts
     * "device_delete_cloud_action".
     */
    @Override
    public void showBlueCards(@NonNull LinkedList<BlueCardInfo> blueCardInfos) {
        if (adapter == null) {
            adapter = new BlueCardAdapter(this, blueCardInfos, mPresenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(blueCardInfos);
        }
        // Example: a list of three cards makes index 0 the used card and pushes it with
        // updateBlueCard. An empty list keeps the previous usedBlueCardInfo but stops scanning.
        if (blueCardInfos != null && blueCardInfos.size() >= 1) {
            usedBlueCardInfo = blueCardInfos.get(0);
            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "改变卡号 mUsedBlueCardInfo = " + usedBlueCardInfo.getCardNo());
            BlueCardManager.instance.updateBlueCard(1, usedBlueCardInfo);
        } else {
            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 showBlueCardInfo");
            BlueCardManager.instance.stopBlueCard(1, this);
            BlueCardManager.instance.clearTimestamps();
            new DeviceManagerCommonEvent("device_delete_cloud_action").notifyEvent();
        }

        // Ends the pull-to-refresh spinner that onRefresh or an autoRefresh started.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * ACL connect and disconnect are also subscribed, but onReceive acts only on
     * ACTION_STATE_CHANGED.
     */
    public void registerBluetoothReceiver(Context context) {
        bluetoothReceiver = new BluetoothStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(bluetoothReceiver, filter);
        }
    }

    private class BluetoothStatusReceiver extends BroadcastReceiver {
        private BluetoothStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "收到 BluetoothStatueReceiver： " + intent.getAction());

            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches no case and is ignored.
                    int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "registerBtConnect blueState : " + blueToothState);
                    // These are the platform state values: 10 STATE_OFF and 12 STATE_ON are
                    // stored; 13 STATE_TURNING_OFF stops the card and asks the user to turn
                    // bluetooth back on.
                    switch (blueToothState) {
                        case 10:
                            previousBluetoothState = bluetoothState;
                            bluetoothState = BluetoothAdapter.STATE_OFF;
                            break;
                        case 12:
                            previousBluetoothState = bluetoothState;
                            bluetoothState = BluetoothAdapter.STATE_ON;
                            // Turning bluetooth on asks for permissions again. The result handler
                            // then restarts auto mode if this was an off-to-on change.
                            requestBluetoothPermissions();
                            break;
                        case 13:
                            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 BluetoothStatueReceiver");
                            BlueCardManager.instance.stopBlueCard(1, BlueCardHomeActivity.this);
                            Intent intent_ = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // On API 31 and above the enable request needs BLUETOOTH_CONNECT, so
                            // without that grant it is skipped.
                            if (ContextCompat.checkSelfPermission(BlueCardHomeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 31) {
                                return;
                            }
                            // Request code 2001 is matched in onActivityResult, where a cancel is
                            // only logged.
                            startActivityForResult(intent_, 2001);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 注册Home键广播接收者
     */
    public void registerHomeWatcher(Context context) {
        // ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra, which HomeWatcherReceiver
        // inspects.
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.registerReceiver(homeWatcher, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(homeWatcher, filter);
        }
    }

    /**
     * A successful delete reloads the list. If it comes back empty, showBlueCards stops the
     * session.
     */
    @Override
    public void onDeleteResult(boolean result, @Nullable String content) {
        if (result) {
            if (mPresenter != null) {
                mPresenter.loadBlueCards();
            }
        }
    }

    /**
     * Assumes the presenter already exists. The spinner is stopped in showBlueCards when the list
     * arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadBlueCards();
    }

    /**
     * A card passed in the launch extras is shown at once as a one-item list and used right away.
     * The presenter's load later replaces the list. initOpenWay runs straight after the load is
     * requested, so auto mode may start with the intent card or with null.
     */
    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("bluetooth_card_data")) {
                usedBlueCardInfo = getIntent().getExtras().getParcelable("bluetooth_card_data");
                LinkedList<BlueCardInfo> list = new LinkedList<>();
                list.add(usedBlueCardInfo);
                adapter = new BlueCardAdapter(this, list, mPresenter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
        mPresenter.loadBlueCards();
        initOpenWay();
    }

    @Override
    protected void initLayout() {
        setContentView(R2.layout.wc_device_activity_bluetooth_card_phone);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: T must be a type BlueCardHomePresenter satisfies.
        mPresenter = (T) new BlueCardHomePresenter<>(this);
    }

    /**
     * Finds the views, reads the open-way mode, asks for permissions and registers the three
     * receivers. The receivers are released in onDestroy.
     */
    @Override
    protected void initView() {
        initTitle();
        refreshLayout = findViewById(R2.id.refreshLayout);
        recyclerView = findViewById(R2.id.cards_view);
        headerLayout = findViewById(R2.id.ll_header_selection);
        // 获取上次使用的开门方式(0:全自动 1:遥一摇)(默认 0全自动)
        openWay = (int) SPUtils.get("openDoorSelectWay", 0);
        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "initView openWay = " + openWay);
        refreshLayout.setOnRefreshListener(this);
        // Run here, during view setup, so it happens early in the activity's creation.
        BlueScanManager.Companion.getOrCreate(this).registerLaunchers();
        requestBluetoothPermissions();
        registerHomeWatcher(BlueCardHomeActivity.this);
        registerBluetoothReceiver(BlueCardHomeActivity.this);
        registerScreenReceiver(BlueCardHomeActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the open-way selection with result 1001 stops scanning and re-applies
        // whichever mode was saved there.
        if (requestCode == 1000 && resultCode == 1001) {
            // 停止扫描
            openWay = (int) SPUtils.get("openDoorSelectWay", 0);
            LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "onActivityResult openWay = " + openWay);
            BlueCardManager.instance.stopScan(this);
            initOpenWay();
            // Makes the next onRestart return early, so it does not start the mode a second time.
            skipRestart = true;
        } else if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_CANCELED) {

                LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "打开蓝牙失败");
            } else {
                // Once the user enables bluetooth, the scan is stopped here. The
                // ACTION_STATE_CHANGED broadcast and the permission result then decide whether
                // auto mode restarts.
                BlueCardManager.instance.stopScan(this);
                LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "蓝牙已开启");
            }
        }
    }

    /**
     * Closes the popup and animation before stopping the card, then removes the shake listener and
     * each registered receiver before calling super.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 onDestroy");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        stopAnimation();
        // 停止扫描
        BlueCardManager.instance.stopBlueCard(1, this);
        // 关摇一摇
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "onDestroy");
        // 注销系统按键广播
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        // 注销蓝牙开关广播
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        // 注销开关屏广播
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    /**
     * Handles four DMSSCommonEvent codes: a card change refreshes the list, shake success shows
     * popup 3 once, the open limit shows a toast, and register-code stops shaking and scanning
     * before routing with the event's bundle.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();
        if (event instanceof DMSSCommonEvent) {
            // autoRefresh shows the spinner, and showBlueCards stops it when the list comes back.
            if (code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT)) {
                refreshLayout.autoRefresh();
                mPresenter.loadBlueCards();
            } else if (code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_SWAG_OPEN_SUCCESS)) {
                // The success popup is shown only in shake mode and only if it is not already up.
                if (openWay == 1) {
                    if (!swagOpenTipShown) {
                        showTipPopup(3);
                    }
                }
            } else if (code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_OPEN_LIMIT_TIMES)) {
                Toast.makeText(this, getString(R2.string.wc_device_can_not_open_other_device_in_5_minutes), Toast.LENGTH_LONG).show();
            } else if (code.equalsIgnoreCase(DMSSCommonEvent.BLUETOOTH_CLICK_REGISTER_CODE)) {
                // 关摇一摇,跳转设置
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListener);
                }
                shakeEnabled = false;
                LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 BLUETOOTH_CLICK_REGISTER_CODE");
                // 停止扫描
                BlueCardManager.instance.stopBlueCard(1, this);
                BlueCardManager.instance.clearTimestamps();
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                ARouter.getInstance().build("/DeviceModule/activity/BlueCardRegisterCodeActivity").with(bundle).navigation();
            }
        }
    }

    /**
     * Any denied result under code 1001 sets permissionDenied. The check after the loop also runs
     * for other request codes, using the flag as it already stands.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((1001 == requestCode)) {
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED.
                if (grantResults[i] == -1) {
                    permissionDenied = true;
                    break;
                }
            }
        }
        if (permissionDenied) {
            Toast.makeText(this, R2.string.wc_device_open_failure_lack_of_permission, Toast.LENGTH_LONG).show();
        } else {
            BlueCardManager.instance.stopScan(this);
            // Auto mode restarts only when bluetooth has just gone from off to on. Before the
            // first broadcast the initial values match neither state, so nothing restarts.
            if (previousBluetoothState == BluetoothAdapter.STATE_OFF && bluetoothState == BluetoothAdapter.STATE_ON) {
                if (openWay == 0) {
                    BlueCardManager.instance.startBlueCard(1, usedBlueCardInfo, this);
                }
            }
        }
    }

    /**
     * Coming back to the activity re-reads the saved mode and restarts it, unless onActivityResult
     * has already done so and set skipRestart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "onRestart, openWay = " + openWay);
        if (skipRestart) {
            skipRestart = false;
            return;
        }
        requestBluetoothPermissions();
        openWay = (int) SPUtils.get("openDoorSelectWay", 0);
        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), " openWay = " + openWay);
        // In shake mode the listener is registered again, since home or recent-apps removed it. A
        // value other than 0 or 1 does nothing.
        if (openWay == 0) { // 自动开门
            BlueCardManager.instance.startBlueCard(1, usedBlueCardInfo, this);
        } else if (openWay == 1) {// 遥一摇
            registerShakeSensor();
        }
    }

    /**
     * Pressing home or opening recent apps stops the card and the shake listener. onRestart brings
     * them back.
     */
    private class HomeWatcherReceiver extends BroadcastReceiver {
        private HomeWatcherReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "收到 HomeWatcherReceiver");
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");

                // "homekey" is compared with case, and "recentapps" without case.
                if ("homekey".equals(reason) ||
                        "recentapps".equalsIgnoreCase(reason)) {

                    long curHomeKeyTime = System.currentTimeMillis();
                    // Broadcasts within 500 ms of the last handled one are ignored. Example: two
                    // within 300 ms stop the card only once.
                    if ((curHomeKeyTime - lastHomeKeyTime) > 500) {
                        lastHomeKeyTime = curHomeKeyTime;
                        LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "点击 HomeWatcherReceiver");
                        BlueCardManager.instance.stopBlueCard(1, BlueCardHomeActivity.this);
                        // 关摇一摇
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(sensorListener);
                        }
                        LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "reason = " + reason);
                    }
                }
            }
        }
    }

    /**
     * 开关屏广播
     */
    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the last broadcast received.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("BLE->V1.99.400 , Thread = " + Thread.currentThread().getName(), "收到 ScreenBroadcastReceiver");
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                // 开屏，初始化摇一摇
                if (sensorManager != null && shakeEnabled) {
                    sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
                }
                LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "开屏 ");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListener);
                }
                LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "锁屏 ");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                // Unlocking only logs. The listener was already restored on screen-on.
                LogUtil.d("BLE->V1.99.410  ,Thread = " + Thread.currentThread().getName(), "解锁 ");
            }
        }
    }
}
