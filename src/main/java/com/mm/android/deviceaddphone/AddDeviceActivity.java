/*
 * Runs a multi-step device-adding wizard inside a single fragment container. initData reads the
 * launch intent's "addWay" and other extras, stores them on the shared add-device info held by
 * DeviceRepository, and opens the first fragment through the navigator helpers. Each back press
 * goes through handleBack, which checks the fragment now in the container and then finishes, pops
 * to an earlier step, asks for confirmation, or posts an ActionEvent. Event-bus messages switch
 * the network configuration way or close the activity, and setChannel and setStreamType move
 * between the wired, SoftAP and wireless steps. A WifiBindReceiver is registered in initData and
 * unregistered in onDestroy.
 */
package com.mm.android.deviceaddphone;

import app.mvp.ChannelView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import app.devicesetup.WifiBindReceiver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.INetSDK;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.AuthErrorEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.eventbus.event.DmssSwitchEvent;
import com.mm.android.care.common.mvp.BaseMvpFragmentActivityExtendsDmss;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.deviceaddphone.p_cloudImport.CloudDeviceImportFragment;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNetFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNewStep1SelectAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3UnPairFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep4PairingFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairSuccessFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchNoWifiFragment;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragmentV2;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep2Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep3Fragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep3EditInfoFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep4WifiConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep5ShowWifiListFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep1PowerTipFragment;

import app.session.DeviceRepository;

import app.devicesetup2.AddDeviceIntentPresenter;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import app.devicehelper.WifiHelper;

import app.core2.UserSession;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.deviceadd.nav.WiredNavigator;

/**
 * Registered with ARouter under this path, so other modules can open the activity by its path
 * string instead of by class.
 */
@Route(path = "/deviceaddmodule/activity/AddDeviceActivity")
public class AddDeviceActivity extends BaseMvpFragmentActivityExtendsDmss<AddDeviceIntentPresenter<AddDeviceActivity>> implements ChannelView {
    /**
     * Created and registered at the end of initData and unregistered in onDestroy; onDestroy
     * dereferences it, so it relies on initData having run first.
     */
    private WifiBindReceiver controller;


