/*
 * Moves the soft AP device-add flow between its step pages inside one fragment container. Entering
 * step 1 either pops back to an existing step-1 page found by tag or shows a new one; both ways of
 * showing a new guide first record network type 1 in the shared add-device info. Steps 3 and 4 are
 * pushed under named back-stack entries so popStep3 and popStep4 can return to them, while the
 * other steps go through the shared replaceFragment helper. The flag strings link the names used
 * when a page is shown to the names used when popping back to it.
 */
package app.deviceadd.nav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources2.IdRes2;
import app.session.DeviceRepository;

import com.mm.android.deviceaddphone.p_softap.SoftAPStep1ExceptionFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep3EditInfoFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep4WifiConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep5ShowWifiListFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep6EditSSIDFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep6GateTipFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.deviceaddphone.p_softap.SoftApStep6EditSSIDTipFragment;

/**
 * softap 模式页面导航
 */
public class SoftApNavigator {

    /**
     * Passed as the tag when step 1 is shown, looked up by tag in showStep1OrBack, and popped to
     * by name in popStep1; replaceWithStep1Guide uses it as both tag and back-stack name.
     */
    public static String softApStep1Flag = "softap_step1_flag";
    /**
     * Only a back-stack entry name: the step-3 page is added without a tag, so it can be popped to
     * by name but not found with findFragmentByTag; softApStep4Flag works the same way for step 4.
     */
    public static String softApStep3Flag = "softap_step3_flag";
    public static String softApStep4Flag = "softap_step4_flag";

    /**
     * If a step-1 page is still held, popping to its name with flag 0 removes the entries above it
     * and keeps it, so the user returns to step 1 without a second copy. Otherwise a new guide
     * page is shown.
     */
    public static void showStep1OrBack(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(softApStep1Flag);
        if (fragment != null) {
            fragmentManager.popBackStack(softApStep1Flag, 0);
        } else {
            showStep1Guide(fragmentManager);
        }
    }

    public static void showStep1Exception(Fragment from) {
        FragmentNavigator.replaceFragment(from,SoftAPStep1ExceptionFragment.newInstance());
    }

    /**
     * The network type is set on each fresh step-1 entry; the pop path in showStep1OrBack does not
     * set it again.
     */
    public static void showStep1Guide(FragmentManager fragmentManager) {
        // 1: soft AP config network type
        DeviceRepository.getAddDeviceInfo().setConfigNetworkType(1);
        FragmentNavigator.commitFragment(fragmentManager, SoftAPStep1GuideFragment.newInstance(), softApStep1Flag);
    }


    /**
     * Builds the transaction directly: the guide replaces whatever is in the container, is tagged
     * and named softApStep1Flag, and is committed allowing state loss, so the commit does not
     * throw if the host's state was already saved.
     */
    public static void replaceWithStep1Guide(FragmentManager fragmentManager){
        // 1: soft AP config network type
        DeviceRepository.getAddDeviceInfo().setConfigNetworkType(1);
        Fragment softAPStep1GuideFragment = SoftAPStep1GuideFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(IdRes2.fragment_container,softAPStep1GuideFragment,softApStep1Flag);
        fragmentTransaction.addToBackStack(softApStep1Flag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showStep2AutoWifi(Fragment from){
        FragmentNavigator.replaceFragment(from,SoftAPStep2AutoWifiFragment.createInstance());
    }

    public static void showStep2AutoWifiError(Fragment from){
        FragmentNavigator.replaceFragment(from,SoftAPStep2AutoWifiErrorFragment.createInstance());
    }

    public static void showStep2ManualWifiError(Fragment from){
        FragmentNavigator.replaceFragment(from, SoftAPStep2ManualWifiErrorFragment.createInstance());
    }

    public static void showStep2ManualWifi(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep2ManualWifiFragment.createInstance());
    }

    /**
     * Uses the from fragment's manager, which is null if from is not attached. The page is pushed
     * under softApStep3Flag so popStep3 can come back to it.
     */
    public static void showStep3EditInfo(Fragment from) {
        Fragment softAPStep3EditInfoFragment = SoftAPStep3EditInfoFragment.newInstance();
        FragmentManager fragmentManager = from.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(IdRes2.fragment_container, softAPStep3EditInfoFragment);
        fragmentTransaction.addToBackStack(softApStep3Flag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as step 3, under softApStep4Flag, so popStep4 can return here from the Wi-Fi
     * list and later steps.
     */
    public static void showStep4WifiConfig(Fragment from) {
        Fragment softAPStep4WifiConfigFragment = SoftAPStep4WifiConfigFragment.newInstance();
        FragmentManager fragmentManager = from.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(IdRes2.fragment_container, softAPStep4WifiConfigFragment);
        fragmentTransaction.addToBackStack(softApStep4Flag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showStep5WifiList(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep5ShowWifiListFragment.newInstance());
    }

    public static void showStep6EditSsid(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep6EditSSIDFragment.newInstance());
    }

    public static void showStep6GateTip(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep6GateTipFragment.newInstance());
    }

    public static void showStep6EditSsidTip(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftApStep6EditSSIDTipFragment.newInstance());
    }

    public static void showStep7ConfirmNetError(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep7ConfirmNetErrorFragment.newInstance());
    }

    public static void showStep7ConfirmNet(Fragment from) {
        FragmentNavigator.replaceFragment(from, SoftAPStep7ConfirmNetFragment.newInstance());
    }


    /**
     * Flag 0 keeps the named entry itself: only the pages added after step 1 are removed, so step
     * 1 ends up showing.
     */
    public static void popStep1(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep1Flag, 0);
    }

    /**
     * Returns to step 3 only while an entry named softApStep3Flag is still on the back stack.
     */
    public static void popStep3(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep3Flag, 0);
    }

    public static void popStep4(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep4Flag, 0);
    }





}
