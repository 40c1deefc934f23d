/*
 * Routes the add-device screens: each show method builds a fragment, replaces the single
 * IdRes2.fragmentContainer with it, adds the transaction to the back stack and commits with
 * commitAllowingStateLoss so the switch still runs after the host has saved state. The static flag
 * strings name back-stack entries that mark return points; the pop methods unwind to them through
 * a helper that runs the pop on the main thread and reposts it while the manager's state is saved.
 * Several steps read, reset or restore the shared AddDeviceInfo in DeviceRepository before
 * navigating, and some branches open Flutter pages through EventBus or PageRouter instead of a
 * fragment.
 */
package app.deviceadd.nav;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.mm.android.deviceaddphone.p_cloudImport.CloudDeviceImportFragment;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorHySelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNetFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNetFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNetSearchFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNetSearchFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNewStep1SelectAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep4PairingFragment;
import com.mm.android.deviceaddphone.p_detector.GateWayWifiConnectFragment;
import com.mm.android.deviceaddphone.p_detector.GateWayWifiListFragment;
import com.mm.android.deviceaddphone.p_detector.GateWayWifiPwdFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceAddModeDialogFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.VTOAbnormalFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchNoWifiFragment;
import com.mm.android.deviceaddphone.p_otherwifi.OtherWifiFragment;
import com.mm.android.deviceaddphone.p_otherwifi.WifiSecurityFragment;
import com.mm.android.deviceaddphone.p_qrcard.ImportQRCodeDePwdFragment;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragmentV2;
import com.mm.android.deviceaddphone.p_scan.AppealCancelFragment;
import com.mm.android.deviceaddphone.p_scan.BindByOtherFragment;
import com.mm.android.deviceaddphone.p_scan.CloudLocalDifferentFragment;
import com.mm.android.deviceaddphone.p_scan.OfflineTipFragment;
import com.mm.android.deviceaddphone.p_scan.UnbindDeviceInputSnFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0ErrorFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1TipFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep2Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep3Fragment;
import com.mm.android.deviceaddphone.p_softap.ARCCellularNetworkConfigFragment;
import com.mm.android.deviceaddphone.p_softap.ARCWiredNetworkConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep6GateTipFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;

import app.session.DeviceRepository;
import app.devicehelper.ArcHelper;
import app.prirodex.PageRouter;
import app.resources2.IdRes2;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * “添加设备”流程的页面跳转收口类。
 * 内部用 FragmentTransaction，对外是普通静态方法，调用方直接调用即可。
 */
public class FragmentNavigator {

    // ==================== 各入口 Fragment 的 backStack tag ====================
    public static String scanFlag = "scan_fragment_flag";
    public static String editFlag = "edit_fragment_flag";
    public static String smartConfigStep0Flag = "smart_config_step0_flag";
    public static String detectorGateSelectFlag = "detector_gate_select_flag";
    /**
     * Pushed by AddDeviceFlowNav.replaceWithUnpair and popped to by popDetectorGateStep3.
     */
    public static String detectorGateStep3Flag = "detector_gate_step3_flag";
    /**
     * Pushed by the hybrid branch of showAddAccessory and popped to by AddDeviceFlowNav.popStep1.
     */
    public static String addDetectorStep1Flag = "add_detector_step1_flag";
    public static String softApStep4Flag = "softap_step4_flag";
    public static String gatewayWifiListFlag = "gateway_wifi_list";
    public static String arcWiredNetworkConfigFlag = "arc_wired_network_config";
    public static String arcCellularNetworkConfigFlag = "arc_cellular_network_config";
    /**
     * Shared by showHySelect, which pushes it, and AddDeviceFlowNav.popHySelect; names match by
     * exact string, including case.
     */
    public static String addDetectorHySelectFlag = "ADD_DETECTOR_HY_SELECT";