    /**
     * Returns true when the back press is fully handled here (finish, pop, dialog or posted
     * event), and false to let onBackPressed run the default back-stack pop. The branches are
     * tested in order, so a fragment that matches an earlier one never reaches a later one:
     * AddDeviceTypeSelectFragment finishes under add way 101 and otherwise takes the device-type
     * reset branch.
     */
    protected boolean handleBack() {
        Fragment infoFragment = getSupportFragmentManager().findFragmentById(IdRes2.fragmentContainer);
        boolean isChooseDevice = infoFragment instanceof AddScanFragment;

        // Leaving either scan screen discards the collected add-device info before the activity
        // finishes below.
        if (isChooseDevice || infoFragment instanceof AddScanFragmentV2) {
            DeviceRepository.clearAddDeviceInfo();
        }

        // Back closes the activity from these screens; the type-selection screen counts only when
        // the stored add way is 101, which initData sets for that launch.
        if (isChooseDevice
                || infoFragment instanceof AddScanFragmentV2
                || infoFragment instanceof OnlineSearchFragment
                || (infoFragment instanceof AddDeviceTypeSelectFragment && 101 == DeviceRepository.getAddDeviceInfo().getAddWay())
                || infoFragment instanceof OnlineSearchNoWifiFragment
                || infoFragment instanceof CloudDeviceImportFragment
        ) {
            finish();
            return true;
        } else if (infoFragment instanceof AddDeviceTypeSelectFragment) {
            // Type selection reached from another step: the chosen type is reset to an empty
            // string and false lets the default pop return to the previous screen.
            DeviceRepository.getAddDeviceInfo().setDeviceType("");
            return false;
        } else if (infoFragment instanceof SoftAPStep5ShowWifiListFragment) {
            // In SoftAP init mode, leaving the Wi-Fi list first asks for confirmation and logs out
            // the device login handle; without init mode back just pops to step 4 with no prompt.
            if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
                CommonAlertDialog.Builder builder;

                // Under add way 104 confirming finishes the whole activity; for every other add
                // way it only pops back to the scan step.
                if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                    builder = new CommonAlertDialog.Builder(this);
                    builder.setMessage(StringResourceIds.exitConfirmFinish);
                    builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            // -1 marks no open login. After the logout the stored handle is reset
                            // to -1, so a later check will not log out the same handle again.
                            long loginHandle = DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + loginHandle, null);
                            if (loginHandle != -1) {
                                INetSDK.Logout(loginHandle);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(-1L);
                            }
                            finish();
                        }
                    });
                    // Cancel has an empty handler, so the user stays on the current step.
                    builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {

                        }
                    });
                } else {
                    builder = new CommonAlertDialog.Builder(this);
                    builder.setMessage(StringResourceIds.exitConfirmBack);
                    builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            long loginHandle = DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + loginHandle, null);
                            if (loginHandle != -1) {
                                INetSDK.Logout(loginHandle);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(-1L);
                            }
                            // Same logout as the 104 case, but the flow then returns to the scan
                            // screen instead of finishing.
                            FragmentNavigator.popScanFlag(getSupportFragmentManager());
                        }
                    });
                    builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {

                        }
                    });
                }
                builder.show();
            } else {
                SoftApNavigator.popStep4(getSupportFragmentManager());
            }

            return true;
        } else if (infoFragment instanceof SmartConfigStep1Fragment) {
            // Back from wireless step 1 returns to step 0 through the navigator, and true stops
            // the default pop from also running.
            FragmentNavigator.popOrShowSmartConfigStep0(getSupportFragmentManager());
            return true;
        } else if (infoFragment instanceof InitPwdFragment
                || infoFragment instanceof SoftAPStep3EditInfoFragment
                || infoFragment instanceof SoftAPStep7ConfirmNetFragment
                || (infoFragment instanceof SoftAPStep4WifiConfigFragment && DeviceRepository.getAddDeviceInfo().getSoftap_init())
                || infoFragment instanceof SmartConfigStep3Fragment) {

            // These steps share one confirm-before-leaving dialog with the same add-way 104 split
            // as the Wi-Fi list, but without the login-handle logout. SoftAP Wi-Fi config is
            // included only in init mode; otherwise it reaches the default false at the end.
            CommonAlertDialog.Builder builder;

            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(StringResourceIds.exitConfirmFinish);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                });
            } else {
                builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(StringResourceIds.exitConfirmBack);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        FragmentNavigator.popScanFlag(getSupportFragmentManager());
                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                });
            }
            builder.show();

            return true;
        } else if (infoFragment instanceof InitCloudAccessFragment) {
            // Returning true with no action makes back do nothing on the cloud access step.
            return true;
        } else if (infoFragment instanceof SmartConfigStep2Fragment) {
            // Back is forwarded as an event for its subscribers, and returning true keeps the
            // default pop from also running.
            new ActionEvent(ActionEvent.SMARTCONFIG_STEP2_BACK).notifyEvent();
            return true;
        } else if (infoFragment instanceof DeviceDetailFragment) {
            new ActionEvent(ActionEvent.DEVICE_DETAIL_BACK).notifyEvent();
            return true;
        } else if (infoFragment instanceof SoftAPStep2AutoWifiErrorFragment
                || infoFragment instanceof SoftAPStep2ManualWifiErrorFragment) {
            // Both Wi-Fi error screens return to the SoftAP step 1 guide.
            SoftApNavigator.popStep1(getSupportFragmentManager());
            return true;
        } else if (infoFragment instanceof SmartConfigStep0Fragment || infoFragment instanceof WiredStep1PowerTipFragment) {
            // Guide screens of the wireless and wired flows: listeners are notified and the
            // network callback is dropped through WifiHelper. Add way 104 then finishes the
            // activity, while other add ways pop one step.
            new ActionEvent(ActionEvent.DEVICE_GUIDE_BACK).notifyEvent();
            int addWay = DeviceRepository.getAddDeviceInfo().getAddWay();
            WifiHelper.unregisterNetworkCallback();
            if (addWay == 104) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
            return true;
        } else if (infoFragment instanceof SoftAPStep1GuideFragment) {
            // The SoftAP step 1 guide swallows back entirely.
            return true;
        } else if (infoFragment instanceof AddDetectorStep4PairingFragment) {
            new ActionEvent(ActionEvent.DETECTOR_STEP4_PAIRING_BACK).notifyEvent();
            // Unlike the other detector steps this returns false, so after the event is posted the
            // default back handling also runs.
            return false;
        } else if (infoFragment instanceof AddDetectorStep5PairSuccessFragment) {
            new ActionEvent(ActionEvent.DETECTOR_STEP5_SUCCESS_BACK).notifyEvent();
            return true;
        } else if (infoFragment instanceof AddDetectorStep5PairFailedFragment) {
            new ActionEvent(ActionEvent.DETECTOR_STEP5_FAILED_BACK).notifyEvent();
            return true;
        } else if (infoFragment instanceof AddDetectorStep3UnPairFragment) {
            new ActionEvent(ActionEvent.DETECTOR_STEP3_UNPAIR_BACK).notifyEvent();
            return true;
        } else if (infoFragment instanceof AddDetectorNewStep1SelectAreaFragment) {
            // This event code is a literal string rather than an ActionEvent constant, so
            // subscribers must match this exact text.
            new ActionEvent("detector_new_step1_pair_back").notifyEvent();
            return true;
        } else if (infoFragment instanceof AddDetectorNetFragment) {
            // Back from the detector network screen returns to the scan step.
            FragmentNavigator.popScanFlag(getSupportFragmentManager());
            return true;
        }
        // Any other fragment, or an empty container, falls through to the default back behaviour.
        return false;
    }

    @Override
    public void setChannel(int ChannelWay) {
        // Opens the first step of the requested way. Only the wired and SoftAP constants are
        // matched; any other value, such as -1, opens wireless step 0.
        if (ChannelWay == DeviceRepository.NET_CONFIG_WIRED) {
            WiredNavigator.showWiredStep1(getSupportFragmentManager());
        } else if (ChannelWay == DeviceRepository.NET_CONFIG_SOFTAP) {
            SoftApNavigator.showStep1Guide(getSupportFragmentManager());
        } else {
            //默认选无线
            ChannelWay = DeviceRepository.NET_CONFIG_WIRELESS;
            FragmentNavigator.showSmartConfigStep0(getSupportFragmentManager());
        }
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra reads as -1, which matches none of the branches below, so such a launch
        // relies on scanType alone.
        int addWay = intent.getIntExtra("addWay", -1);
        // For add ways 111 to 117, or a launch carrying addRelayProFlutter, the info stored
        // earlier is kept. Every other launch, including one without addWay, clears it first.
        if (addWay != 111
                && addWay != 112
                && addWay != 117
                && addWay != 113
                && addWay != 114
                && addWay != 115
                && addWay != 116
                && !intent.hasExtra("addRelayProFlutter")
        ) {
            DeviceRepository.clearAddDeviceInfo();
        }

        String scanType = intent.getStringExtra("scanType");

        // Each URL is stored only when present and non-empty, so an empty extra leaves any value
        // already kept in the info unchanged.
        if (intent.getStringExtra("backUrl") != null && !Objects.equals(intent.getStringExtra("backUrl"), "")) {
            String backUrl = intent.getStringExtra("backUrl");
            DeviceRepository.getAddDeviceInfo().setBackUrl(backUrl);
        }

        if (intent.getStringExtra("wiredUrl") != null && !Objects.equals(intent.getStringExtra("wiredUrl"), "")) {
            String wiredUrl = intent.getStringExtra("wiredUrl");
            DeviceRepository.getAddDeviceInfo().setWiredUrl(wiredUrl);
        }

        // Add way 100 and scanType add_device_by_scan both lead here and both record 100. For
        // example, addWay -1 with that scanType lands here, ahead of the generic scanType branch
        // at the end.
        if (addWay == 100
                || TextUtils.equals(scanType, "add_device_by_scan") ) {
            DeviceRepository.getAddDeviceInfo().setAddWay(100);
            // The optional aboutGateDevice extra is stored as the gate device before the scan
            // screen opens.
            if (intent.hasExtra("aboutGateDevice")) {
                DeviceEntity entityZhNos = (DeviceEntity) intent.getSerializableExtra("aboutGateDevice");
                DeviceRepository.getAddDeviceInfo().setAboutGateDevice(entityZhNos);
            }
            // Empty type and device id arguments open the scan screen without a preset scan type.
            FragmentNavigator.showAddScanWithArgs(getSupportFragmentManager(), "", "");
        }
        else if (addWay == 101) {
            DeviceRepository.getAddDeviceInfo().setAddWay(101);
            FragmentNavigator.showDeviceTypeSelectIn(getSupportFragmentManager());
        } else if (addWay == 102) {
            DeviceRepository.getAddDeviceInfo().setAddWay(102);
            // The online search screen opens only when the presenter reports a Wi-Fi connection;
            // otherwise the no-Wi-Fi variant is shown.
            if (mPresenter.isWifiConnected(this)) {
                FragmentNavigator.showOnlineSearch(getSupportFragmentManager());
            } else {
                FragmentNavigator.showOnlineSearchNoWifi(getSupportFragmentManager());
            }
        } else if (addWay == 103) {
            // The one start screen (back finishes, see handleBack) that no other add way opens.
            FragmentNavigator.showCloudDeviceImport(getSupportFragmentManager());
        } else if (addWay == 104) {
            // The device id comes from the deviceId extra, normalised to "" when missing or blank,
            // and is replaced by the deviceEntity extra's SN when that SN is non-blank. Example:
            // deviceId " " with entity SN "X1" gives "X1"; deviceId "D9" with no entity gives
            // "D9".
            String sn = intent.getStringExtra("partSn");
            DeviceEntity entityZhNos = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            String deviceId = intent.getStringExtra("deviceId");
            if (deviceId == null || deviceId.trim().isEmpty()){
                deviceId = "";
            }
            if (entityZhNos != null && entityZhNos.getSN() != null && !entityZhNos.getSN().trim().isEmpty()) {
                deviceId = entityZhNos.getSN();
            }
            int roomId = intent.getIntExtra("roomId", 0);
            String roomName = intent.getStringExtra("roomName");
            String devName = intent.getStringExtra("deviceName");

            DeviceRepository.getAddDeviceInfo().setRoomId(roomId);
            DeviceRepository.getAddDeviceInfo().setSn(sn);
            DeviceRepository.getAddDeviceInfo().setArcRoomName(roomName);
            DeviceRepository.getAddDeviceInfo().setArcDevName(devName);
            LogHelper.d("blue", "sn = " + sn + ",deviceId =" + deviceId + ",roomId =" + roomId
                    + ",roomName= " + roomName + ",devName =" + devName, null);
            // A gate device is built from the id only when none is stored yet. It is also written
            // back into the launch intent as deviceEntity, and intent is the same object
            // getIntent() returns, so parseAddDeviceIntent sees it.
            if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
                DeviceEntity entity = new DeviceEntity();
                entity.setSN(deviceId);
                DeviceRepository.getAddDeviceInfo().setAboutGateDevice(entity);
                intent.putExtra("deviceEntity", entity);
            }
            mPresenter.parseAddDeviceIntent(getIntent());
        } else if (addWay == 108) {
            FragmentNavigator.showAddScan(getSupportFragmentManager());
        } else if (addWay == 116) {
            // Stores the same fields as add way 104, but the deviceId extra is used as given, with
            // no blank check, no entity SN override and no write-back to the intent.
            String sn = intent.getStringExtra("partSn");
            String deviceId = intent.getStringExtra("deviceId");
            int roomId = intent.getIntExtra("roomId", 0);
            String roomName = intent.getStringExtra("roomName");
            String devName = intent.getStringExtra("deviceName");

            DeviceRepository.getAddDeviceInfo().setRoomId(roomId);
            DeviceRepository.getAddDeviceInfo().setSn(sn);
            DeviceRepository.getAddDeviceInfo().setArcRoomName(roomName);
            DeviceRepository.getAddDeviceInfo().setArcDevName(devName);
            LogHelper.d("blue", "sn = " + sn + ",deviceId =" + deviceId + ",roomId =" + roomId
                    + ",roomName= " + roomName + ",devName =" + devName, null);
            if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
                DeviceEntity entity = new DeviceEntity();
                entity.setSN(deviceId);
                DeviceRepository.getAddDeviceInfo().setAboutGateDevice(entity);
            }
            // The accessory flow reads the part SN, room and gate device stored above.
            FragmentNavigator.showAddAccessory(getSupportFragmentManager());
        } else if (addWay == 117) {
            // The new gate device also takes caps from the intent. Add way 117 is stored only
            // after the accessory screen is requested, unlike 100 to 102, which store it first.
            String deviceId = intent.getStringExtra("deviceId");
            LogHelper.d("blue", "deviceId =" + deviceId, null);
            if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
                DeviceEntity entity = new DeviceEntity();
                entity.setSN(deviceId);
                entity.setCaps(intent.getStringExtra("caps"));
                DeviceRepository.getAddDeviceInfo().setAboutGateDevice(entity);
            }
            FragmentNavigator.showAddAccessory(getSupportFragmentManager());
            DeviceRepository.getAddDeviceInfo().setAddWay(addWay);

        } else if (!TextUtils.isEmpty(scanType)) {
            String deviceId = intent.getStringExtra("deviceId");
            FragmentNavigator.showAddScanWithArgs(getSupportFragmentManager(), scanType, deviceId);
        }

        // Registered on every launch path once the first screen has been chosen.
        controller = new WifiBindReceiver(this);
        controller.register();

        // The statistics event is sent only for launches without a scanType.
        if (TextUtils.isEmpty(scanType)) {
            ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_site_add_device_SN", null, null, null);
        }
    }

    @Override
    protected boolean initImmerse() {
        return false;
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityAddDevice);
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view; initData calls it for the Wi-Fi check
        // and for add way 104.
        mPresenter = new AddDeviceIntentPresenter<>(this);
    }

    @Override
    public void setStreamType(int streamType) {
        // Pops back to the first step of the given way; -1 means wireless step 0, and any other
        // unmatched value does nothing.
        if (streamType == DeviceRepository.NET_CONFIG_WIRED) {
            WiredNavigator.popWiredStep1(getSupportFragmentManager());
        } else if (streamType == DeviceRepository.NET_CONFIG_SOFTAP) {
            SoftApNavigator.popStep1(getSupportFragmentManager());
        } else if (streamType == -1) {
            FragmentNavigator.popOrShowSmartConfigStep0(getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // True from handleBack means the press was consumed, so the default pop is skipped.
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate: on API 35 and above, the status bar icons switch to the dark
        // style used on light backgrounds.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown runs.
        controller.unregister();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for the back key before the default key handling. On the edit screen it resets the
        // add info, keeping the gate device when a part is being added and clearing everything
        // otherwise.
        Fragment fragment = getSupportFragmentManager().findFragmentById(IdRes2.fragmentContainer);
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (fragment instanceof AddEditFragment) {
                if (DeviceRepository.getAddDeviceInfo().getIsPart()) {
                    DeviceRepository.resetKeepingAboutGateDevice();
                } else {
                    DeviceRepository.clearAddDeviceInfo();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMessage(DmssSwitchEvent event) {
        finish();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // pop_to_scan_v2 is checked first and returns early, so that event never reaches the
        // ActionEvent branches.
        super.onMessageEvent(event);
        if (event instanceof DeviceManagerCommonEvent
                && "pop_to_scan_v2".equals(event.getCode())) {
            FragmentNavigator.restartAddScan(getSupportFragmentManager(), true);
            return;
        }
        if (event instanceof ActionEvent) {
            // Only this code is compared ignoring case; the other codes must match exactly.
            if (ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                finish();
            } else if (ActionEvent.CHANGE_TO_RESTART_ACTION.equals(event.getCode())) {
                // Under add way 104 the presenter restores the network config way; every other add
                // way pops back to the scan step.
                if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                    mPresenter.restoreNetConfigWay();
                } else {
                    FragmentNavigator.popScanFlag(getSupportFragmentManager());
                }
            } else if (ActionEvent.CHANGE_TO_WIRELESS_ACTION.equals(event.getCode())) {
                // Each change-way event navigates first and then records the chosen way as the
                // setting net config way.
                FragmentNavigator.popOrShowSmartConfigStep0(getSupportFragmentManager());
                DeviceRepository.getAddDeviceInfo().setSettingNetConfigWay(DeviceRepository.NET_CONFIG_WIRELESS);
            } else if (ActionEvent.CHANGE_TO_WIRED_ACTION.equals(event.getCode())) {
                WiredNavigator.showWiredStep1OrBack(getSupportFragmentManager());
                DeviceRepository.getAddDeviceInfo().setSettingNetConfigWay(DeviceRepository.NET_CONFIG_WIRED);
            } else if (ActionEvent.CHANGE_TO_AP_ACTION.equals(event.getCode())) {
                SoftApNavigator.showStep1OrBack(getSupportFragmentManager());
                DeviceRepository.getAddDeviceInfo().setSettingNetConfigWay(DeviceRepository.NET_CONFIG_SOFTAP);
            } else if (ActionEvent.CHANGE_TO_ADD_FINISH.equals(event.getCode())
                    || ActionEvent.CHANGE_TO_ADD_SWITCH_FINISH.equals(event.getCode())
                    || (ActionEvent.EXIT_ADD_DEVICE_ACTION.equals(event.getCode()) && !isFinishing())) {
                finish();
            }
        } else if (event instanceof AuthErrorEvent) {
            // On an auth error the user sees a tip, the session is logged out, and the wizard
            // closes.
            showToast(StringResourceIds.authErrorTip);
            UserSession.getInstance().logout();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
