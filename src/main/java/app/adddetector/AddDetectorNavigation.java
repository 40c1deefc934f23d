/*
 * Moves the user between the screens of the detector-adding flow, and each method is called from
 * the current fragment. Most steps hand a fresh fragment instance to
 * FragmentNavigator.showFragment. Gate selection and unpairing instead replace the content under a
 * back-stack tag, and the two pop methods return to earlier tagged entries. Gate selection reads
 * the shared DeviceAddManager info to choose between a native screen and a Flutter event.
 */
package app.adddetector;

import events.EventDispatcher;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.deviceadd.DeviceAddManager;
import app.res.IdRes2;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detector route
 */

public class AddDetectorNavigation {
    public static void openSelectAreaStep(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, AddDetectorNewStep1SelectAreaFragment.newInstance());
    }

    public static void goBack(Fragment fragment) {
        // getFragmentManager returns null once the fragment is detached, so this guard quietly
        // skips navigation in that case.
        if (fragment.getFragmentManager() != null) {
            FragmentNavigator.showAddDeviceStep1(fragment.getFragmentManager());
        }
    }

    public static void openGateSelectStep(Fragment fragment, List<DeviceEntity> list) {
        // Hybrid adds stay on the native gate-selection fragment; every other case hands hub
        // selection to Flutter.
        if (DeviceAddManager.getDeviceAddInfo().isHYBRID()) {
            Fragment gateSelectFragment = AddDetectorStep2GateSelectFragment.newInstance();
            Bundle bundle = new Bundle();
            // The cast needs the runtime list to be Serializable, such as an ArrayList; any other
            // List type throws ClassCastException here.
            bundle.putSerializable(AppConstant.DEVICE_LIST, (Serializable) list);
            gateSelectFragment.setArguments(bundle);
            FragmentNavigator.replaceFragment(fragment.getFragmentManager(), gateSelectFragment, FragmentNavigator.detectorGateSelectTag);
        } else {
            // No fragment transaction happens on this path; the Flutter side is told only the
            // event name.
            FlutterExEvent event = new FlutterExEvent("AddAccessorySelectHub");
            EventDispatcher.getDefault().post(event);
        }
    }

    public static void openTipLightStep(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, AddDetectorStep3TipLightFragment.newInstance());
    }

    public static void openUnPairStep(Fragment fragment) {
        Fragment nextFragment = AddDetectorStep3UnPairFragment.newInstance();
        // Unlike goBack, there is no null check here, so the fragment must still be attached or
        // this line throws NullPointerException.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, nextFragment);
        transaction.addToBackStack(FragmentNavigator.detectorGateStep3Tag);
        // This allows the commit after the activity has saved its state, so the step can appear
        // even then, but the transaction is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public static void openPairFailedStep(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, AddDetectorStep5PairFailedFragment.newInstance());
    }

    public static void openPairSuccessStep(Fragment fragment, AlarmPartEntity alarmPartEntity) {
        FragmentNavigator.showFragment(fragment, AddDetectorStep5PairSuccessFragment.newInstance(alarmPartEntity));
    }

    public static void openDistributionAreaStep(Fragment fragment, ArrayList<AreaRoomBean> roomList) {
        FragmentNavigator.showFragment(fragment, AddDetectorStep6DistributionAreaFragment.newInstance(roomList));
    }

    public static void openCreateAreaStep(Fragment fragment) {
        FragmentNavigator.showFragment(fragment, AddDetectorStep7CreateAreaFragment.newInstance());
    }

    public static void popBackToDetectorPairing(FragmentManager fragmentManager) {
        // With flags 0, popBackStack removes entries above the named one and keeps that entry on
        // top; if the tag is not on the stack, nothing is popped.
        fragmentManager.popBackStack(FragmentNavigator.addDetectorHySelectTag, 0);
    }

    public static void popBackToDetectorAdd(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(FragmentNavigator.addDetectorStep1Tag, 0);
    }
}