    /**
     * Evaluated once when the class is loaded, so a later change in the variant provider is not
     * seen; it picks the V2 scan fragment in every scan entry method.
     */
    private static final boolean oversea = ProviderManager.getVariantDiffProvider().isOversea();
    /**
     * Static, so it is one value for the whole process; this class only stores and returns it
     * through setBusy and isBusy.
     */
    private static boolean busy = false;

    // ==================== 基础替换与 backStack ====================

    /** 在 Fragment 所在的 FragmentManager 中替换容器并加入 backStack */
    public static <T extends Fragment> void replaceFragment(@NonNull Fragment fromFragment, T toFragment) {
        // getFragmentManager() returns null for a detached fragment, and the navigation is then
        // silently dropped.
        if (fromFragment.getFragmentManager() != null) {
            replaceFragment(fromFragment.getFragmentManager(), toFragment);
        }
    }

    public static <T extends Fragment> void replaceFragment(@NonNull FragmentManager fragmentManager, T toFragment) {
        // A null tag pushes an unnamed entry, which can only be left by a back press or by popping
        // to an older named entry.
        commitFragment(fragmentManager, toFragment, null);
    }

    public static <T extends Fragment> void commitFragment(@Nullable FragmentManager fragmentManager, T toFragment, String backStackTag) {
        if(fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The same string serves as fragment tag and back-stack name; popOrShowSmartConfigStep0
        // relies on this, finding the fragment by tag and then popping by name.
        ft.replace(IdRes2.fragmentContainer, toFragment, backStackTag);
        ft.addToBackStack(backStackTag);
        // Allowing state loss avoids IllegalStateException after onSaveInstanceState, but the
        // transaction may be lost if the activity is later restored from that saved state.
        ft.commitAllowingStateLoss();
    }

    // ==================== busy 状态 ====================

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean busy) {
        FragmentNavigator.busy = busy;
    }

    // ==================== backStack pop 工具 ====================

    private static void popBackStackImmediately(@Nullable FragmentManager fragmentManager,
                                                @Nullable String backStackName,
                                                int flags) {
        // If the activity is destroyed, there is nothing to pop.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        // Pop on the main thread.
        Runnable runnable = () -> popBackStackSafely(fragmentManager, backStackName, flags);
        // The looper comparison detects the main thread; from any other thread the pop is posted
        // to a new main-looper Handler, so it happens after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static void popBackStackSafely(@NonNull FragmentManager fragmentManager,
                                           @Nullable String backStackName,
                                           int flags) {
        // A posted run can arrive after the host is gone, so destruction is checked again here.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        // State already saved: retry later to avoid IllegalStateException.
        if (fragmentManager.isStateSaved()) {
            // popBackStack throws IllegalStateException once state is saved, so the pop is
            // reposted and goes back through popBackStackImmediately, which repeats the null,
            // destroyed and thread checks. This repeats once per main-looper message until the
            // state is no longer saved or the manager is destroyed.
            new Handler(Looper.getMainLooper()).post(() -> retryPopBackStack(fragmentManager, backStackName, flags));
            return;
        }
        // popBackStack is itself queued on the manager. With flags 0 the named entry stays: a
        // stack of scan, A, B popped to scan leaves scan on top. If several entries share the
        // name, the newest one is the target.
        fragmentManager.popBackStack(backStackName, flags);
    }

    private static void retryPopBackStack(@NonNull FragmentManager fragmentManager,
                                          @Nullable String backStackName,
                                          int flags) {
        // Reuses the full entry path so a retried pop gets the same checks as the first attempt.
        popBackStackImmediately(fragmentManager, backStackName, flags);
    }

    /** 弹回 Edit flag */
    public static void popEditFlag(@Nullable FragmentManager fragmentManager) {
        // The null check comes before the repository reset, so a missing manager also leaves the
        // shared info untouched.
        if(fragmentManager == null) {
            return;
        }
        // The reset runs at once, even when the pop below is posted to the main thread or retried
        // later.
        DeviceRepository.resetKeepingDeviceInfo();
        popBackStackImmediately(fragmentManager, editFlag, 0);
    }

