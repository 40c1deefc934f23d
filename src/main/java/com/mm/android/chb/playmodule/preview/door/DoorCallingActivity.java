/*
 * Shows an incoming door-station call over the lock screen. The window is set to wake the screen
 * and show when locked, the keyguard is disabled, and onDestroy re-enables it. initData registers
 * the headset receivers once and reads the "msg", "roomNo" and "vth_call_id" extras into a Bundle.
 * It then either shows a calling fragment from the provider or, when the current activity is
 * already ringing for a matching cached device, hands that device to the presenter. onNewIntent
 * reruns initData with the new intent, and each run ends with a floating-window permission check.
 */
package com.mm.android.chb.playmodule.preview.door;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.chb.playmodule.mvp.presenter.VtoBusyLinePresenter;
import com.mm.android.chb.playphone.preview.audio.BluetoothHeadsetReceiver;
import com.mm.android.chb.playphone.preview.audio.WiredHeadsetReceiver;
import com.mm.android.mobilecommon.AppManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import kotlin.Unit;

import res.R;

import play.ui.CloudDevicePresenter;
import play.ui.LoadingView;
import play.ui.RingtoneView;

@Route(path = "/DMSSPlayModule/activity/ DoorCallingActivity")
public class DoorCallingActivity<T extends CloudDevicePresenter> extends BaseMvpFragmentActivity<T> implements LoadingView {

