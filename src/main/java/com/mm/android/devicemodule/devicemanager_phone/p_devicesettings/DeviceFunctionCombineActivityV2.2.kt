package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.widget.CommonItemView
import device.cache2.DeviceFunctionCache
import res.R

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    private var device: Device? = null

    /**
     * -1 means no channel is selected; the NVR-specific handling below applies only when this is
     * not -1.
     */
    private var channelIndex: Int = -1

    //是否需要检查nvr设备状态是否在线，true表示不需要检查，false表示需要检查
    private var channelFlag: Boolean = true

    private lateinit var deviceCache: DeviceFunctionCache

    private var hasDefenceState = false
    private var hasDefenceAbility = false

    private lateinit var viewModel: DeviceFunctionCombineViewModel

    private val helper: AreaHelper = AreaHelper()

    /**
     * Set only after a successful version query; stays null after failures.
     */
    private var deviceVersion: DeviceVersion? = null

    private var firmwareVersion: String = ""

    private fun refreshUpgradeInfo(
        isSuccess: Boolean, sn: String?, lang: String?, deviceVersion: DeviceVersion?
    ) {
        // Skips all view work once the activity is closing, since this result may arrive late.
        if (!isFinishing) {
            if (isSuccess && deviceVersion != null) {
                // isCanBeUpgrade is nullable; comparing with true treats null as no upgrade.
                val bNeedUpgrade = deviceVersion.isCanBeUpgrade == true
                this.deviceVersion = deviceVersion
                setUpgradeTipVisible(bNeedUpgrade)
                // A missing swVersion leaves firmwareVersion at its previous value, initially
                // empty.
                if (deviceVersion.swVersion != null) {
                    firmwareVersion = deviceVersion.swVersion
                }
            } else {
                findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).showErrorView(true)
                findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).showRightRedPoint(false)
            }

            // Runs for both outcomes. The flag is true when the query failed, and the stored value
            // is whatever the upgrade item currently shows. Throws if device was never set.
            saveCacheValueAndFlag(
                device!!.id.toString(),
                findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).rightContent,
                !isSuccess
            )
        }
    }

    private fun updateAreaSettingVisibility() {
        // Either flag alone is enough to offer the area setting.
        if (hasDefenceState || hasDefenceAbility) {
            // VISIBLE is only requested; the value applied is whatever resolveItemVisibility
            // returns for this item.
            findViewById<CommonItemView>(R.id.device_function_area_setting).setVisibility(
                resolveItemVisibility(View.VISIBLE, findViewById<CommonItemView>(R.id.device_function_area_setting))
            )
        } else {
            findViewById<CommonItemView>(R.id.device_function_area_setting).setVisibility(View.GONE)
        }
    }

    private fun updateFunctionItems(
        offlineState: Boolean, isSleepState: Boolean,
        isSupportUpgrade: Boolean
    ) {
        // Local non-null copy for the rest of the method; throws if device has not been set yet.
        val device = device!!
        val channelStr = channelIndex.toString()
        // The channel is looked up by its index as a string, for example -1 becomes "-1".
        val entity = DeviceRouteUtils.findChannel(device.cloudDevice.sn, device.isFromCloud, channelStr)
        // an offline NVR channel is only treated as offline when the channel check is required
        val isNvrOffline = entity != null && entity.isOffline && device.cloudDevice?.isNVRDevice == true && !channelFlag
        // The channel-offline text takes precedence over the device's own online or sleep state,
        // so an offline NVR channel is shown as offline even while the NVR itself is online.
        if (isNvrOffline) {
            findViewById<TextView>(R.id.device_online_state).setTextColor(resources.getColor(R.color.state_offline))
            findViewById<TextView>(R.id.device_online_state).setText(resources.getString(R.string.channel_state_offline))
            findViewById<View>(R.id.device_online_state_img).setBackgroundResource(R.mipmap.state_offline_dot)
        } else if (!offlineState) {
            updateDeviceStatus()
        } else {
            findViewById<TextView>(R.id.device_online_state).setTextColor(resources.getColor(R.color.state_offline))
            findViewById<TextView>(R.id.device_online_state).setText(resources.getString(R.string.device_state_offline))
            findViewById<View>(R.id.device_online_state_img).setBackgroundResource(R.mipmap.state_offline_dot)
        }
        // When the device is online, awake and the channel is not offline, nothing below runs and
        // every item keeps whatever enabled state it already had.
        if (offlineState || isSleepState || isNvrOffline) {
            // This is the only place device_function_channel_management is disabled; the authority
            // branches below never touch it.
            if (offlineState) {
                findViewById<CommonItemView>(R.id.more_item).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item5).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item1).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item2).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item2).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item4).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item8).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item10).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item11).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item3).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item9).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item13).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item14).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item12).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item16).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item20).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item19).showViewEnable(false)
                findViewById<CommonItemView>(R.id.device_function_channel_management).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_storage).showViewEnable(false)
            }
            // first is whether the user has authority; second is a reason tag, checked below
            // against "channelShare".
            val pair = viewModel.checkAuthority(device, channelIndex)
            val isAuth: Boolean = pair.first
            // Inside this block, passing this test means the device is sleeping, so the sleep
            // handling further down still overrides some of these items.
            if (isAuth && !offlineState && !isNvrOffline) {
                findViewById<CommonItemView>(R.id.more_item).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item5).showViewEnable(true)
                findViewById<CommonItemView>(R.id.device_share).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item1).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item2).showViewEnable(true)
                findViewById<CommonItemView>(R.id.device_function_area_setting).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item7).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item17).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item2).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item8).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item_waitstrategy).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item_pplinkage).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item4).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item10).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item11).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item3).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item9).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item13).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item14).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item12).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item16).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item20).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item19).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item6).showViewEnable(true)
                findViewById<CommonItemView>(R.id.more_item21).showViewEnable(true)
                findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item3).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item1).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item_batteryconfig).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item_journal).showViewEnable(true)
                findViewById<CommonItemView>(R.id.remote_item_storage).showViewEnable(true)
                // The hibernation row is a plain LinearLayout, so enabled state and the dimmed
                // look are set by hand rather than through showViewEnable.
                findViewById<LinearLayout>(R.id.hibernation_config_layout).setEnabled(true)
                findViewById<LinearLayout>(R.id.hibernation_config_layout).setAlpha(1f)
            } else {
                // For a channel-share user on an online device, these three items are disabled
                // only for an NVR with a channel selected; otherwise they keep their current
                // state.
                if (!offlineState && "channelShare" == pair.second) {
                    if (device?.cloudDevice != null && device?.cloudDevice!!.isNVRDevice && channelIndex != -1) {
                        findViewById<CommonItemView>(R.id.more_item).showViewEnable(false)
                        findViewById<CommonItemView>(R.id.more_item5).showViewEnable(false)
                        findViewById<CommonItemView>(R.id.device_share).showViewEnable(false)
                    }
                } else {
                    findViewById<CommonItemView>(R.id.more_item).showViewEnable(false)
                    findViewById<CommonItemView>(R.id.more_item5).showViewEnable(false)
                    findViewById<CommonItemView>(R.id.device_share).showViewEnable(false)
                }
                findViewById<CommonItemView>(R.id.more_item1).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item2).showViewEnable(false)
                findViewById<CommonItemView>(R.id.device_function_area_setting).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item7).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item17).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item2).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item8).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_waitstrategy).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_pplinkage).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item21).showViewEnable(false)
                findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).showViewEnable(false)
                // Unlike the other items, remote_item3 can stay usable while offline, depending on
                // cloud upgrade support, but is disabled for an online device without authority.
                if (offlineState || isNvrOffline) {
                    findViewById<CommonItemView>(R.id.remote_item3).showViewEnable(isCloudUpgradeSupported())
                } else {
                    findViewById<CommonItemView>(R.id.remote_item3).showViewEnable(false)
                }
                findViewById<CommonItemView>(R.id.remote_item1).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item4).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item10).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item11).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item3).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item9).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item13).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item14).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item12).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item16).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item20).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item19).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_batteryconfig).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_journal).showViewEnable(false)
                findViewById<CommonItemView>(R.id.remote_item_storage).showViewEnable(false)
                findViewById<LinearLayout>(R.id.hibernation_config_layout).setEnabled(false)
                findViewById<LinearLayout>(R.id.hibernation_config_layout).setAlpha(0.5f)
            }
            // Runs after the authority branch so it can override it: more_item21 and more_item13
            // end up disabled even for an authorised user, and more_item6 follows authority alone.
            if (isSleepState) {
                findViewById<CommonItemView>(R.id.device_function_channel_management).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.more_item21).showViewEnable(false)
                findViewById<CommonItemView>(R.id.more_item13).showViewEnable(false)
                if (isAuth) {
                    findViewById<CommonItemView>(R.id.more_item6).showViewEnable(true)
                } else {
                    findViewById<CommonItemView>(R.id.more_item6).showViewEnable(false)
                }
                // For an NVR channel these items are hidden rather than disabled, so the group
                // headers must be recomputed, since they depend on item visibility.
                if (device?.cloudDevice != null && device?.cloudDevice!!.isNVRDevice() && channelIndex != -1) {
                    findViewById<CommonItemView>(R.id.more_item).visibility = View.GONE
                    findViewById<CommonItemView>(R.id.more_item5).visibility = View.GONE
                    findViewById<CommonItemView>(R.id.device_share).visibility = View.GONE
                    updateGroupTitleVisibility()
                }
            }
        }
    }

    private fun updateDeviceStatus() {
        val dev = device ?: return
        // A null deviceStatus does not match, so the device is shown as online.
        if (SolarWorkMode.SLEEPING_MODE_STR.equals(dev.cloudDevice.deviceStatus, ignoreCase = true)) {
            findViewById<TextView>(R.id.device_online_state).setTextColor(resources.getColor(R.color.state_sleep))
            findViewById<TextView>(R.id.device_online_state).setText(resources.getString(R.string.device_state_sleep))
            findViewById<View>(R.id.device_online_state_img).setBackgroundResource(R.mipmap.state_sleep_dot)
        } else {
            findViewById<TextView>(R.id.device_online_state).setTextColor(resources.getColor(R.color.state_online))
            findViewById<TextView>(R.id.device_online_state).setText(resources.getString(R.string.device_state_online))
            findViewById<View>(R.id.device_online_state_img).setBackgroundResource(R.mipmap.state_online_dot)
        }
    }

    private fun updateGroupTitleVisibility() {
        // Only visibility counts here; a disabled but visible item still keeps its header shown.
        val showBasic = findViewById<CommonItemView>(R.id.more_item).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item5).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.device_share).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item1).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item2).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item4).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item6).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item3).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item9).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item13).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item14).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item12).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item16).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item20).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item19).visibility == View.VISIBLE

        if (!showBasic) {
            findViewById<TextView>(R.id.more_function_basic).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.more_function_basic).visibility = View.VISIBLE
        }

        // Same rule as the basic group, over the advanced items.
        val showAdvanced = findViewById<CommonItemView>(R.id.device_function_area_setting).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.more_item8).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.remote_item_storage).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.remote_item_journal).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.remote_item_batteryconfig).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.remote_item1).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(R.id.remote_item3).visibility == View.VISIBLE

        if (!showAdvanced) {
            findViewById<TextView>(R.id.more_function_advanced).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.more_function_advanced).visibility = View.VISIBLE
        }
    }

    private fun showCachedDeviceInfo() {
        // An empty network value leaves the item's existing right-hand text unchanged.
        if (!TextUtils.isEmpty(deviceCache.networkInfo)) {
            findViewById<CommonItemView>(R.id.more_item6).showRightContent(deviceCache.networkInfo)
        }
        // Share info is applied even when empty, replacing any earlier text.
        findViewById<CommonItemView>(R.id.more_item21).showRightContent(deviceCache.shareInfo)
        // Without a cache entry, the tip comes from the cloud device, where 1 means upgradable; a
        // missing cloud device means no tip.
        if (!deviceCache.isCached) {
            val needUpgrade = device?.cloudDevice != null && device?.cloudDevice!!.canBeUpgrade == 1
            setUpgradeTipVisible(needUpgrade)
        } else {
            // With a cache entry, the upgrade item shows its error view instead of a tip.
            findViewById<CommonItemView>(R.id.device_function_cloud_upgrade).showErrorView(true)
        }
    }

}