    /** 智能配网下若已存在 step0 则弹回，否则重新弹出 */
    public static void popOrShowSmartConfigStep0(FragmentManager fragmentManager) {
        // findFragmentByTag also searches fragments held in back-stack entries, so a step0 pushed
        // earlier and then covered by later steps is still found here.
        Fragment fragment = fragmentManager.findFragmentByTag(smartConfigStep0Flag);
        if (fragment != null) {
            popBackStackImmediately(fragmentManager, smartConfigStep0Flag, 0);
        } else {
            // 找不到 tag 时直接显示 smartConfigStep0
            showSmartConfigStep0(fragmentManager);
        }
    }

    /** 弹回 scanFlag backStack */
    public static void popScanFlag(FragmentManager fragmentManager) {
        // The info object is read before the clear. When getIsPart is true, the same object is put
        // back afterwards, so in that case the whole previous info survives; otherwise only what
        // clearKeepingSiteInfo keeps is left.
        AddDeviceInfo addDeviceInfo = DeviceRepository.getAddDeviceInfo();
        boolean isPart = addDeviceInfo.getIsPart();
        DeviceRepository.clearKeepingSiteInfo();
        if (isPart) {
            DeviceRepository.setAddDeviceInfo(addDeviceInfo);
        }
        // A null manager still goes through the repository update above; popBackStackImmediately
        // then skips only the pop.
        popBackStackImmediately(fragmentManager, scanFlag, 0);
    }

    // ==================== 各场景 show 方法 ====================

    public static void showImportQrPwd(Fragment currentFragment, String sn) {
        replaceFragment(currentFragment, ImportQRCodeDePwdFragment.newInstance(sn));
    }

    public static void showInitPwd(Fragment currentFragment, DEVICE_NET_INFO_EX2 configDeviceNetInfo) {
        replaceFragment(currentFragment, InitPwdFragment.newInstance(configDeviceNetInfo));
    }

    public static void showSmartConfigError(Fragment currentFragment) {
        replaceFragment(currentFragment, SmartConfigStep0ErrorFragment.newInstance());
    }

    public static void showSmartConfigStep0(FragmentManager fragmentManager) {
        // Sets the shared info's config network type to 3 every time this step is pushed,
        // including the fallback from popOrShowSmartConfigStep0.
        DeviceRepository.getAddDeviceInfo().setConfigNetworkType(3);
        commitFragment(fragmentManager, SmartConfigStep0Fragment.newInstance(),
                smartConfigStep0Flag);
    }

