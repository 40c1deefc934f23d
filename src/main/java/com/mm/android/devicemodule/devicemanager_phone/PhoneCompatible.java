/*
 * Supplies the phone build's device-module screens and permission checks to other modules through
 * a routed provider. Factory methods return new fragments or activity classes. Permission checks
 * read the device's shared flag and the function list of its first stored channel. The upgrade
 * prompt runs checkUpgradeDeviceDialog, then hasConfigureFunction, then showUpgradeDeviceDialog,
 * which calls canShowUpgradeDeviceDialog. The dialog's confirm button calls
 * queryDeviceStateToUpgradePage, which queries the device status and opens the upgrade page.
 * Shared state is a main-looper Handler and an SPUtils value keyed by user id plus serial number,
 * holding the version the user asked not to be reminded about again.
 */
package com.mm.android.devicemodule.devicemanager_phone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.CloudAccessControlFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.AlarmBoxFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.LinkDeviceListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box.PartDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceWifiConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceResetPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.deviceaddphone.p_timezone.TimeZoneSumTimeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceListFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_home.HomeFrameFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_home.HomeProFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_home.MultiDepositActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_leaveword.LeaveWordActivity;
import com.mm.android.devicemodule.devicemanager_phone.upgrade.CommonUpgradeDialogV2;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;

import firmwareupgrade.UpgradeTaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Registered under this ARouter path, so other modules get the instance from the router; the
 * lookup path must match this string exactly.
 */
@Route(path = "/DMSSDeviceModule/provider/DMSSDeviceCompatibleProvider")
public class PhoneCompatible implements IDMSSDeviceCompatible {

    /**
     * Bound to the main looper, so the delayed orientation change posted in
     * showUpgradeDeviceDialog runs on the UI thread whatever thread called in.
     */
    private Handler mHandler;

    public PhoneCompatible() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void uninit() {

    }