    /**
     * When set, showFragment removes it before putting in the new fragment.
     */
    Fragment currentFragment;
    private WiredHeadsetReceiver plugReceiver = new WiredHeadsetReceiver(); //有线耳机广播接收器
    private BluetoothHeadsetReceiver bluetoothReceiver = new BluetoothHeadsetReceiver(); //蓝牙耳机广播接收器
    /**
     * Keeps the receivers from being registered twice when onNewIntent reruns initData.
     */
    private boolean headsetReceiversRegistered;
    /**
     * Created once and kept, so onDestroy re-enables the same lock that wakeUpScreen disabled.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; this activity serves as both the view and the loading view.
        mPresenter = (T)new  VtoBusyLinePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.ic_battery_24_H));
    }

    @SuppressLint("MissingPermission")
    public void wakeUpScreen(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null) {
            keyguardLock = keyguardManager.newKeyguardLock("unLock");
        }
        // Acquiring the wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. Releasing it at
        // once leaves FLAG_KEEP_SCREEN_ON from initLayout to keep the screen on.
        keyguardLock.disableKeyguard();
        android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(context.POWER_SERVICE);
        android.os.PowerManager.WakeLock wl = pm.newWakeLock(android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP | android.os.PowerManager.SCREEN_DIM_WAKE_LOCK, "com.alibaba.android.arouter:bright");
        wl.acquire();
        wl.release();
    }

    @Override
    protected void initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON //setContentView之前调用,当前 window 上显示,打开屏幕
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON //保持屏幕常亮
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 完成 KeyguardManager.KeyguardLock 的任务,取消键盘锁定
        );
        // SDK_INT above 27 means API 28 and up use setShowWhenLocked; older versions use the
        // window flag.
        if (Build.VERSION.SDK_INT > 27){
            setShowWhenLocked(true);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        wakeUpScreen(this);
        setContentView(R.layout.ui_upperd_first);
    }

    private void registerHeadsetReceivers() {
        if (headsetReceiversRegistered) {
            return;
        }
        headsetReceiversRegistered = true;

        IntentFilter intentPlug = new IntentFilter();
        intentPlug.addAction(Intent.ACTION_HEADSET_PLUG);
        // From API 33 a receiver registered at runtime must state whether it is exported; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(plugReceiver, intentPlug, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(plugReceiver, intentPlug);
        }

        IntentFilter intentBlueTooth = new IntentFilter();
        intentBlueTooth.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(bluetoothReceiver, intentBlueTooth, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, intentBlueTooth);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(plugReceiver);
        unregisterReceiver(bluetoothReceiver);
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }

    @Override
    protected void initData() {
        registerHeadsetReceivers();
        // A missing "msg" closes the screen. A present but empty "msg" passes this check but shows
        // no fragment, because the block below needs a non-empty value.
        String msg = getIntent().getStringExtra("msg");
        if (msg == null) {
            finish();
            return;
        }

        String roomNo = getIntent().getStringExtra("roomNo");
        String callId = getIntent().getStringExtra("vth_call_id");
        LogUtil.d("V1.99.500", "callId = " + callId);
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("roomNo", roomNo);
        bundle.putString("vth_call_id", callId);

        if (StringUtils.notNullNorEmpty(msg)) {
            // For example, "a::b::c::1000005" splits into four parts and gives deviceID 1000005.
            // With fewer than four parts, this run shows no fragment.
            String[] msgStrings = msg.split("::");
            try {
                if (msgStrings.length > 3) {
                    final int deviceID = Integer.parseInt(msgStrings[3]);
                    // The cached-device path runs only when logged in, on platform 101, and with
                    // an id of at least 1000000. The offset is taken off, so 1000005 looks up
                    // cached device 5 for the current account.
                    if (ProviderManager.getAppProvider().isLogin() && ProviderManager.getAppProvider().getCurrentPlatform() == 101 && deviceID >= 1000000) {
                        String mCurrentLoginAccount = ProviderManager.getAccountCustomProvider().getUsername(3);
                        DeviceDao deviceDao = DeviceDao.getInstance(this, mCurrentLoginAccount);
                        DeviceEntity mDeviceInfo = deviceDao.getDeviceById(deviceID - 1000000);
                        boolean isDual = DeviceEntityExtensionKt.isDualEye(mDeviceInfo);
                        // If the device matches one of the listed types or is dual-eye, and the
                        // current activity's container holds a RingtoneView whose ringtone is
                        // enabled, the device goes to the presenter and no fragment is shown. A
                        // null device falls through to the fragment branches.
                        if (mDeviceInfo != null && (mDeviceInfo.getDeviceType() == 12
                                || mDeviceInfo.getDeviceType() == 19
                                || mDeviceInfo.getDeviceType() == 17
                                || isDual)
                                && AppManager.getAppManager().currentActivity() instanceof DoorCallingActivity
                                && ((DoorCallingActivity) AppManager.getAppManager().currentActivity()).findCallingFragment() != null
                                && ((DoorCallingActivity) AppManager.getAppManager().currentActivity()).findCallingFragment().isRingtoneEnabled()) {
                            mPresenter.bindCloudDevice(mDeviceInfo);
                        } else if (isDual) {
                            // A dual-eye device that fails the ringing check gets the dual-eye
                            // calling fragment; any other device gets the door calling fragment.
                            showFragment(ProviderManager.getDMSSPlayCompatibleProvider().getDualEyeCallingFragment(bundle));
                        } else {
                            showFragment(ProviderManager.getDMSSPlayCompatibleProvider().getDoorCallingFragment(bundle));
                        }
                    } else {
                        showFragment(ProviderManager.getDMSSPlayCompatibleProvider().getDoorCallingFragment(bundle));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        PermissionExtKt.checkFloatPermission(this, this::handleFloatPermission);
    }

    /**
     * On a grant, the stored value is set to 0. On a denial, the guide shows only while the stored
     * value is not 0 (it defaults to -1 when absent), then the value is set to 0. So a later
     * denial does not show the guide again.
     */
    private Unit handleFloatPermission(Boolean isGranted) {
        if (isGranted) {
            SPUtils.put("checkFloatPermission", 0);
        } else {
            int grantCount = (int) SPUtils.get("checkFloatPermission", -1);
            if (grantCount != 0) {
                SPUtils.put("checkFloatPermission", 0);
                PermissionExtKt.showFloatGuide(DoorCallingActivity.this);
            }
        }
        // The Kotlin callback expects Unit, and null is returned for it from Java.
        return null;
    }

    private void showFragment(Fragment f) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment);
        }
        // Replace swaps whatever fragment is in fragment_container. commitAllowingStateLoss lets
        // the commit run even after the activity state is saved, but the change can be lost on
        // restore.
        fragmentTransaction.replace(R.id.fragment_container, f);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void hideLoading() {
        // As a LoadingView this only logs; nothing on screen changes.
        LogUtil.d("V1.97", "vtoCallingAlready!!");
    }

    public RingtoneView findCallingFragment() {
        // Returns null when the container is empty or holds a fragment that is not a RingtoneView.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof RingtoneView) {
            return (RingtoneView) fragment;
        }
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent in initData reads the new extras instead of the launch
        // intent's.
        setIntent(intent);
        initData();
    }
}