    public static void showOnlineSearchNoWifi(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, OnlineSearchNoWifiFragment.newInstance());
    }

    /**
     * Builds its own transaction instead of using commitFragment: the entry is unnamed, and
     * getFragmentManager() is not null-checked, so currentFragment must be attached. The same
     * holds for the other hand-built show methods that take a Fragment.
     */
    public static void showSoftApStep7(Fragment currentFragment) {
        Fragment toFragment = SoftAPStep7ConfirmNetFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showOfflineTip(Fragment currentFragment) {
        replaceFragment(currentFragment, OfflineTipFragment.newInstance());
    }

    public static void showOnlineSearch(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, OnlineSearchFragment.newInstance());
    }

    public static void showGatewayWifiConnect(Fragment currentFragment, WifiInfo wifiInfo, String password) {
        replaceFragment(currentFragment, GateWayWifiConnectFragment.newInstance(wifiInfo, password));
    }

    public static void showGatewayWifiPwd(Fragment currentFragment, WifiInfo wifiInfo) {
        replaceFragment(currentFragment, GateWayWifiPwdFragment.newInstance(wifiInfo));
    }

    public static void showVtoAbnormal(Fragment currentFragment) {
        replaceFragment(currentFragment, VTOAbnormalFragment.newInstance());
    }

    public static void showOtherWifi(Fragment currentFragment) {
        replaceFragment(currentFragment, OtherWifiFragment.newInstance());
    }

    public static void showAddScan(FragmentManager fragmentManager) {
        // Both scan variants go under scanFlag, so popScanFlag returns here whichever one oversea
        // selected.
        commitFragment(fragmentManager, oversea ? AddScanFragmentV2.newUnbindInstance() : AddScanFragment.newUnbindInstance(), scanFlag);
    }

    public static void showAddScanWithArgs(FragmentManager fragmentManager, String firstArg, String secondArg) {
        commitFragment(fragmentManager, oversea ? AddScanFragmentV2.newInstance(firstArg, secondArg) : AddScanFragment.newInstance(firstArg, secondArg), scanFlag);
    }

    public static void restartAddScan(FragmentManager fragmentManager, boolean flag) {
        DeviceRepository.resetKeepingAboutGateDevice();
        // The repository is reset, keeping the gate device info, before a scan screen with empty
        // arguments is pushed; since popping by name picks the newest entry, popScanFlag then
        // returns to this new scan screen, not an older one.
        commitFragment(fragmentManager, oversea ? AddScanFragmentV2.newInstance("", "") : AddScanFragment.newInstance("", ""), scanFlag);
    }

    public static void showSmartConfigStep1(Fragment currentFragment) {
        replaceFragment(currentFragment, SmartConfigStep1Fragment.newInstance());
    }

    public static void showSmartConfigStep1Tip(Fragment currentFragment) {
        replaceFragment(currentFragment, SmartConfigStep1TipFragment.newInstance());
    }

    public static void showSmartConfigStep2(Fragment currentFragment, String selectSsid, String password) {
        replaceFragment(currentFragment, SmartConfigStep2Fragment.newInstance(selectSsid, password));
    }

    public static void showSmartConfigStep3(Fragment currentFragment) {
        replaceFragment(currentFragment, SmartConfigStep3Fragment.newInstance());
    }

    public static void showSoftApStep2(Fragment currentFragment) {
        Fragment toFragment = SoftAPStep2ManualWifiFragment.createInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showSoftApStep6(Fragment currentFragment) {
        Fragment toFragment = SoftAPStep6GateTipFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showNetFailed(Fragment currentFragment) {
        Fragment toFragment = AddDetectorNetFailedFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showHySelect(Fragment currentFragment) {
        Fragment toFragment = AddDetectorHySelectFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        // Named so AddDeviceFlowNav.popHySelect can unwind back to this screen.
        ft.addToBackStack(addDetectorHySelectFlag);
        ft.commitAllowingStateLoss();
    }

    public static void showStep4Pairing(Fragment currentFragment) {
        AddDetectorStep4PairingFragment toFragment = AddDetectorStep4PairingFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showNetSearchFailed(Fragment currentFragment) {
        Fragment toFragment = AddDetectorNetSearchFailedFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showDetectorNet(Fragment currentFragment, ArcSearchSpecificDeviceNewResp deviceNewResp) {
        Fragment toFragment = AddDetectorNetFragment.newInstance(deviceNewResp);
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void popDetectorGateStep3(FragmentManager fragmentManager) {
        // Returns to the unpair screen that AddDeviceFlowNav.replaceWithUnpair pushed under this
        // name, removing everything above it.
        popBackStackImmediately(fragmentManager, detectorGateStep3Flag, 0);
    }

    public static void showNewStep1SelectArea(Fragment currentFragment) {
        Fragment toFragment = AddDetectorNewStep1SelectAreaFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void popSoftApStep4(FragmentManager fragmentManager) {
        popBackStackImmediately(fragmentManager, softApStep4Flag, 0);
    }

    public static void showGatewayWifiList(Fragment currentFragment) {
        // Pushed by name via commitFragment, so popGatewayWifiList can return here;
        // currentFragment's manager may be null, which commitFragment ignores.
        commitFragment(currentFragment.getFragmentManager(), GateWayWifiListFragment.newInstance(), gatewayWifiListFlag);
    }

    public static void popGatewayWifiList(FragmentManager fragmentManager) {
        popBackStackImmediately(fragmentManager, gatewayWifiListFlag, 0);
    }

    public static void popSmartConfigStep0(FragmentManager fragmentManager) {
        popBackStackImmediately(fragmentManager, smartConfigStep0Flag, 0);
    }

    public static void showNetSearch(FragmentManager fragmentManager) {
        // Unlike the Fragment-based show methods, this one takes the manager directly and returns
        // quietly on null.
        if(fragmentManager == null) {
            return;
        }
        Fragment toFragment = AddDetectorNetSearchFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showAddAccessory(FragmentManager fragmentManager) {
        if(fragmentManager == null) {
            return;
        }
        // In hybrid mode a native guide fragment is pushed under addDetectorStep1Flag. In the
        // other branch no fragment transaction happens at all; the flow continues in Flutter
        // through an EventBus event.
        if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
            AddDetectorStep1GuideFragment fragment = AddDetectorStep1GuideFragment.newInstance();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(IdRes2.fragmentContainer, fragment);
            ft.addToBackStack(addDetectorStep1Flag);
            ft.commitAllowingStateLoss();
        } else {
            String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
            String sc = DeviceRepository.getAddDeviceInfo().getDi();
            // The stored device type is mapped to type, sense method and model strings, which go
            // into the bundle unchanged. deviceInfo is dereferenced directly, so getDeviceInfo
            // must return non-null for the stored type.
            ArcHelper.DeviceInfo2 deviceInfo = ArcHelper.getDeviceInfo(deviceType);
            String type = deviceInfo.type;
            String senseMethod = deviceInfo.senseMethod;
            String model = deviceInfo.model;
            Bundle bundle = new Bundle();
            bundle.putString("sn", DeviceRepository.getAddDeviceInfo().getSn());
            bundle.putString("model", model);
            bundle.putString("deviceDi", sc);
            bundle.putString("type", type);
            bundle.putString("senseMethod", senseMethod);
            bundle.putString("frontUrl", DeviceRepository.getAddDeviceInfo().getFrontUrl());
            bundle.putString("backUrl", DeviceRepository.getAddDeviceInfo().getBackUrl());
            bundle.putString("siteId", DeviceRepository.getAddDeviceInfo().getSiteId());
            int roomId = DeviceRepository.getAddDeviceInfo().getRoomId();
            String roomName = DeviceRepository.getAddDeviceInfo().getArcRoomName();
            AreaRoomBean areaRoomBean = DeviceRepository.getAddDeviceInfo().getAreaRoomBean();
            // The explicit roomId and arcRoomName win. The AreaRoomBean only fills in what is
            // missing: roomId 0 with a bean id of 12 sends 12, while roomId 5 keeps 5. For the
            // name, empty counts as missing.
            if (roomId <= 0 && areaRoomBean != null) {
                roomId = areaRoomBean.getId();
            }
            if (TextUtils.isEmpty(roomName) && areaRoomBean != null) {
                roomName = areaRoomBean.getName();
            }
            // The room keys are added only for a positive id or a non-empty name, so the receiving
            // page gets them as optional entries.
            if (roomId > 0) {
                bundle.putInt("roomId", roomId);
            }
            if (!TextUtils.isEmpty(roomName)) {
                bundle.putString("roomName", roomName);
            }
            // With a known gate device serial, the Flutter flow starts at the first accessory step
            // with deviceId set to that serial. Otherwise it opens hub selection with the same
            // bundle, without deviceId.
            if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null && DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN() != null) {
                bundle.putString("deviceId", DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN());
                EventBus.getDefault().post(new FlutterExEvent("AddAccessoryFirstStep", bundle));
            } else {
                EventBus.getDefault().post(new FlutterExEvent("AddAccessorySelectHub", bundle));
            }
        }
    }

    public static void showDeviceTypeSelect(Fragment currentFragment) {
        replaceFragment(currentFragment, AddDeviceTypeSelectFragment.newInstance());
    }

    public static void showDeviceTypeSelectIn(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, AddDeviceTypeSelectFragment.newInstance());
    }

    public static void showAddEdit(Fragment currentFragment, boolean isSoftApFlag) {
        // Both this and showUnbindDeviceInputSn push under editFlag, so popEditFlag returns to
        // whichever of the two was pushed last.
        commitFragment(currentFragment.getFragmentManager(), AddEditFragment.newInstance(isSoftApFlag), editFlag);
    }

    public static void showUnbindDeviceInputSn(Fragment currentFragment) {
        commitFragment(currentFragment.getFragmentManager(), UnbindDeviceInputSnFragment.newInstance(), editFlag);
    }

    public static void showArcWiredConfig(Fragment currentFragment) {
        Fragment toFragment = ARCWiredNetworkConfigFragment.Companion.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        // Named so callers can pop back to the wired config step by arcWiredNetworkConfigFlag; the
        // cellular variant below does the same with its own flag.
        ft.addToBackStack(arcWiredNetworkConfigFlag);
        ft.commitAllowingStateLoss();
    }

    public static void showArcCellularConfig(Fragment currentFragment) {
        Fragment toFragment = ARCCellularNetworkConfigFragment.Companion.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, toFragment);
        ft.addToBackStack(arcCellularNetworkConfigFlag);
        ft.commitAllowingStateLoss();
    }

    public static void showBindByOther(Fragment currentFragment, String tip) {
        // The fragment is built directly and handed a toastStr argument, instead of being created
        // through a factory method.
        Bundle args = new Bundle();
        args.putString("toastStr", tip);
        BindByOtherFragment fragment = new BindByOtherFragment();
        fragment.setArguments(args);
        replaceFragment(currentFragment, fragment);
    }

    public static void showAppealCancel(Fragment currentFragment) {
        replaceFragment(currentFragment, AppealCancelFragment.newInstance());
    }

    public static void showCloudLocalDifferent(Fragment currentFragment) {
        replaceFragment(currentFragment, CloudLocalDifferentFragment.newInstance());
    }

    public static void showInitCloudAccess(Fragment currentFragment, String deviceName) {
        replaceFragment(currentFragment, InitCloudAccessFragment.newInstance(deviceName));
    }

    public static void showCloudDeviceImport(FragmentManager fragmentManager) {
        replaceFragment(fragmentManager, CloudDeviceImportFragment.newInstance());
    }

    public static void showDeviceDetail(Fragment currentFragment) {
        replaceFragment(currentFragment, DeviceDetailFragment.newInstance());
    }

    public static void showDeviceAddModeDialog(Fragment currentFragment) {
        DialogFragment dialogFragment = DeviceAddModeDialogFragment.newInstance();
        // Shown as a dialog with a fixed tag rather than swapped into the container, so this call
        // adds no back-stack entry; it is skipped when the fragment is detached.
        if (currentFragment.getFragmentManager() != null) {
            dialogFragment.show(currentFragment.getFragmentManager(),
                    "DeviceAddModeDialogFragment");
        }
    }

    public static void openDeviceUnbindWidget(Fragment currentFragment,
                                              String deviceId, String productName) {
        // isTip is true only when the stored sc value is non-empty. The deviceId parameter is sent
        // as bindEmail, while the map's deviceId key carries the stored serial.
        boolean isTip = !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc());
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceRepository.getAddDeviceInfo().getSn());
        map.put("bindEmail", deviceId);
        map.put("isTip", isTip);
        map.put("productName", productName);
        // Opens the Flutter unbind page by URL with the map as its arguments, instead of pushing a
        // fragment.
        PageRouter.openPageByUrl(currentFragment.getContext(), "ecloud://flutterPage/DeviceUnbindWidget", map);
    }

    public static void showWifiSecurity(Fragment currentFragment) {
        replaceFragment(currentFragment, WifiSecurityFragment.newInstance());
    }
}
