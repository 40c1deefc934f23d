/*
 * Switches the screens of the device-add flow inside IdRes2.fragmentContainer, and hands some
 * steps off to Flutter pages instead. Most show methods funnel into replaceFragment, which
 * replaces the container's content, pushes a back-stack entry named after an optional tag and
 * commits even after state is saved; the other show methods build the same transaction by hand. A
 * tag string serves as both fragment tag and back-stack name, so the pop methods return to a
 * tagged screen by name through popBackStackSafely. Several steps read or update
 * DeviceAddManager's shared add info before navigating.
 */
package app.adddetector;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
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

import app.prirodex.PageRouter;
import app.deviceadd.DeviceAddManager;
import app.device.DeviceTypeResolver;
import app.res.IdRes2;

import java.util.HashMap;

/**
 * 不同的fragment切换合集
 */

public class FragmentNavigator {
    /**
     * Read once when the class is initialised, so later changes in the provider are not seen; it
     * picks AddScanFragmentV2 over AddScanFragment in every scan method below.
     */
    private static final boolean isOversea = ProviderManager.getVariantDiffProvider().isOversea();

    /**
     * Each tag below goes to replace and addToBackStack, and the pop methods look the entry up
     * again by the same string, so a tag must stay the same between push and pop; the fields are
     * public and non-final, so any caller can reassign them.
     */
    public static String scanFragmentTag = "scan_fragment_flag";
    public static String editFragmentTag = "edit_fragment_flag";
    public static String smartConfigStep0Tag = "smart_config_step0_flag";
    public static String detectorGateSelectTag = "detector_gate_select_flag";
    public static String detectorGateStep3Tag = "detector_gate_step3_flag";
    public static String addDetectorStep1Tag = "add_detector_step1_flag";
    /**
     * Holds the same string as SoftApNavigator.softApStep4Tag, so popSoftApStep4 here also returns
     * to the entry that SoftApNavigator.showSoftApStep4WifiConfig pushes.
     */
    public static String softApStep4Tag = "softap_step4_flag";
    public static String gatewayWifiListTag = "gateway_wifi_list";
    public static String arcWiredNetworkConfigTag = "arc_wired_network_config";
    public static String arcCellularNetworkConfigTag = "arc_cellular_network_config";
    /**
     * Used only as a back-stack name by showDetectorHySelect and never as a fragment tag, so
     * findFragmentByTag cannot locate that screen by it.
     */
    public static String addDetectorHySelectTag = "ADD_DETECTOR_HY_SELECT";

    /**
     * Wrappers like this build the screen through its factory and push it with no tag, so the
     * entry is left by a plain back press or by popping to an earlier named entry.
     */
    public static void showGateWifiPwd(Fragment fragment, WifiInfo wifiInfo) {
        showFragment(fragment, GateWayWifiPwdFragment.newInstance(wifiInfo));
    }

    public static void showImportQRCodePwd(Fragment fragment, String sn) {
        showFragment(fragment, ImportQRCodeDePwdFragment.newInstance(sn));
    }

    public static void showInitPwd(Fragment fragment, DEVICE_NET_INFO_EX2 devInfo) {
        showFragment(fragment, InitPwdFragment.newInstance(devInfo));
    }

    public static void showInitCloudAccess(Fragment fragment, String sn) {
        showFragment(fragment, InitCloudAccessFragment.newInstance(sn));
    }

    public static void showOfflineTip(Fragment fragment) {
        showFragment(fragment, OfflineTipFragment.newInstance());
    }

    /**
     * Takes the manager itself rather than a fragment; a null manager is ignored inside
     * replaceFragment.
     */
    public static void showOnlineSearch(FragmentManager fragmentManager) {
        showFragmentInManager(fragmentManager, OnlineSearchFragment.newInstance());
    }

    public static void showOnlineSearchNoWifi(FragmentManager fragmentManager) {
        showFragmentInManager(fragmentManager, OnlineSearchNoWifiFragment.newInstance());
    }

    public static void showOtherWifi(Fragment fragment) {
        showFragment(fragment, OtherWifiFragment.newInstance());
    }

    public static void showSmartConfigStep0Error(Fragment fragment) {
        showFragment(fragment, SmartConfigStep0ErrorFragment.newInstance());
    }

