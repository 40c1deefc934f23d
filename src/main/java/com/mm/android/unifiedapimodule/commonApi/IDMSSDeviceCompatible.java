/*
 * Device-module entry points for other modules: fragments and activity classes to host or start,
 * push maps, timezone layout, and the upgrade prompt for a device. The upgrade prompt is reached
 * in several ways: a synchronous canShow query, a check that answers through CheckUpgradeCallback,
 * a direct show, a handler tied to a View, and a state query that leads to the upgrade page. Each
 * of these takes the FragmentActivity the dialog or page belongs to.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Device-module services that the other modules call (ProviderManager.getDMSSDeviceCompatibleProvider).
 */
public interface IDMSSDeviceCompatible extends IProvider {

    /** Told whether the device of a play window has an upgrade to show. */
    interface CheckUpgradeCallback {
        void showUpgrade(boolean show);
    }

    /**
     * Takes a DeviceEntity and answers at once, whereas checkUpgradeDeviceDialog and
     * handleUpgradeDeviceDialog take a db Device, so callers use the method that matches the type
     * they hold.
     */
    boolean canShowUpgradeDeviceDialog(FragmentActivity activity, DeviceEntity deviceEntity);

    /**
     * The answer comes through the callback rather than a return value, so it need not be ready
     * when this call returns.
     */
    void checkUpgradeDeviceDialog(FragmentActivity activity, Device device, CheckUpgradeCallback callback);

    void clearDeviceHomeFragmentCache();

    Fragment getAccessControlFragment();

    Fragment getAlarmboxFragment();

    Class getCaptureActivityClass();

    Fragment getCloudAccessControlFragment();

    Class getCloudDeviceResetPwdActivity();

    Fragment getDeviceListFragment();

    Class getDeviceWifiConfigListActivityClass();

    Fragment getGatewayFragment();

    Fragment getGatewayPartFragment();

    Fragment getHomeFragment(boolean isFromOtherFragment);

    Class getLeaveWordActvitiyClass();

    Class getLinkDeviceListActivityClass();

    Class getMultiDepositActivityClass();

    /**
     * Returns an activity instance rather than a Class, unlike the other activity getters here.
     */
    FragmentActivity getPartDatailActivity();

    /**
     * Maps String keys to lists of Integer in a HashMap, so iteration gives the entries in no set
     * order.
     */
    HashMap<String, ArrayList<Integer>> getPushMaps();

    Fragment getSolarDetailFragment();

    Fragment getSolarSettingFragment();

    Fragment getSolarSystemFragment();

    Class getSummerTimeActivityClass();

    int getTimezoneLayout();

    void handleUpgradeDeviceDialog(FragmentActivity activity, Device device, View photoAlbum);

    boolean hasConfigureFunction(DeviceEntity deviceEntity);

    boolean hasSharePermissionFunctions(DeviceEntity deviceEntity, List<String> functionList);

    boolean isAlarmBoxFragment(Fragment fragment);

    void queryDeviceStateToUpgradePage(FragmentActivity activity, DeviceEntity deviceEntity);

    void showUpgradeDeviceDialog(FragmentActivity activity, DeviceEntity deviceEntity);

    void uninit();
}