    @Override
    public Fragment getHomeFragment(boolean isFromOtherFragment) {
        // The Pro app variant gets HomeProFragment and every other variant gets HomeFrameFragment.
        // Each call builds a new instance and nothing is cached, so isFromOtherFragment has no
        // effect here.
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            return new HomeProFragment();
        }
        return new HomeFrameFragment();
    }

    @Override
    public Fragment getGatewayFragment() {
        // This build supplies no gateway, solar or gateway-part fragment, so those getters return
        // null and callers must handle that.
        return null;
    }

    @Override
    public Fragment getGatewayPartFragment() {
        return null;
    }

    @Override
    public Fragment getSolarSettingFragment() {
        return null;
    }

    @Override
    public Fragment getSolarDetailFragment() {
        return null;
    }

    @Override
    public Fragment getDeviceListFragment() {
        return new DeviceListFragment<>();
    }

    @Override
    public Fragment getAlarmboxFragment() {
        return new AlarmBoxFragment();
    }

    @Override
    public Fragment getCloudAccessControlFragment() {
        return new CloudAccessControlFragment<>();
    }

    @Override
    public Fragment getAccessControlFragment() {
        return new AccessControlFragment<>();
    }

    @Override
    public Fragment getSolarSystemFragment() {
        return null;
    }

    @Override
    public boolean isAlarmBoxFragment(Fragment fragment) {
        // Only a type test, so subclasses of AlarmBoxFragment also count.
        return fragment instanceof AlarmBoxFragment;
    }

    @Override
    public Class getCaptureActivityClass() {
        return CaptureActivity.class;
    }

    @Override
    public Class getMultiDepositActivityClass() {
        return MultiDepositActivity.class;
    }

    @Override
    public Class getDeviceWifiConfigListActivityClass() {
        return DeviceWifiConfigListActivity.class;
    }

    @Override
    public Class getSummerTimeActivityClass() {
        return TimeZoneSumTimeActivity.class;
    }

    @Override
    public Class getCloudDeviceResetPwdActivity() {
        return CloudDeviceResetPwdActivity.class;
    }

    @Override
    public Class getLeaveWordActvitiyClass() {
        return LeaveWordActivity.class;
    }

    @Override
    public Class getLinkDeviceListActivityClass() {
        return LinkDeviceListActivity.class;
    }

    @Override
    public FragmentActivity getPartDatailActivity() {
        return new PartDetailActivity();
    }

    @Override
    public int getTimezoneLayout() {
        return ResourceIds2.timezone_layout;
    }

    @Override
    public HashMap<String, ArrayList<Integer>> getPushMaps() {

        // The helper builds the map on each call, so callers may modify their copy.
        return AlarmBoxHelper.buildAlarmEventMap();
    }

    @Override
    public boolean hasConfigureFunction(DeviceEntity deviceEntity) {
        // A null device has no rights.
        if (deviceEntity == null) {
            return false;
        }
        boolean hasFuc = false;
        // A device whose shared flag is 0 is granted configuration without any channel lookup.
        if (deviceEntity.getIsShared() == 0) {
            return true;
        }
        // Type 11 devices take the configure right from their auth info instead of from channel
        // functions.
        if (deviceEntity.getDeviceType() == 11) {
            return deviceEntity.getArcAuthInfo().getConfigure();
        }
        // Channels are read from the local ChannelDao scoped to the current account's username,
        // matched by the device serial number.
        List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceEntity.getSN());
        // No stored channels means no configure right, because hasFuc is still false here.
        if (channelList == null || channelList.size() == 0) {
            return hasFuc;
        }
        // Only the first channel's functions decide for the whole device. If channel 0 lists
        // "configure", the result is true even when other channels do not.
        ChannelEntity channelEntity = channelList.get(0);
        if (channelEntity == null) {
            return false;
        }
        // Either the "seniorConfigure" or the "configure" function is enough.
        if (channelEntity.hasFunction("seniorConfigure") || channelEntity.hasFunction("configure")) {
            hasFuc = true;
        }
        return hasFuc;
    }

    @Override
    public boolean hasSharePermissionFunctions(DeviceEntity deviceEntity, List<String> functionList) {
        if (deviceEntity == null) {
            return false;
        }
        boolean hasFuc = false;
        try {
            // As in hasConfigureFunction, a shared flag of 0 grants every requested function at
            // once.
            if (deviceEntity.getIsShared() == 0) {
                return true;
            }
            // An empty request, or one holding an empty string or null, is refused before any
            // lookup.
            if (functionList == null || functionList.isEmpty() || functionList.contains("") || functionList.contains(null)) {
                return hasFuc;
            }
            ChannelDao dao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3));
            if (dao == null || deviceEntity.getSN() == null) {
                return hasFuc;
            }
            List<ChannelEntity> channelList = dao.getChannelListBySN(deviceEntity.getSN());
            if (channelList == null || channelList.size() == 0) {
                return hasFuc;
            }
            ChannelEntity channelEntity = channelList.get(0);
            if (channelEntity == null) {
                return false;
            }
            // The list is copied into an array because hasFunctions takes an array. The check runs
            // against the first channel only.
            String[] arr = new String[functionList.size()];
            functionList.toArray(arr);
            return channelEntity.hasFunctions(arr);

        } catch (Exception e) {
            // Any exception is printed and falls through to return false.
            e.printStackTrace();
        }
        return hasFuc;
    }

    @Override
    public void clearDeviceHomeFragmentCache() {

    }

    @Override
    public void queryDeviceStateToUpgradePage(FragmentActivity activity, DeviceEntity deviceEntity) {
        if (activity == null || deviceEntity == null) {
            return;
        }
        // The loading dialog is only shown for BaseActivity hosts, and the callback hides it under
        // the same test.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog(StringRes2.query_loading, false);
        }
        // The callback opens the upgrade page whatever result and status it receives. It passes
        // the serial number and the version reported by this query.
        UpgradeTaskManager.getInstance().queryStatus(deviceEntity, (result, status, msg, deviceVersion) -> {
            LogUtil.i("blue", "queryDeviceStateToUpgradePage queryDeviceStatus result = " + result + ", statue = " + status +
                    ", deviceVersion = " + deviceVersion);
            if (activity == null) {
                return;
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hindProgressDialog();
            }
            Intent intent = new Intent(activity, CloudUpgradeActivityV2.class);
            intent.putExtra("devSN", deviceEntity.getSN());
            intent.putExtra("deviceVersion", deviceVersion);
            activity.startActivity(intent);
        });
    }

    @Override
    public boolean canShowUpgradeDeviceDialog(FragmentActivity activity, DeviceEntity deviceEntity) {
        if (activity == null || deviceEntity == null) {
            return false;
        }
        // The device must report an upgrade flag of exactly 1.
        if (deviceEntity.getCanBeUpgrade() != 1) {
            return false;
        }
        if (!hasConfigureFunction(deviceEntity)) {
            return false;
        }
        // Shared devices never get the prompt. Owned devices (flag 0) pass the configure check
        // above unconditionally.
        if (deviceEntity.getIsShared() == 1) {
            return false;
        }
        String deviceVersion = deviceEntity.getDeviceUpgradeVersion();
        // The key is the user id and serial number joined with no separator. For example, user
        // "42" and SN "ABC" give "42ABC", so the stored choice is per user and per device.
        String cacheKey = ProviderManager.getAccountProvider().getUserId() + deviceEntity.getSN();
        String cacheDeviceVersion = (String) SPUtils.get(cacheKey, "");
        LogUtil.i("blue", "canShowUpgradeDeviceDialog key = " + cacheKey + ", deviceUpgradeVersion = " + deviceVersion +
                ", cacheDeviceVersion = " + cacheDeviceVersion);
        // The prompt is suppressed only when both versions are non-empty and equal. A device
        // reporting a newer upgrade version than the stored one prompts again.
        if (!TextUtils.isEmpty(cacheDeviceVersion) && !TextUtils.isEmpty(deviceVersion) &&
                TextUtils.equals(deviceVersion, cacheDeviceVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public void handleUpgradeDeviceDialog(FragmentActivity activity, Device device, View photoAlbum) {
        // Ties the view's visibility to the upgradability decision. Visible means the device is
        // upgradable and the user has configure rights.
        checkUpgradeDeviceDialog(
                activity, device, show -> {
                    if (photoAlbum != null) {
                        photoAlbum.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }
        );
    }

    @Override
    public void checkUpgradeDeviceDialog(FragmentActivity activity, Device device, CheckUpgradeCallback callback) {
        // On these early returns the callback is never called, so the caller's view stays as it
        // was.
        if (activity == null || device == null || device.getCloudDevice() == null) {
            return;
        }
        boolean hasConfigureFunction = hasConfigureFunction(device.getCloudDevice());
        LogUtil.i("blue", "handleUpgradeDeviceDialog hasConfigureFunction = " + hasConfigureFunction);
        if (!hasConfigureFunction || device.getCloudDevice().getCanBeUpgrade() != 1) {
            callback.showUpgrade(false);
            return;
        }
        // The callback reports true even for offline devices. Only the dialog itself is skipped
        // when offline.
        callback.showUpgrade(true);
        // Only an explicit "false" (any case) counts as offline. A null or any other value goes on
        // to the dialog.
        if ("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline())) {
            return;
        }
        showUpgradeDeviceDialog(activity, device.getCloudDevice());
    }

    @Override
    public void showUpgradeDeviceDialog(FragmentActivity activity, DeviceEntity deviceEntity) {
        LogUtil.d("blue", "showUpgradeDeviceDialog activity = " + activity);
        if (activity == null || deviceEntity == null) {
            return;
        }
        if (!canShowUpgradeDeviceDialog(activity, deviceEntity)) {
            return;
        }
        // The key and version are recomputed here because the click callback below needs them to
        // store the user's choice.
        String deviceVersion = deviceEntity.getDeviceUpgradeVersion();
        String cacheKey = ProviderManager.getAccountProvider().getUserId() + deviceEntity.getSN();
        String cacheDeviceVersion = (String) SPUtils.get(cacheKey, "");
        LogUtil.i("blue", "showUpgradeDeviceDialog key = " + cacheKey + ", deviceUpgradeVersion = " + deviceVersion +
                ", cacheDeviceVersion = " + cacheDeviceVersion);
        if (!TextUtils.isEmpty(cacheDeviceVersion) && !TextUtils.isEmpty(deviceVersion) &&
                TextUtils.equals(deviceVersion, cacheDeviceVersion)) {
            return;
        }
        String content = activity.getString(StringRes2.upgrade_dialog_content);
        // Devices with SIM ability get the SIM-specific dialog text instead of the default.
        if (deviceEntity.hasSIMAbility()) {
            content = activity.getString(StringRes2.upgrade_dialog_content_sim);
        }
        final String upgradeContent = content;
        LogUtil.d("blue", "showUpgradeDeviceDialog activity getName = " + activity.getClass().getName());
        // The host is treated as the preview playback page only when its class name matches this
        // name, ignoring case.
        boolean isPreviewPage = activity.getClass().getName().equalsIgnoreCase("com.mm.android.playmodule.base.PlayActivity");
        LogUtil.d("blue", "showUpgradeDeviceDialog isPreviewPage = " + isPreviewPage);
        if (isPreviewPage) {
            // On the preview page, portrait is forced 100 ms later so the dialog appears in
            // portrait. The end callback restores sensor orientation when the dialog closes.
            mHandler.postDelayed(() -> {
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 100);
        }
        // The dialog is optional (not forced) and shows a checkbox that lets the user silence
        // reminders for this version.
        CommonUpgradeDialogV2 upgradeDialogV2 = new CommonUpgradeDialogV2()
                .setCoverRes(DrawableRes2.upgrade_dialog_cover)
                .setShowCheckBox(true)
                .setForce(false)
                .setTitle(activity.getString(StringRes2.upgrade_dialog_title))
                .setContent(upgradeContent)
                .setCheckBoxText(activity.getString(StringRes2.upgrade_dialog_checkbox))
                .setClickCallback((pos, isChecked) -> {
                    // Button position 1 starts the status query and opens the upgrade page.
                    // Position 0 broadcasts the dialog-dismiss event.
                    if (pos == 1) {
                        queryDeviceStateToUpgradePage(activity, deviceEntity);
                    } else if (pos == 0) {
                        new DMSSCommonEvent(DMSSCommonEvent.UPGRADE_DEVICE_DIALOG_DISMISS, null).notifyEvent();
                    }
                    // If the box is ticked, the current upgrade version is stored whichever button
                    // was pressed. Later checks with the same version then return early.
                    if (isChecked) {
                        SPUtils.put(cacheKey, deviceVersion);
                    }
                }).setEndCallBack(() -> {
                    LogUtil.i("blue", "showUpgradeDeviceDialog onDismiss");
                    if (isPreviewPage && activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    return null;
                });
        // Shown through the activity's support fragment manager under the tag "upgrade_dialog".
        upgradeDialogV2.show(activity.getSupportFragmentManager(), "upgrade_dialog");
    }
}
