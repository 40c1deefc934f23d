/*
 * Moves the wired device-add flow between its pages. Step 1 is reused by popping back to it when a
 * fragment tagged wiredStep1Flag exists; otherwise it is shown fresh after recording network type
 * 2 in the shared add-device info. The error and same-network tip pages go through the shared
 * replaceFragment helper, and popWiredStep1 returns to step 1 by back-stack name.
 */
package app.deviceadd.nav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session.DeviceRepository;

import com.mm.android.deviceaddphone.p_wired.WiredStep1PowerTipFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep2ErrorFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep2SameNetTipFragment;

/**
 * wired 有线添加模式导航
 */
public class WiredNavigator {
    /**
     * Passed to commitFragment when step 1 is shown, searched for as a tag in
     * showWiredStep1OrBack, and popped to as a back-stack name in popWiredStep1.
     */
    public static String wiredStep1Flag = "wired_step1_flag";

    /**
     * Popping with flag 0 keeps step 1 and removes only what was added above it, so a second
     * power-tip page is not stacked when step 1 already exists.
     */
    public static void showWiredStep1OrBack(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(wiredStep1Flag);
        if (fragment != null) {
            fragmentManager.popBackStack(wiredStep1Flag, 0);
        } else {
            showWiredStep1(fragmentManager);
        }
    }

    public static void showWiredStep1(FragmentManager fragmentManager) {
        // 2: wired config network type
        DeviceRepository.getAddDeviceInfo().setConfigNetworkType(2);
        FragmentNavigator.commitFragment(fragmentManager, WiredStep1PowerTipFragment.newInstance(), wiredStep1Flag);
    }

    public static void showWiredStep2Error(Fragment from) {
        FragmentNavigator.replaceFragment(from, WiredStep2ErrorFragment.newInstance());
    }

    public static void showWiredStep2SameNetTip(Fragment from) {
        FragmentNavigator.replaceFragment(from, WiredStep2SameNetTipFragment.newInstance());
    }

    /**
     * Has an effect only while an entry named wiredStep1Flag is on the back stack.
     */
    public static void popWiredStep1(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(wiredStep1Flag,0);
    }
}
