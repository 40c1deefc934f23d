/*
 * Drives the detector and accessory add flow from one step to the next by swapping fragments into
 * the shared container, mostly through FragmentNavigator.replaceFragment, which pushes each step
 * as an unnamed back-stack entry. A few steps are pushed under named entries (gate select, unpair,
 * step1, hy select) so that later calls can unwind straight back to them by name. The hybrid flag
 * on the shared add-device info in DeviceRepository decides whether a native gate-select screen
 * opens or a Flutter page is requested through EventBus.
 */
package app.deviceadd.nav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.deviceaddphone.p_detector.AddDetectorNewStep1SelectAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep2GateSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3TipLightFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3UnPairFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairSuccessFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep6DistributionAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep7CreateAreaFragment;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;

import app.session.DeviceRepository;
import app.resources2.IdRes2;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编排“添加设备”多步骤的跳转。
 */
public class AddDeviceFlowNav {

    public static void showSelectAreaStep(Fragment currentFragment) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorNewStep1SelectAreaFragment.newInstance());
    }

    /**
     * Nothing is popped here: the call hands over to FragmentNavigator.showAddAccessory, which
     * pushes the hybrid guide step or posts a Flutter event. A detached fragment has no manager,
     * so the call is dropped.
     */
    public static void popFragment(Fragment currentFragment) {
        if (currentFragment.getFragmentManager() != null) {
            FragmentNavigator.showAddAccessory(currentFragment.getFragmentManager());
        }
    }

    /**
     * In hybrid mode the list travels as a Serializable argument, so the List passed in must
     * itself be serializable or the cast throws ClassCastException; null passes the cast. The
     * entry is named detectorGateSelectFlag so it can be popped to by name.
     */
    public static void showAccessorySelect(Fragment currentFragment, List<DeviceEntity> gateList) {
        if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
            Fragment newFrag = AddDetectorStep2GateSelectFragment.newInstance();
            Bundle args = new Bundle();
            args.putSerializable(AppConstant.DEVICE_LIST, (Serializable) gateList);
            newFrag.setArguments(args);
            FragmentNavigator.commitFragment(currentFragment.getFragmentManager(),
                    newFrag, FragmentNavigator.detectorGateSelectFlag);
        } else {
            // In the non-hybrid branch gateList is ignored and the event carries no bundle, unlike
            // the hub-selection event posted by showAddAccessory.
            EventBus.getDefault().post(new FlutterExEvent("AddAccessorySelectHub"));
        }
    }

    public static void showTipLight(Fragment currentFragment) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorStep3TipLightFragment.newInstance());
    }

    /**
     * getFragmentManager() is called without a null check, so currentFragment must be attached.
     * The detectorGateStep3Flag name is what FragmentNavigator.popDetectorGateStep3 pops back to,
     * which leaves this unpair screen on top again.
     */
    public static void replaceWithUnpair(Fragment currentFragment) {
        AddDetectorStep3UnPairFragment unPair = AddDetectorStep3UnPairFragment.newInstance();
        FragmentTransaction ft = currentFragment.getFragmentManager().beginTransaction();
        ft.replace(IdRes2.fragmentContainer, unPair);
        ft.addToBackStack(FragmentNavigator.detectorGateStep3Flag);
        ft.commitAllowingStateLoss();
    }

    public static void showPairFailed(Fragment currentFragment) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorStep5PairFailedFragment.newInstance());
    }

    public static void showPairSuccess(Fragment currentFragment, AlarmPartEntity entity) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorStep5PairSuccessFragment.newInstance(entity));
    }

    public static void showDistributionArea(Fragment currentFragment, ArrayList<AreaRoomBean> roomBeans) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorStep6DistributionAreaFragment.newInstance(roomBeans));
    }

    public static void showCreateArea(Fragment currentFragment) {
        FragmentNavigator.replaceFragment(currentFragment,
                AddDetectorStep7CreateAreaFragment.newInstance());
    }

    /**
     * Flags 0 keeps the named entry, so the hy-select screen becomes visible again and everything
     * pushed after it is removed. If no entry has this name, nothing is popped. The pop is queued
     * on the manager, not run before this returns.
     */
    public static void popHySelect(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(FragmentNavigator.addDetectorHySelectFlag, 0);
    }

    /**
     * Targets the guide step that showAddAccessory pushes under addDetectorStep1Flag in hybrid
     * mode; in the non-hybrid branch no such entry exists, so nothing is popped.
     */
    public static void popStep1(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(FragmentNavigator.addDetectorStep1Flag, 0);
    }
}