    /**
     * Stores 3 as the config network type in the shared add info before pushing; the screen goes
     * in under smartConfigStep0Tag as both fragment tag and back-stack name, which
     * showOrPopSmartConfigStep0 and popSmartConfigStep0 rely on.
     */
    public static void showSmartConfigStep0(FragmentManager fragmentManager) {
        DeviceAddManager.getDeviceAddInfo().setConfigNetworkType(3);
        replaceFragment(fragmentManager, SmartConfigStep0Fragment.newInstance(), smartConfigStep0Tag);
    }

    public static void showSmartConfigStep1(Fragment fragment) {
        showFragment(fragment, SmartConfigStep1Fragment.newInstance());
    }

    public static void showSmartConfigStep1Tip(Fragment fragment) {
        showFragment(fragment, SmartConfigStep1TipFragment.newInstance());
    }

    public static void showSmartConfigStep2(Fragment fragment, String ssid, String pwd) {
        showFragment(fragment, SmartConfigStep2Fragment.newInstance(ssid, pwd));
    }

    public static void showSmartConfigStep3(Fragment fragment) {
        showFragment(fragment, SmartConfigStep3Fragment.newInstance());
    }

    /**
     * Builds the transaction by hand rather than through replaceFragment: no tag, a null
     * back-stack name, and no null check on getFragmentManager, so the fragment must still be
     * attached when this runs.
     */
    public static void showSoftApStep2ManualWifi(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = SoftAPStep2ManualWifiFragment.createInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same hand-built, untagged transaction as showSoftApStep2ManualWifi, for the gateway tip
     * step.
     */
    public static void showSoftApStep6GateTip(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = SoftAPStep6GateTipFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void showSoftApStep7ConfirmNet(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = SoftAPStep7ConfirmNetFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
    /**
     * Pushed under editFragmentTag, the name showEditInfo also uses, so popEditFragment returns to
     * whichever of the two screens holds that back-stack entry.
     */
    public static void showUnbindDeviceInputSn(Fragment fragment) {
        replaceFragment(fragment.getFragmentManager(), UnbindDeviceInputSnFragment.newInstance(), editFragmentTag);
    }

    /**
     * Both variants come from newUnbindInstance and are pushed under scanFragmentTag, so
     * popScanFragment can return here later.
     */
    public static void showAddScan(FragmentManager fragmentManager) {
        if (isOversea) {
            replaceFragment(fragmentManager, AddScanFragmentV2.newUnbindInstance(), scanFragmentTag);
        } else {
            replaceFragment(fragmentManager, AddScanFragment.newUnbindInstance(), scanFragmentTag);
        }
    }

    public static void showVtoAbnormal(Fragment fragment) {
        showFragment(fragment, VTOAbnormalFragment.newInstance());
    }

    public static void showWifiSecurity(Fragment fragment) {
        showFragment(fragment, WifiSecurityFragment.newInstance());
    }

    /**
     * Does nothing when the source fragment has no manager, as happens once it is detached, so the
     * navigation is dropped without an error.
     */
    public static <T extends Fragment> void showFragment(@NonNull Fragment fragment, T to) {
        if (fragment.getFragmentManager() != null) {
            showFragmentInManager(fragment.getFragmentManager(), to);
        }
    }

    /**
     * Delegates with a null tag, so the pushed entry has neither a fragment tag nor a back-stack
     * name.
     */
    public static <T extends Fragment> void showFragmentInManager(@NonNull FragmentManager fragmentManager, T to) {
        replaceFragment(fragmentManager, to, null);
    }

    /**
     * Replace swaps whatever is in IdRes2.fragmentContainer for the new fragment, and
     * addToBackStack with the same tag records the step, so a back press or popBackStack(tag, 0)
     * restores it. commitAllowingStateLoss lets the call go through after the host has saved its
     * state, and then the step can be missing if the host is restored. A null manager returns
     * before anything is built, though the caller has already created the fragment.
     */
    public static <T extends Fragment> void replaceFragment(@Nullable FragmentManager fragmentManager, T to, String tag) {
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Process-wide switch kept for other code through getFlag and setFlag; it starts false and
     * this class only stores and returns it.
     */
    private static boolean flag;

    public static boolean getFlag() {
        return flag;
    }

    /**
     * Clears the kept device info through DeviceAddManager, then pops back to the editFragmentTag
     * entry; with flags 0 the entries above it are removed and the edit screen itself stays.
     */
    public static void popEditFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null)
            return;
        DeviceAddManager.resetDeviceKeepingInfo();
        popBackStackSafely(fragmentManager, editFragmentTag, 0);
    }

    /**
     * Captures the current info object and its part flag before resetKeepingSite runs; if the flag
     * was set, that captured object is installed again with setDeviceAddInfo after the reset,
     * otherwise the reset state is kept. A null manager is passed on and ignored by
     * popBackStackSafely, but the reset has already happened by then.
     */
    public static void popScanFragment(FragmentManager fragmentManager) {
        AddDeviceInfo addDeviceInfo = DeviceAddManager.getDeviceAddInfo();

        boolean isPart = addDeviceInfo.getIsPart();
        DeviceAddManager.resetKeepingSite();
        if (isPart) {
            DeviceAddManager.setDeviceAddInfo(addDeviceInfo);
        }
        popBackStackSafely(fragmentManager, FragmentNavigator.scanFragmentTag, 0);
    }

    public static void popDetectorGateStep3(FragmentManager fragmentManager) {
        popBackStackSafely(fragmentManager, FragmentNavigator.detectorGateStep3Tag, 0);
    }

    /**
     * Looks for a live fragment tagged smartConfigStep0Tag: if there is one, the stack unwinds
     * back to it; otherwise a fresh step 0 is pushed. Example: with steps 1 and 2 on top of step
     * 0, the call pops both and step 0 shows again; on first entry it sets the config type and
     * pushes. The manager must be non-null, since findFragmentByTag is called before any check.
     */
    public static void showOrPopSmartConfigStep0(FragmentManager supportFragmentManager) {
        if (supportFragmentManager.findFragmentByTag(FragmentNavigator.smartConfigStep0Tag) != null) {
            popBackStackSafely(supportFragmentManager, FragmentNavigator.smartConfigStep0Tag, 0);
        } else {
            showSmartConfigStep0(supportFragmentManager);
        }
    }

    public static void popGatewayWifiList(FragmentManager fragmentManager) {
        popBackStackSafely(fragmentManager, FragmentNavigator.gatewayWifiListTag, 0);
    }

    /**
     * Names the back-stack entry addDetectorHySelectTag but gives the fragment no tag, so it can
     * be popped to by name but not found by findFragmentByTag.
     */
    public static void showDetectorHySelect(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = AddDetectorHySelectFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(addDetectorHySelectTag);
        transaction.commitAllowingStateLoss();
    }

    public static void popSmartConfigStep0(FragmentManager supportFragmentManager) {
        popBackStackSafely(supportFragmentManager, FragmentNavigator.smartConfigStep0Tag, 0);
    }

    public static void showDetectorNetFailed(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = AddDetectorNetFailedFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void popSoftApStep4(FragmentManager supportFragmentManager) {
        popBackStackSafely(supportFragmentManager, FragmentNavigator.softApStep4Tag, 0);
    }

    public static void showDetectorNet(Fragment fragment, ArcSearchSpecificDeviceNewResp resp) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = AddDetectorNetFragment.newInstance(resp);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops to the named entry only when the manager can take it: returns at once if the manager is
     * null or destroyed; otherwise the work runs on the main thread, inline when already there and
     * posted when called from another thread.
     */
    private static void popBackStackSafely(@Nullable FragmentManager fragmentManager, @Nullable String name, int flags) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        // Rechecked inside the runnable because a posted run can happen after the manager is
        // destroyed. While state is saved a pop would throw, so the call reposts itself to the
        // main looper and tries again on a later pass, repeating until state is restored or the
        // manager is destroyed.
        Runnable runnable = () -> {
            if (fragmentManager.isDestroyed()) {
                return;
            } else if (fragmentManager.isStateSaved()) {
                new Handler(Looper.getMainLooper()).post(() -> popBackStackSafely(fragmentManager, name, flags));
            } else {
                // popBackStack only enqueues the pop; the stack changes when the manager next runs
                // its pending actions.
                fragmentManager.popBackStack(name, flags) ;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        }else{
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showDetectorNetSearchFailed(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = AddDetectorNetSearchFailedFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void setFlag(boolean flag) {
        FragmentNavigator.flag = flag;
    }

    /**
     * Unlike the other detector screens, it takes a manager and returns on null; no tag or
     * back-stack name is given.
     */
    public static void showDetectorNetSearch(FragmentManager fragmentManager) {
        if (fragmentManager == null)
            return;
        Fragment to = AddDetectorNetSearchFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void showDetectorNewStep1SelectArea(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = AddDetectorNewStep1SelectAreaFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hybrid info stays on the native guide screen; every other case leaves native navigation and
     * posts a FlutterExEvent on the default EventBus, carrying a Bundle built from the shared add
     * info. A null manager returns before either path, even though the Flutter path does not use
     * it.
     */
    public static void showAddDeviceStep1(FragmentManager mChildFragmentManager) {
        if (mChildFragmentManager == null)
            return;

        if (DeviceAddManager.getDeviceAddInfo().isHYBRID()) {//混合网络添加
            AddDetectorStep1GuideFragment addFragment = AddDetectorStep1GuideFragment.newInstance();
            FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
            transaction.replace(IdRes2.fragmentContainer, addFragment);
            transaction.addToBackStack(addDetectorStep1Tag);
            transaction.commitAllowingStateLoss();
        } else {
            // The stored device type is resolved into type, senseMethod and model, which go into
            // the bundle next to sn, di, the two image urls and siteId; the resolver result is
            // used without a null check.
            String categoryId = DeviceAddManager.getDeviceAddInfo().getDeviceType();
            String di = DeviceAddManager.getDeviceAddInfo().getDi();

            DeviceTypeResolver.DeviceInfo2 deviceInfo2 = DeviceTypeResolver.resolve(categoryId);
            String type = deviceInfo2.type;
            String senseMethod = deviceInfo2.senseMethod;
            String model = deviceInfo2.model;

            Bundle bundle = new Bundle();
            bundle.putString("sn", DeviceAddManager.getDeviceAddInfo().getSn());
            bundle.putString("model", model);
            bundle.putString("deviceDi", di);
            bundle.putString("type", type);
            bundle.putString("senseMethod", senseMethod);
            bundle.putString("frontUrl", DeviceAddManager.getDeviceAddInfo().getFrontUrl());
            bundle.putString("backUrl", DeviceAddManager.getDeviceAddInfo().getBackUrl());
            bundle.putString("siteId", DeviceAddManager.getDeviceAddInfo().getSiteId());

            // Room values fall back to the AreaRoomBean: an id of zero or less takes the bean's
            // id, and an empty name takes the bean's name. Example: roomId 0 with a bean of id 12
            // gives roomId 12; with no bean and roomId 0 the key is not added at all, so the
            // receiver sees no room id.
            int roomId = DeviceAddManager.getDeviceAddInfo().getRoomId();
            String roomName = DeviceAddManager.getDeviceAddInfo().getArcRoomName();

            AreaRoomBean areaRoomBean = DeviceAddManager.getDeviceAddInfo().getAreaRoomBean();
            if (roomId <= 0 && areaRoomBean != null) {
                roomId = areaRoomBean.getId();
            }
            if (TextUtils.isEmpty(roomName) && areaRoomBean != null) {
                roomName = areaRoomBean.getName();
            }

            if (roomId > 0)
                bundle.putInt("roomId", roomId);
            if (!TextUtils.isEmpty(roomName))
                bundle.putString("roomName", roomName);

            // With no gate device, or one whose SN is null, the hub-selection page is requested;
            // otherwise the gate SN is added as deviceId and the first accessory step is
            // requested.
            if (DeviceAddManager.getDeviceAddInfo().getAboutGateDevice() == null || DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN() == null) {
                EventBus.getDefault().post((new FlutterExEvent("AddAccessorySelectHub", bundle)));
            } else {
                bundle.putString("deviceId", DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN());
                EventBus.getDefault().post((new FlutterExEvent("AddAccessoryFirstStep", bundle)));
            }
        }
    }

    /**
     * getFragmentManager is used without a check here, so the fragment must be attached.
     */
    public static void showDetectorStep4Pairing(Fragment fragment) {
        AddDetectorStep4PairingFragment pairingFragment = AddDetectorStep4PairingFragment.newInstance();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, pairingFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void showCloudLocalDifferent(Fragment fragment) {
        showFragment(fragment, CloudLocalDifferentFragment.newInstance());
    }

    /**
     * Passes type and productName to the scan screen's factory, pushed under scanFragmentTag like
     * showAddScan.
     */
    public static void showAddScanWithParams(FragmentManager parentFragmentManager, String type, String productName) {
        if (isOversea) {
            replaceFragment(parentFragmentManager, AddScanFragmentV2.newInstance(type, productName), scanFragmentTag);
        } else {
            replaceFragment(parentFragmentManager, AddScanFragment.newInstance(type, productName), scanFragmentTag);
        }
    }

    /**
     * Calls restoreAboutGateDevice first, then pushes a scan screen with empty type and product
     * name under scanFragmentTag.
     */
    public static void showAddScanReset(FragmentManager fragmentManager, boolean isResetSn) {
        DeviceAddManager.restoreAboutGateDevice();
        if (isOversea) {
            replaceFragment(fragmentManager, AddScanFragmentV2.newInstance("", ""), scanFragmentTag);
        } else {
            replaceFragment(fragmentManager, AddScanFragment.newInstance("", ""), scanFragmentTag);
        }
    }

    public static void showAppealCancel(Fragment fragment) {
        showFragment(fragment, AppealCancelFragment.newInstance());
    }

    /**
     * Pushed with arcCellularNetworkConfigTag as back-stack name only, with no fragment tag.
     */
    public static void showArcCellularNetworkConfig(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = ARCCellularNetworkConfigFragment.Companion.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(arcCellularNetworkConfigTag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Same pattern as the cellular step, named arcWiredNetworkConfigTag.
     */
    public static void showArcWiredNetworkConfig(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        Fragment to = ARCWiredNetworkConfigFragment.Companion.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(arcWiredNetworkConfigTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Leaves the fragment stack alone and opens the Flutter unbind page through PageRouter with
     * deviceId (the stored sn), bindEmail, productName and isTip. isTip is true only when the
     * stored sc is non-empty; an empty or null sc gives false.
     */
    public static void showUnbindDeviceFlutter(Fragment fragment, String bindEmail, String productName) {
        boolean isUseSc = !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSc());
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceAddManager.getDeviceAddInfo().getSn());
        map.put("bindEmail", bindEmail);
        map.put("isTip", isUseSc);
        map.put("productName", productName);

        Context mContext = fragment.getContext();

        PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/DeviceUnbindWidget", map);
    }

    public static void showCloudDeviceImport(FragmentManager supportFragmentManager) {
        showFragmentInManager(supportFragmentManager, CloudDeviceImportFragment.newInstance());
    }

    /**
     * Shown as a dialog rather than in the container, so it adds no back-stack entry; the instance
     * is created even when the manager is null and is then dropped.
     */
    public static void showDeviceAddModeDialog(Fragment fragment) {
        DialogFragment fragmentDialogFragment = DeviceAddModeDialogFragment.newInstance();
        if (fragment.getFragmentManager() != null) {
            fragmentDialogFragment.show(fragment.getFragmentManager(), "DeviceAddModeDialogFragment");
        }
    }

    public static void showDeviceDetail(Fragment fragment) {
        showFragment(fragment, DeviceDetailFragment.newInstance());
    }

    public static void showDeviceTypeSelect(Fragment fragment) {
        showFragment(fragment, AddDeviceTypeSelectFragment.newInstance());
    }

    public static void showDeviceTypeSelectInManager(FragmentManager fragmentManager) {
        showFragmentInManager(fragmentManager, AddDeviceTypeSelectFragment.newInstance());
    }

    /**
     * Shares editFragmentTag with showUnbindDeviceInputSn; useWiFi goes to the factory.
     */
    public static void showEditInfo(Fragment fragment, boolean useWiFi) {
        replaceFragment(fragment.getFragmentManager(), AddEditFragment.newInstance(useWiFi), editFragmentTag);
    }

    public static void showGateWayWifiConnect(Fragment fragment, WifiInfo wifiInfo, String psw) {
        showFragment(fragment, GateWayWifiConnectFragment.newInstance(wifiInfo, psw));
    }

    /**
     * Pushed under gatewayWifiListTag so that popGatewayWifiList can return to it.
     */
    public static void showGateWayWifiList(Fragment fragment) {
        replaceFragment(fragment.getFragmentManager(), GateWayWifiListFragment.newInstance(), gatewayWifiListTag);
    }
}
