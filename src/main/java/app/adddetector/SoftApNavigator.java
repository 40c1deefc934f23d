/*
 * Drives the SoftAP configuration steps of the device-add flow. Most steps go through
 * FragmentNavigator.showFragment, which skips detached fragments and pushes untagged entries.
 * Steps 1, 3 and 4 are pushed under the names below, so the pop methods can return to them with
 * popBackStack(name, 0), which removes the entries above and leaves the named step showing.
 * Entering step 1 records 1 as the config network type in DeviceAddManager's shared info.
 */
package app.adddetector;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

import app.deviceadd.DeviceAddManager;
import app.res.IdRes2;

public class SoftApNavigator {
    /**
     * Back-stack names; softApStep4Tag equals FragmentNavigator.softApStep4Tag, so either class's
     * popSoftApStep4 reaches the same entry.
     */
    public static String softApStep1Tag = "softap_step1_flag";
    public static String softApStep3Tag = "softap_step3_flag";
    public static String softApStep4Tag = "softap_step4_flag";

    /**
     * Of these steps only step 1 also gets a fragment tag, so this lookup works for it. The pop is
     * called directly on the manager, not through FragmentNavigator's popBackStackSafely, so the
     * manager's state must not be saved when this runs.
     */
    public static void popOrShowSoftApStep1(FragmentManager supportFragmentManager) {
        if (supportFragmentManager.findFragmentByTag(softApStep1Tag) != null) {
            supportFragmentManager.popBackStack(softApStep1Tag, 0);
        } else {
            showSoftApStep1Guide(supportFragmentManager);
        }
    }

    public static void showSoftApStep1Exception(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep1ExceptionFragment.newInstance());
    }

    /**
     * Goes through replaceFragment, which ignores a null manager; the type is set before that
     * check.
     */
    public static void showSoftApStep1Guide(FragmentManager fragmentManager) {
        DeviceAddManager.getDeviceAddInfo().setConfigNetworkType(1);
        FragmentNavigator.replaceFragment(fragmentManager, SoftAPStep1GuideFragment.newInstance(), softApStep1Tag);
    }

    /**
     * Builds the same transaction as showSoftApStep1Guide by hand, with the same tag and
     * back-stack name, but with no null check on the manager.
     */
    public static void showSoftApStep1GuideWithTag(FragmentManager fragmentManager) {
        DeviceAddManager.getDeviceAddInfo().setConfigNetworkType(1);

        SoftAPStep1GuideFragment to = SoftAPStep1GuideFragment.newInstance();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to, softApStep1Tag);
        transaction.addToBackStack(softApStep1Tag);
        transaction.commitAllowingStateLoss();
    }


    public static void showSoftApStep2AutoWifi(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep2AutoWifiFragment.createInstance());
    }

    public static void showSoftApStep2AutoWifiError(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep2AutoWifiErrorFragment.createInstance());
    }

    public static void showSoftApStep2ManualWifiError(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep2ManualWifiErrorFragment.createInstance());
    }

    public static void showSoftApStep2ManualWifi(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep2ManualWifiFragment.createInstance());
    }

    /**
     * Steps 3 and 4 get only a back-stack name and no fragment tag, so findFragmentByTag cannot
     * see them while popSoftApStep3 and popSoftApStep4 can; the source fragment must be attached,
     * since its manager is used without a check.
     */
    public static void showSoftApStep3EditInfo(Fragment fragment) {
        Fragment to = SoftAPStep3EditInfoFragment.newInstance();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(softApStep3Tag);
        transaction.commitAllowingStateLoss();
    }

    public static void showSoftApStep4WifiConfig(Fragment fragment) {
        Fragment to = SoftAPStep4WifiConfigFragment.newInstance();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, to);
        transaction.addToBackStack(softApStep4Tag);
        transaction.commitAllowingStateLoss();
    }

    public static void showSoftApStep5ShowWifiList(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep5ShowWifiListFragment.newInstance());
    }

    public static void showSoftApStep6EditSsid(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep6EditSSIDFragment.newInstance());
    }

    public static void showSoftApStep6GateTip(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep6GateTipFragment.newInstance());
    }

    public static void showSoftApStep6EditSsidTip(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftApStep6EditSSIDTipFragment.newInstance());
    }

    public static void showSoftApStep7ConfirmNetError(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep7ConfirmNetErrorFragment.newInstance());
    }

    public static void showSoftApStep7ConfirmNet(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, SoftAPStep7ConfirmNetFragment.newInstance());
    }

    /**
     * With flags 0 the named step stays and everything pushed after it is removed; if no entry has
     * that name, nothing is popped.
     */
    public static void popSoftApStep1(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep1Tag, 0);
    }

    public static void popSoftApStep3(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep3Tag, 0);
    }

    public static void popSoftApStep4(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(softApStep4Tag, 0);
    }
}
