/*
 * Drives the settings page for one device, or for one channel of it when a channel number is
 * passed. It takes the device from the launch intent, refreshes it from the local database,
 * restores per-device text from a JSON cache in shared preferences, and then decides which rows to
 * show, enable and fill. Row visibility flows from the view model's ability callback through
 * handleItemVisibilityByShareType, which narrows it by ownership and by the share data held in
 * shareState and lastShareInfo. onCreate must bind the view models and itemViews before
 * initData(true) runs; initData(false) later repeats only the visibility-and-request phase with
 * the current device. Taps in onClick open other screens, and their answers come back through
 * onActivityResult (request codes 200, 201, 204, 208, 304) and through event-bus messages in
 * onMessageEvent.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import device.cache2.DeviceFunctionCache
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.jaltenia.widgets.PointTextView
import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivityNew
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.getLinkedChannels
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.queryFunctionAbilities
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.getDeviceImageUrlByType
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.ext.BottomSelectItem
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import app.router.bridge.getProjectConfig
import resources.R
import app.util.extensions.setIndicatorVisible
import android.widget.LinearLayout
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import app.face.AlarmSubscribeManager
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LocalLinkedChannelStrategy
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.SassLinkedChannelStrategy
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudLinkedChannelStrategy
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.isChannelSupportAbility
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.ext.adjustItemContainerVisible
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.widget.CommonItemContainer
import resources6.ResourceIds
import java.util.ArrayList
import kotlin.Pair
import android.widget.Toast
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.mm.android.mobilecommon.cache.DeviceAbilityCache
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.mm.db.ChannelManager
import android.os.Bundle
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.ralrevel.extensions.loadDeviceIcon
import com.mm.android.mobilecommon.ext.generateQRCode
import com.mm.android.mobilecommon.widget.CommonItemView.HIDE
import com.mm.android.mobilecommon.widget.CommonItemView.OPEN
import resources6.StringRes
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfig1x7Activity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfigActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelCommonSelecteActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.nightlight.NightLightActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode.PrivacyModeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse.DoorQuickResponseActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.nightvision.NightVisionActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.snooze.DeviceSnoozeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe.SubscribeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity
import com.mm.android.mobilecommon.entity.SerializableList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.ext.showBottomSelectDialog
import com.fendarel.RouterProviders
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.dialog.PreSleepTipDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.ChannelDeviceUpdatePermissionEvent
import com.mm.android.mobilecommon.eventbus.event.DeviceUpdatePermissionEvent

/**
 * ARouter resolves this page by the exact path string, so any caller that navigates by path must
 * use it character for character.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Reads the lateinit mViewModel, which onCreate assigns before initData runs; touching this
     * property earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: DeviceFunctionCombineViewModel get() = mViewModel
    /**
     * One Gson instance serves both directions of the per-device cache: parsing in initData and
     * writing in saveDeviceCache.
     */
    private val gson = Gson()
    /**
     * Used only by the defence-mode tap, which asks it for the defence state and passes the answer
     * to handleDefenceChange.
     */
    private val helper = AreaHelper()

    /** 共享设备下需要隐藏的功能项 */
    private var itemViews: List<View>? = null
    /**
     * Assigned only when initData runs with fromIntent = true; later initData(false) calls keep
     * the same object. The mDeviceCache getter and all saveCache* methods assume it is already
     * set.
     */
    private lateinit var deviceCache: DeviceFunctionCache
    /**
     * Replaced wholesale in initData, loadDevice and backSuccess, so code holding an old reference
     * can see stale data. Many paths dereference it with !!, so they rely on initData(true) having
     * read the "device" extra.
     */
    internal var device: Device? = null
    /**
     * -1 means the whole device, with no single channel chosen. It comes from the "channelNum"
     * extra and can be replaced by the rename result in onActivityResult.
     */
    private var channelIndex = -1
    /**
     * Read together with hasDefenceState on the defence tap: !hasDefenceState gives pageType 2,
     * otherwise hasDefenceAbility gives 0, otherwise 1.
     */
    private var hasDefenceAbility = false
    private var hasLoadedState = false
    //是否有布防状态
    private var hasDefenceState = true
    /**
     * Computed on the defence tap just before it is sent as the "pageType" extra; it holds no
     * meaning between taps.
     */
    private var pageType = 0
    /**
     * Filled by requestCurrentWifiInfo (possibly with null on failure), handed to the Wi-Fi list
     * screen under request 304, and given the returned SSID when that screen answers with result
     * 302 or 305.
     */
    private var curWifiInfo: CurWifiInfo? = null
    /**
     * Set only when the launch intent carries "allAreaDatas"; when it is null or empty,
     * getDefenceState reports unKnown.
     */
    private var areaRoomBeans: ArrayList<AreaRoomBean>? = null
    private var channelInfo: LinkedChannelProvider? = null
    /**
     * Stays null until requestChannelInfo gets an answer with the ability present. Both
     * channel-management routes pass it on, one as JSON and one wrapped in SerializableList.
     */
    private var linkedChannelBeans: List<LinkedChanelBeans>? = null
    /**
     * Holds the key (0, 30, 60 or 100) of the interval option last accepted by setIntervalOption;
     * the interval dialog pre-selects the option whose key equals it.
     */
    private var selectedIndex = 0
    /**
     * Set only by a successful version query in refreshUpgradeInfo. It is forwarded to the cloud
     * edit page and read for the channel name indicator in initData, where a null value counts as
     * "no upgrade".
     */
    private var deviceVersion: DeviceVersion? = null

    /**
     * Maps a resource id to the view found for it by findCachedView. The init block further down
     * swaps in a HashMap, because Kotlin runs property initializers and init blocks in declaration
     * order. Cached views are kept for the whole activity life.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Keeps the last non-null swVersion from a successful version query; openCloudEdit sends it as
     * the "firmware" extra, empty until such a query succeeds.
     */
    private var firmwareVersion = ""
    // 消息推送方式 选择
    private var messagePushViewModel: MessagePushViewModel? = null
    /**
     * Bound in onCreate; mCloudUpgradeViewModel reads it with !!, so the defence flow and
     * subscribeUI need onCreate to have run.
     */
    private var cloudUpgradeViewModel: CloudUpgradeViewModel? = null
    /**
     * Filled only for devices with id >= 1000000. Its first value chooses between the function
     * list and the no-permission view at the end of initData. Its second value is compared with
     * "channelShare" throughout the share rules.
     */
    private var shareState: Pair<Boolean, String>? = null
    /**
     * The share authority for the "message" function. When its first value is not true, the three
     * message rows are hidden for shared devices, and handleItemVisibilityByShareType turns the
     * three ab_ rows GONE.
     */
    private var lastShareInfo: Pair<Boolean, String>? = null

    /**
     * Switches the upgrade row and the name indicator between "new version" and "latest version".
     * With an upgrade, the indicator shows only for owned cloud or local devices, and the row's
     * red point comes from viewModel.queryShareState(...).first. Without an upgrade, the indicator
     * and the red point are both cleared.
     */
    private fun setUpgradeTipVisible(withUpdateRemind: Boolean) {
        var hasRedPoint = false
        val commonItemView: CommonItemView
        if (withUpdateRemind) {
            val componentDeviceItem = findCachedView(R.id.device_function_upgrade) as CommonItemView
            componentDeviceItem.showRightContent(getString(R.string.device_upgrade_new_version))
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            // Example: a shared cloud device (isShared 1, id >= 1000000) gives false here, so no
            // indicator appears even when an upgrade exists.
            val lowVersion = isOwnedCloudDevice || isLocalDevice == true
            componentDeviceName.setIndicatorVisible(lowVersion)
            // Without a cloud device, no share query is made and hasRedPoint stays false.
            val shareMsg = if (device?.cloudDevice == null) {
                null
            } else {
                viewModel.queryShareState(device, channelIndex)
            }
            commonItemView = findCachedView(R.id.device_function_upgrade) as CommonItemView
            hasRedPoint = shareMsg?.first ?: false
        } else {
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            componentDeviceName.setIndicatorVisible(false)
            val componentDeviceItem = findCachedView(R.id.device_function_upgrade) as CommonItemView
            componentDeviceItem.showRightContent(getString(R.string.device_upgrade_latest_version))
            commonItemView = findCachedView(R.id.device_function_upgrade) as CommonItemView
        }
        // Both branches assign commonItemView, so the red point is always set; the no-upgrade
        // branch keeps the initial false.
        commonItemView.showRightRedPoint(hasRedPoint)
    }

    /**
     * Acts only when newAddESF is 1 and the project config enables the ESF guide. Each of the
     * three message rows then gets a red point only if it is currently VISIBLE, so this must run
     * after row visibility is settled, as initData does near its end.
     */
    private fun updateEsfRedPoints(device: Device?) {
        device?.takeIf { it.newAddESF == 1 && getProjectConfig().showEsfGuide() }?.let {
            (findCachedView(R.id.device_function_subscribe) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_subscribe) as CommonItemView).visibility == View.VISIBLE)
            (findCachedView(R.id.device_function_msg_receive) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_msg_receive) as CommonItemView).visibility == View.VISIBLE)
            (findCachedView(R.id.device_function_alarm_push) as CommonItemView).showRightRedPoint((findCachedView(R.id.device_function_alarm_push) as CommonItemView).visibility == View.VISIBLE)
        }

    }

    /**
     * Builds a fresh list on each call, so setting isSelected in the interval dialog does not leak
     * into the volume lookup that uses the same keys through bottomSelectItems. The keys must stay
     * numeric, because the dialog parses them with toIntOrNull.
     */
    private fun loadIntervalOptions(): List<BottomSelectItem> {
        val data = ArrayList<BottomSelectItem>()
        data.add(BottomSelectItem("0", getString(R.string.interval_option_0), false))
        data.add(BottomSelectItem("30", getString(R.string.interval_option_30), false))
        data.add(BottomSelectItem("60", getString(R.string.interval_option_60), false))
        data.add(BottomSelectItem("100", getString(R.string.interval_option_100), false))
        return data
    }

    /**
     * Looks at the app's top activity, not this one. It returns true only when that activity is a
     * DeviceResolutionConfigActivity whose isPlayerVisible() returns true; the pre-sleep event
     * uses this to skip its dialog.
     */
    private fun isPlayerViewShowing(): Boolean {
        val currentActivity = AppManager.getAppManager().currentActivity()
        if (currentActivity is DeviceResolutionConfigActivity<*>) {
            if (currentActivity.isPlayerVisible() == true) {
                return true
            }
        }
        return false
    }

    /**
     * An absent or empty area list gives unKnown. Otherwise any enabled area whose mode is "p1" or
     * "T" (case-insensitive) gives defence. Example: [{enable=false, mode="T"}, {enable=true,
     * mode="P1"}] gives defence, while [{enable=true, mode="x"}] gives unDefence.
     */
    private fun getDefenceState(): AppConstant.Defence {
        return if (areaRoomBeans == null || areaRoomBeans!!.size == 0) {
            AppConstant.Defence.unKnown
        } else {
            for (item in areaRoomBeans!!) {
                if (item.isEnable && ("p1".equals(item.mode, true) || "T".equals(item.mode, true))) {
                    return AppConstant.Defence.defence
                }
            }
            AppConstant.Defence.unDefence
        }
    }

    /**
     * Fills the instant-disarm row in one of two ways. A cloud device with the InstantDisAlarm
     * ability asks queryDeviceAbility for the XVR protect type and turns the switch on when its
     * enable value is "on". Any other case asks queryProtectStatus, where code 0 with a status
     * other than -1 sets the switch (status 2 gives on, status 0 gives off). Every other outcome
     * shows the error view.
     */
    private fun refreshInstantDisAlarm(){
        device?.let { dev->
            if (dev.cloudDevice != null && dev.cloudDevice.hasAbility("InstantDisAlarm")){
                // Re-reads the field, so a device that is not cloud-online gets the error view
                // here without sending any request.
                device?.let {
                    if (it.cloudDevice == null || !it.cloudDevice.isCloudOnline){
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
                        return
                    }
                }

                // The ability request carries a single entry of the XVR protect type, and the
                // reply is searched for that same type.
                val list = mutableListOf<QueryDeviceAbilityParam.DeviceBean>()
                QueryDeviceAbilityParam.DeviceBean().apply {
                    type = DeviceFunctionCombineViewModel.Companion.getXvrProtectType()
                    list.add(this)
                }
                viewModel.queryDeviceAbility(device?.cloudDevice?.sn,list,null){ data,arg ->
                    if (!arg || data == null || data.device == null){
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
                        return@queryDeviceAbility
                    }
                    // When the reply has no entry of that type, the row is left as it was.
                    data.device.find { it.type == DeviceFunctionCombineViewModel.Companion.getXvrProtectType() }?.let {
                        (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showSwitch(true,it.enable == "on")
                    }
                }
                // Stops the ability-based path from also running the protect-status query below.
                return
            }
        }
        // Reached when the device is null, has no cloud device, or lacks InstantDisAlarm.
        viewModel.queryProtectStatus(device){ code, status ->
            if (code == 0 && status != -1){
                (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showSwitch(true,status != 0)
            }else{
                (findCachedView(R.id.device_function_instant_disarm) as CommonItemView).showErrorView(true)
            }
        }
    }

    /**
     * Opens the cloud edit page with request code 200; onActivityResult reads "deviceName" and
     * "channelNum" from its answer. shareType is sent as "" while shareState is still null.
     */
    private fun openCloudEdit() {
        if (device != null) {
            val intent = Intent()
            intent.putExtra("defence", getDefenceState().name)
            intent.putExtra("device_arc", device!!)
            intent.putExtra("device", device!!.cloudDevice)
            intent.putExtra("channelNum", channelIndex)
            intent.putExtra("firmware", firmwareVersion)
            intent.putExtra("shareType", shareState?.second ?: "")
            intent.putExtra("deviceVersion",deviceVersion)
            intent.setClass(this, CloudDeviceEditActivityNew::class.java)
            goToActivityForResult(intent, 200)
        }
    }

    /**
     * Decides whether storage is queried by PaaS. It does when: (PaaS storage is allowed by the
     * view model, the user is logged in, the cloud device supports PaaS and has one channel), or
     * the device has MultiFlag, or it is a PaaS or NVR device. Otherwise it needs a cloud device
     * with LocalStorage or MultipleLocalStorage, or it returns without opening anything. device
     * must be non-null.
     */
    private fun openStorageManager() {
        var queryByPaas = false
        if ((viewModel.canQueryStorageByPaas(device!!) && ProviderManager.getAccountProvider().isLogin
                    && device!!.cloudDevice != null && device!!.cloudDevice.isPaasSupport && device!!.channelCount == 1)
            || device?.cloudDevice?.hasAbility("MultiFlag") == true
            || device?.cloudDevice?.isPaasDevice == true
            || device?.cloudDevice?.isNVRDevice == true
        ) {
            queryByPaas = true
        } else if (device!!.cloudDevice == null) {
            return
        } else if (!device!!.cloudDevice.hasAbility("LocalStorage") && !device!!.cloudDevice.hasAbility("MultipleLocalStorage")) {
            return
        }
        val intent = Intent()
        intent.putExtra("deviceId", device!!.id)
        intent.putExtra("query_by_paas", queryByPaas)
        intent.setClass(this, StorageManagerActivity::class.java)
        startActivityForResult(intent, 104)
    }

    /**
     * Inside the callback, an NVR or VTH page with a channel chosen and found in DeviceRouteUtils
     * shows the channel name and its guide image. Every other case shows the device name and its
     * v2CommonList image. When no image URL exists, the fallback icon is set directly; otherwise
     * it is passed to loadCoverAnimation as the callback.
     */
    private fun refreshDeviceName() {
        viewModel.loadDeviceTypeIcon(device) { deviceName, resourceId ->
            val channelItem = DeviceRouteUtils.findChannel(device!!.cloudDevice.sn, device!!.isFromCloud, channelIndex.toString())
            if (device?.cloudDevice?.isNVRDevice == true || device?.cloudDevice?.isVTHDevice == true) {
                if (channelIndex != -1 && channelItem != null) {
                    val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
                    componentDeviceName.text = channelItem.channelName
                    (findCachedView(R.id.title_device_name) as TextView).text = channelItem.channelName
                    val imageUrl = channelItem.channelGuideImageVO?.deviceManagerManualDetails
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadCoverAnimation(channelItem.channelGuideImageVO?.deviceManagerManualDetails!!) {
                            (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(R.drawable.device_channel_default_icon)
                        }
                    } else {
                        (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(R.drawable.device_channel_default_icon)
                    }
                    // Ends the callback so the device-level name and image below do not overwrite
                    // the channel's.
                    return@loadDeviceTypeIcon
                }
            }
            val componentDeviceName = findCachedView(R.id.device_name) as PointTextView
            componentDeviceName.text = deviceName
            (findCachedView(R.id.title_device_name) as TextView).text = deviceName
            val imageUrl = device?.getDeviceImageUrlByType(DeviceModelImageType.v2CommonList)
            if (!TextUtils.isEmpty(imageUrl)) {
                loadCoverAnimation(imageUrl!!) {
                    (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(resourceId)
                }
            } else {
                (findCachedView(R.id.device_icon) as LottieAnimationView).setImageResource(resourceId)
            }
        }
    }

    //是否需要检查nvr设备状态是否在线，true表示不需要检查，false表示需要检查
    private var channelFlag: Boolean = true

    /**
     * Ignored once the activity is finishing. A successful query stores the version, sets the
     * upgrade tip from isCanBeUpgrade and keeps swVersion. A failed one shows the error view.
     * Either way the row text is cached with isCached = !isSuccess, so after a failure the next
     * page open shows the error view instead of trusting canBeUpgrade.
     */
    private fun refreshUpgradeInfo(
        isSuccess: Boolean, sn: String?, lang: String?, deviceVersion: DeviceVersion?
    ) {
        if (!isFinishing) {
            if (isSuccess && deviceVersion != null) {
                val bNeedUpgrade = deviceVersion.isCanBeUpgrade == true
                this.deviceVersion = deviceVersion
                setUpgradeTipVisible(bNeedUpgrade)
                if (deviceVersion.swVersion != null) {
                    firmwareVersion = deviceVersion.swVersion
                }
            } else {
                findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).showErrorView(true)
                findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).showRightRedPoint(false)
            }

            // Needs device to be non-null; the cache key is the device id as text, the same key
            // initData reads.
            saveCacheValueAndFlag(
                device!!.id.toString(),
                findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).rightContent,
                !isSuccess
            )
        }
    }

    /**
     * The area row may show only while hasDefenceState or hasDefenceAbility is true; otherwise it
     * is forced GONE regardless of share rules.
     */
    private fun updateAreaSettingVisibility() {
        if (hasDefenceState || hasDefenceAbility) {
            // VISIBLE is only requested; the value applied is whatever handleItemVisibilityByShareType
            // returns for this item.
            findViewById<CommonItemView>(res.R.id.device_function_area_setting).setVisibility(
                handleItemVisibilityByShareType(View.VISIBLE, findViewById<CommonItemView>(res.R.id.device_function_area_setting))
            )
        } else {
            findViewById<CommonItemView>(res.R.id.device_function_area_setting).setVisibility(View.GONE)
        }
    }

    /**
     * First sets the status label: an offline NVR channel (only when channelFlag is false),
     * otherwise online or sleeping via updateDeviceStatus, otherwise device offline. When the
     * device is offline, sleeping or an offline NVR channel, it then enables or disables rows from
     * checkAuthority. With none of those three flags, only the label changes.
     */
    private fun updateFunctionItems(
        offlineState: Boolean, isSleepState: Boolean,
        isSupportUpgrade: Boolean
    ) {
        val device = device!!
        val channelStr = channelIndex.toString()
        // Looks the channel up by SN, cloud origin and channel number as text; with channelIndex
        // -1 the lookup key is "-1".
        val entity = DeviceRouteUtils.findChannel(device.cloudDevice.sn, device.isFromCloud, channelStr)
        // an offline NVR channel is only treated as offline when the channel check is required
        val isNvrOffline = entity != null && entity.isOffline && device.cloudDevice?.isNVRDevice == true && !channelFlag
        // The NVR channel case comes first, so an offline channel shows the channel-offline text
        // even when the device itself is online.
        if (isNvrOffline) {
            findViewById<TextView>(res.R.id.device_online_state).setTextColor(resources.getColor(res.R.color.state_offline))
            findViewById<TextView>(res.R.id.device_online_state).setText(resources.getString(res.R.string.channel_state_offline))
            findViewById<View>(res.R.id.device_online_state_img).setBackgroundResource(res.R.mipmap.state_offline_dot)
        } else if (!offlineState) {
            updateDeviceStatus()
        } else {
            findViewById<TextView>(res.R.id.device_online_state).setTextColor(resources.getColor(res.R.color.state_offline))
            findViewById<TextView>(res.R.id.device_online_state).setText(resources.getString(res.R.string.device_state_offline))
            findViewById<View>(res.R.id.device_online_state_img).setBackgroundResource(res.R.mipmap.state_offline_dot)
        }
        // Example: online and awake with a reachable channel skips this whole block, leaving every
        // row's enabled state untouched.
        if (offlineState || isSleepState || isNvrOffline) {
            // Going offline disables this fixed set up front; the authority branches below may
            // then change some of them again.
            if (offlineState) {
                findViewById<CommonItemView>(res.R.id.more_item).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item5).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item1).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item2).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item2).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item4).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item8).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item10).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item11).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item3).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item9).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item13).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item14).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item12).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item16).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item20).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item19).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.device_function_channel_management).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_storage).showViewEnable(false)
            }
            // first is the authority flag; second is a share type that is compared with
            // "channelShare" below.
            val pair = viewModel.checkAuthority(device, channelIndex)
            val isAuth: Boolean = pair.first
            // Rows are re-enabled only when authority exists and neither the device nor the NVR
            // channel is offline, which here means the device is sleeping.
            if (isAuth && !offlineState && !isNvrOffline) {
                findViewById<CommonItemView>(res.R.id.more_item).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item5).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.device_share).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item1).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item2).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.device_function_area_setting).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item7).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item17).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item2).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item8).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item_waitstrategy).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item_pplinkage).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item4).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item10).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item11).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item3).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item9).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item13).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item14).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item12).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item16).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item20).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item19).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item6).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.more_item21).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item3).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item1).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item_batteryconfig).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item_journal).showViewEnable(true)
                findViewById<CommonItemView>(res.R.id.remote_item_storage).showViewEnable(true)
                findViewById<LinearLayout>(res.R.id.hibernation_config_layout).setEnabled(true)
                findViewById<LinearLayout>(res.R.id.hibernation_config_layout).setAlpha(1f)
            } else {
                // When channel-shared and online, only an NVR page with a channel chosen disables
                // the top three rows; other channel-share pages leave those three as they were.
                if (!offlineState && "channelShare" == pair.second) {
                    if (device?.cloudDevice != null && device?.cloudDevice!!.isNVRDevice && channelIndex != -1) {
                        findViewById<CommonItemView>(res.R.id.more_item).showViewEnable(false)
                        findViewById<CommonItemView>(res.R.id.more_item5).showViewEnable(false)
                        findViewById<CommonItemView>(res.R.id.device_share).showViewEnable(false)
                    }
                } else {
                    findViewById<CommonItemView>(res.R.id.more_item).showViewEnable(false)
                    findViewById<CommonItemView>(res.R.id.more_item5).showViewEnable(false)
                    findViewById<CommonItemView>(res.R.id.device_share).showViewEnable(false)
                }
                findViewById<CommonItemView>(res.R.id.more_item1).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item2).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.device_function_area_setting).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item7).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item17).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item2).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item8).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_waitstrategy).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_pplinkage).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item21).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).showViewEnable(false)
                // While offline, this row's enabled state equals isCloudUpgradeSupported; while
                // online without authority it is always disabled.
                if (offlineState || isNvrOffline) {
                    findViewById<CommonItemView>(res.R.id.remote_item3).showViewEnable(isCloudUpgradeSupported)
                } else {
                    findViewById<CommonItemView>(res.R.id.remote_item3).showViewEnable(false)
                }
                findViewById<CommonItemView>(res.R.id.remote_item1).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item4).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item10).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item11).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item3).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item9).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item13).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item14).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item12).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item16).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item20).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item19).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_batteryconfig).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_journal).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.remote_item_storage).showViewEnable(false)
                findViewById<LinearLayout>(res.R.id.hibernation_config_layout).setEnabled(false)
                findViewById<LinearLayout>(res.R.id.hibernation_config_layout).setAlpha(0.5f)
            }
            // Sleep adds to the rules above: channel management is hidden, two rows are disabled,
            // and more_item6 follows the authority flag.
            if (isSleepState) {
                findViewById<CommonItemView>(res.R.id.device_function_channel_management).setVisibility(View.GONE)
                findViewById<CommonItemView>(res.R.id.more_item21).showViewEnable(false)
                findViewById<CommonItemView>(res.R.id.more_item13).showViewEnable(false)
                if (isAuth) {
                    findViewById<CommonItemView>(res.R.id.more_item6).showViewEnable(true)
                } else {
                    findViewById<CommonItemView>(res.R.id.more_item6).showViewEnable(false)
                }
                // On an NVR channel page, the top three rows are also hidden, so the group headers
                // are recomputed right away.
                if (device?.cloudDevice != null && device?.cloudDevice!!.isNVRDevice() && channelIndex != -1) {
                    findViewById<CommonItemView>(res.R.id.more_item).visibility = View.GONE
                    findViewById<CommonItemView>(res.R.id.more_item5).visibility = View.GONE
                    findViewById<CommonItemView>(res.R.id.device_share).visibility = View.GONE
                    updateGroupTitleVisibility()
                }
            }
        }
    }

    /**
     * Picks only between sleeping (deviceStatus equals SLEEPING_MODE_STR, ignoring case) and
     * online; callers must rule out offline first. Requires the device's cloudDevice to be
     * non-null.
     */
    private fun updateDeviceStatus() {
        val dev = device ?: return
        if (SolarWorkMode.SLEEPING_MODE_STR.equals(dev.cloudDevice.deviceStatus, ignoreCase = true)) {
            findViewById<TextView>(res.R.id.device_online_state).setTextColor(resources.getColor(res.R.color.state_sleep))
            findViewById<TextView>(res.R.id.device_online_state).setText(resources.getString(res.R.string.device_state_sleep))
            findViewById<View>(res.R.id.device_online_state_img).setBackgroundResource(res.R.mipmap.state_sleep_dot)
        } else {
            findViewById<TextView>(res.R.id.device_online_state).setTextColor(resources.getColor(res.R.color.state_online))
            findViewById<TextView>(res.R.id.device_online_state).setText(resources.getString(res.R.string.device_state_online))
            findViewById<View>(res.R.id.device_online_state_img).setBackgroundResource(res.R.mipmap.state_online_dot)
        }
    }

    /**
     * Shows each group header only when at least one of its rows is VISIBLE: fifteen rows for the
     * basic header and seven for the advanced one. Run it after changing visibility of any of
     * those rows.
     */
    private fun updateGroupTitleVisibility() {
        val showBasic = findViewById<CommonItemView>(res.R.id.more_item).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item5).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.device_share).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item1).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item2).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item4).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item6).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item3).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item9).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item13).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item14).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item12).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item16).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item20).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item19).visibility == View.VISIBLE

        if (!showBasic) {
            findViewById<TextView>(res.R.id.more_function_basic).visibility = View.GONE
        } else {
            findViewById<TextView>(res.R.id.more_function_basic).visibility = View.VISIBLE
        }

        val showAdvanced = findViewById<CommonItemView>(res.R.id.device_function_area_setting).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.more_item8).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.remote_item_storage).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.remote_item_journal).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.remote_item_batteryconfig).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.remote_item1).visibility == View.VISIBLE ||
            findViewById<CommonItemView>(res.R.id.remote_item3).visibility == View.VISIBLE

        if (!showAdvanced) {
            findViewById<TextView>(res.R.id.more_function_advanced).visibility = View.GONE
        } else {
            findViewById<TextView>(res.R.id.more_function_advanced).visibility = View.VISIBLE
        }
    }

    /**
     * Paints rows from the stored cache before fresh requests arrive. Network text is applied only
     * when not empty, while share text is applied even when empty. The upgrade row uses the
     * device's canBeUpgrade == 1 unless the cache marks the last query as failed, in which case it
     * shows the error view.
     */
    private fun showCachedDeviceInfo() {
        if (!TextUtils.isEmpty(deviceCache.networkInfo)) {
            findViewById<CommonItemView>(res.R.id.more_item6).showRightContent(deviceCache.networkInfo)
        }
        findViewById<CommonItemView>(res.R.id.more_item21).showRightContent(deviceCache.shareInfo)
        if (!deviceCache.isCached) {
            val needUpgrade = device?.cloudDevice != null && device?.cloudDevice!!.canBeUpgrade == 1
            setUpgradeTipVisible(needUpgrade)
        } else {
            findViewById<CommonItemView>(res.R.id.device_function_cloud_upgrade).showErrorView(true)
        }
    }

    private val areaHelper = AreaHelper()

    /**
     * Chosen in the ability callback only for deviceType 3; while it is null, requestChannelInfo
     * returns before sending any request.
     */
    private var linkedChannelProvider: LinkedChannelProvider? = null

    /**
     * Becomes true only when the ability callback reports function 104 with state 0.
     */
    private var shouldRefresh = false

    /**
     * With fromIntent true, reads the intent extras, loads the cache and rebuilds device from the
     * database before the common phase. The common phase then applies share rules, the ability
     * callback, cached text and fresh requests, and finally chooses between the function list and
     * the no-permission view. The early return at the end only skips that last choice.
     */
    private fun initData(fromIntent: Boolean) {
        if (fromIntent) {
            // The "device" extra must be present and be a Device: the lines below dereference it
            // with !!.
            device = intent.getSerializableExtra("device") as Device?
            channelIndex = intent.getIntExtra("channelNum", -1)
            // Example: with no "channelNum" extra, -1 gives channelFlag true (no channel check);
            // with channelNum 2 it is false.
            channelFlag = intent.getIntExtra("channelNum", -1) == -1
            if (intent.hasExtra("allAreaDatas")) {
                areaRoomBeans = intent.getSerializableExtra("allAreaDatas") as ArrayList<AreaRoomBean>
            }
            // A deviceType 19 page opened on channel 0 is also treated as not needing the channel
            // check.
            if (device!!.cloudDevice != null && device!!.cloudDevice.deviceType == 19 && intent.getIntExtra("channelNum", -1) == 0) {
                channelFlag = true
            }
            // Publishes channelFlag to the shared AlarmSubscribeManager singleton, so other
            // screens read the value this page computed last.
            AlarmSubscribeManager.getInstance().isSharedDevice = channelFlag
            // The cache is keyed by the device id as text; anything that throws while reading or
            // parsing falls back to an empty DeviceFunctionCache.
            deviceCache = try {
                if (SPUtils.get(device!!.id.toString(), "") != null) {
                    val json = device!!.id.toString().let { SPUtils.get(it, "") as String }
                    gson.fromJson(json, DeviceFunctionCache::class.java)
                } else {
                    DeviceFunctionCache()
                }
            } catch (e: Exception) {
                DeviceFunctionCache()
            }
            // Ids of 1000000 and above take the cloud path, which rebuilds the device from
            // DeviceDao by SN. Lower ids are local devices; for local type 2, only isAlarm is
            // copied from the DeviceManager record.
            device?.apply {
                if (id >= 1000000) {
                    // Captured before the device is replaced, because toDevice() builds a new
                    // object without this channel list.
                    val channels = channelList
                    var deviceEntity =
                        DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device?.cloudDevice?.sn)
                    deviceEntity?.let {
                        val pwd = it.realPwd
                        // Logs only a mask or an empty string, never the password itself.
                        LogUtil.i(DeviceSettingsPresenter.TAG, "device showPwd: " + if (pwd.isNullOrEmpty()) "" else "******")
                        val mode: SolarWorkMode? = if (cloudDevice != null) cloudDevice.workMode else null
                        val status = if (cloudDevice != null) cloudDevice.deviceStatus else null
                        val esf = device?.newAddESF ?: 0
                        val sdCardError = device?.sdCardError ?: false
                        // After this assignment the outer apply's receiver is still the old
                        // object, which is why mode, status, ESF and SD flags were read into
                        // locals first.
                        device = it.toDevice()
                        device?.apply {
                            this.sdCardError = sdCardError
                            newAddESF = esf
                            passWord = pwd
                            setChannelList(channels)
                            cloudDevice?.workMode = mode
                            cloudDevice?.deviceStatus = status
                        }
                    }
                } else {
                    if (type == 2) {
                        val ipDeviceEntity = DeviceManager.instance().getDeviceByID(id)
                        if (ipDeviceEntity != null) {
                            isAlarm = ipDeviceEntity.isAlarm
                        }
                    }
                }
            }
        }

        // set when only the shared channel's message items stay visible
        var channelShareOnly = false
        // The storage row's red point shows when sdCardError is set or the cloud device reports
        // that the SD card needs init. For cloud ids the two share pairs are then fetched, and
        // non-owned devices have rows hidden according to them.
        device?.apply {
            (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).showRightRedPoint(this.sdCardError || this.cloudDevice?.sdNeedInit == true)
            if (id >= 1000000) {
                shareState = viewModel.getShareAuthority(this, channelIndex)
                lastShareInfo = viewModel.getShareFunctionAuthority(this, channelIndex, "message")
                if (!isOwnedCloudDevice) {
                    if ("channelShare" == shareState?.second) {
                        // A channel share on a non-NVR device, or on the whole-device page, keeps
                        // only the channel name and, inside container1, the three message rows;
                        // every other child of the function list is hidden.
                        if (this.cloudDevice == null || this.cloudDevice.isNVRDevice.not() || channelIndex == -1) {
                            var parentLayout = findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout?
                            if (parentLayout != null) {
                                for (i in 0 until parentLayout.childCount) {
                                    var child = parentLayout.getChildAt(i)
                                    child ?: continue
                                    if (child.id == (findCachedView(ResourceIds.device_function_marked_item) as CommonItemView).id) {
                                        println("")
                                    }
                                    // Branch values are the ids of cached views, read again on
                                    // every pass of the loop.
                                    when (child.id) {
                                        (findCachedView(ResourceIds.tv_channel_name) as TextView).id -> {
                                            // the channel name stays visible
                                        }
                                        (findCachedView(ResourceIds.device_function_container1) as CommonItemContainer).id -> {
                                            var alarmSettings = if (child is LinearLayout) child else null
                                            alarmSettings?.apply {
                                                for (j in 0 until this.childCount) {
                                                    var grandChild = getChildAt(j)
                                                    grandChild ?: continue
                                                    if (grandChild.id != (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).id
                                                            && grandChild.id != (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).id
                                                            && grandChild.id != (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).id
                                                    ) {
                                                        grandChild.visibility = View.GONE
                                                    }
                                                }
                                            }
                                        }
                                        else -> {
                                            child.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            channelShareOnly = true
                            // Leaves only the apply block; the rest of initData still runs, and
                            // channelShareOnly later hides container2.
                            return@apply
                        }
                    }
                    // Any other non-owned case hides the seven itemViews.
                    itemViews?.forEach {
                        it.visibility = View.GONE
                    }
                    // On an NVR channel page the message rows are always hidden; elsewhere they
                    // stay only when both shareState.first and lastShareInfo.first are true.
                    if (this.cloudDevice != null && this.cloudDevice.isNVRDevice) {
                        if (channelIndex != -1) {
                            (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                        } else {
                            if (shareState == null || shareState?.first == false || lastShareInfo == null || lastShareInfo?.first == false) {
                                (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                                (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                                (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                            }
                        }
                    } else {
                        if (shareState == null || shareState?.first == false || lastShareInfo == null || lastShareInfo?.first == false) {
                            (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Filled before the ability callback so the header shows the name while abilities are
        // still loading.
        refreshDeviceName()
        // functionId identifies a function item, state is its ability state (0 = supported)
        viewModel.queryFunctionAbilities(device, channelIndex) { functionId, state ->
            when (functionId) {
                // Apart from 303 and 104, state is applied directly as a View visibility value, so
                // 0 (View.VISIBLE) shows the row and any other value is applied as given unless
                // the share rules force GONE.
                303 -> loading = state == 0
                306 -> (findCachedView(ResourceIds.device_function_volume) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                310 -> (findCachedView(ResourceIds.device_function_open_door_record) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                312 -> (findCachedView(ResourceIds.device_function_cloud_door_access_temporary_psw) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                401 -> (findCachedView(ResourceIds.device_function_stream_config) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                409 -> (findCachedView(ResourceIds.device_function_4g_info) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                701 -> (findCachedView(ResourceIds.device_function_quick_response) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                804 -> (findCachedView(ResourceIds.device_function_working_mode) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                815 -> (findCachedView(ResourceIds.device_function_privacy_mode) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                822 -> (findCachedView(ResourceIds.device_function_night_light) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                810 -> (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                811 -> (findCachedView(ResourceIds.device_function_snooze) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                102 -> (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                103 -> (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                // Like 303, this id sets a flag instead of a row.
                104 -> shouldRefresh = state == 0
                201 -> (findCachedView(ResourceIds.device_function_about_ring) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                202 -> (findCachedView(ResourceIds.device_function_about_vto) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                203 -> (findCachedView(ResourceIds.device_function_about_ringtone) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                403 -> (findCachedView(ResourceIds.device_function_wifi_setting) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                404 -> (findCachedView(ResourceIds.device_custom_video_encryption) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                405 -> (findCachedView(ResourceIds.device_function_share) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                406 -> (findCachedView(ResourceIds.device_function_cloud_upgrade) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                504 -> (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                505 -> (findCachedView(ResourceIds.device_function_work_duration) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                506 -> (findCachedView(ResourceIds.device_function_battery_manager) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                818 -> (findCachedView(ResourceIds.device_function_audio_mutation) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                819 -> (findCachedView(ResourceIds.device_function_resolution_ratio) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(state, it) }
                820 -> (findCachedView(ResourceIds.device_function_advance_setting) as CommonItemView).let {
                    // The advance-settings row can show only when channelFlag is true; a channel
                    // page that needs the channel check always hides it.
                    it.visibility = if (channelFlag) handleItemVisibilityByShareType(state, it) else View.GONE
                }
            }
            // Everything after the when runs again on every invocation of this callback, not once
            // per page load.
            if (ProviderManager.getAppProvider().currentPlatform == 101) {
                device?.let {
                    // Only on platform 101, and only for cloud ids with Reboot: the restart row
                    // shows, subject to share rules, for MultiFlag devices, single-channel devices
                    // or the whole-device page, and is hidden on channel pages otherwise.
                    if (it.id >= 1000000 && it.cloudDevice.hasAbility("Reboot")) {
                        if (it.cloudDevice.hasAbility("MultiFlag") || it.channelCount <= 1 || channelIndex == -1) {
                            (findCachedView(ResourceIds.device_function_restart) as LinearLayout).let { restart ->
                                restart.visibility = handleItemVisibilityByShareType(0, restart)
                            }
                        } else {
                            (findCachedView(ResourceIds.device_function_restart) as LinearLayout).visibility = View.GONE
                        }
                    }
                }
            }
            // deviceType 3 gets the channel management row and a linked-channel provider; any
            // other type hides that row.
            if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.deviceType == 3) {
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(0, it) }
                // The provider is chosen from isShared and the DHPenetrate ability. Any isShared
                // other than 0 that is not "1 with DHPenetrate" gets CloudLinkedChannelProvider;
                // for example, 2 with DHPenetrate ends up there.
                linkedChannelProvider = if (device!!.cloudDevice.isShared == 0 && device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    SassLinkedChannelStrategy()
                } else if (device!!.cloudDevice.isShared == 0 && !device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    LocalLinkedChannelStrategy()
                } else if (device!!.cloudDevice.isShared == 1 && device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    CloudLinkedChannelStrategy()
                } else {
                    CloudLinkedChannelProvider()
                }
            } else {
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).visibility = View.GONE
            }
            // A deviceType 3 channel page that needs the channel check hides a fixed list of
            // device-level rows. Night vision then depends on that channel's NVM ability as read
            // from ChannelDao.
            if (device?.cloudDevice != null && device?.cloudDevice?.deviceType == 3 && !channelFlag) {
                (findCachedView(ResourceIds.device_function_other_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_4g_info) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_wifi_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_share) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_working_mode) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_work_duration) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_battery_manager) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_quick_response) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_ring) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_vto) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_ringtone) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_snooze) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_volume) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_night_light) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_advance_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_restart) as LinearLayout).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).visibility = View.GONE
                if (!ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                        .getChannelBySNAndNum(device!!.cloudDevice.sn, channelIndex).hasAbility("NVM")
                ) {
                    (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).visibility = View.GONE
                    // Ends this callback run, skipping the final night-vision step below.
                    return@queryFunctionAbilities
                }
            } else if (!(device != null && device!!.cloudDevice != null && device!!.cloudDevice.hasAbility("DNVM"))) {
                if (!device!!.cloudDevice.hasAbility("NVM")
                    && (device == null || !device!!.isDualEye()
                            || !device!!.isChannelSupportAbility("NVM") && !device!!.isChannelSupportAbility("NVMV2"))
                ) {
                    (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).visibility = View.GONE
                    return@queryFunctionAbilities
                }
            }
            (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).let { it.visibility = handleItemVisibilityByShareType(0, it) }
        }
        // These two read row visibility as it stands when queryFunctionAbilities returns.
        updateAreaSettingVisibility()
        updateGroupTitleVisibility()

        // Only canUpdateFirmware affects the page, through the upgrade tip.
        viewModel.queryDeviceAbilityStates(device) { call4g, canUpdateFirmware, canUpdateFirmwareList ->
            updateDeviceAbilityStates(call4g, canUpdateFirmware, canUpdateFirmwareList)
        }

        // Cached text goes in before refreshAll so the rows have content while fresh requests are
        // pending.
        showCachedDeviceInfo()

        // Each request started here first checks its own row's visibility, so it must follow all
        // the visibility rules above.
        refreshAll()

        (findCachedView(ResourceIds.device_name) as PointTextView).setIndicatorVisible(
            if ((device?.cloudDevice?.isNVRDevice == true || device?.cloudDevice?.isVTHDevice == true) && channelIndex != -1) {
                // On an NVR or VTH channel page, the indicator needs the channel's ChnUpgrade
                // ability, a deviceVersion that says upgradable, and an owned or local device. On
                // the first load deviceVersion is usually still null, which yields false.
                if (ChannelDao
                        .getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                        .getChannelBySNAndNum(device!!.cloudDevice.sn, channelIndex).hasAbility("ChnUpgrade")
                ) {
                    deviceVersion?.isCanBeUpgrade == true && (isOwnedCloudDevice || isLocalDevice == true)
                } else {
                    false
                }
            } else {
                // The whole-device case uses the cloud device's canBeUpgrade == 1, the same
                // encoding that setCanBeUpgrade writes.
                device?.cloudDevice?.canBeUpgrade == 1 && (isOwnedCloudDevice || isLocalDevice == true)
            }
        )
        adjustItemContainerVisible(findViewById<View>(ResourceIds.device_function_container1))
        adjustItemContainerVisible(findViewById<View>(ResourceIds.device_function_container2))
        // Applied after adjustItemContainerVisible so that call cannot show container2 again on a
        // channel-share-only page.
        if (channelShareOnly) {
            findViewById<View>(ResourceIds.device_function_container2).visibility = View.GONE
        }
        // Placed late so the red points follow the final visibility of the three message rows.
        updateEsfRedPoints(device)
        // For non-owned cloud devices, a channel share on a non-NVR device or on the whole-device
        // page returns here and keeps the trimmed function list. Otherwise shareState.first alone
        // chooses between the list and the no-permission view.
        if (device?.let { it.id >= 1000000 }== true && isOwnedCloudDevice.not() ) {
            if("channelShare" == shareState?.second) {
                if (this.device?.cloudDevice == null
                    || this.device?.cloudDevice?.isNVRDevice?.not()!!
                    || channelIndex == -1
                ) {
                    return
                }
            }
            if( shareState != null && shareState?.first == true){
                findViewById<View>(ResourceIds.ll_no_permission).visibility = View.GONE
                (findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout).visibility = View.VISIBLE
            }else{
                findViewById<View>(ResourceIds.ll_no_permission).visibility = View.VISIBLE
                (findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout).visibility = View.GONE
            }
        }

    }

    private var isOpenRemind = false

    /** Set when the device reports function 303 as shown. */
    private var loading = false

    /** The door bell volume row: its options are the 0/30/60/100 percent steps of the volume dialog. */
    private val bottomSelectItems: List<BottomSelectItem> get() = loadIntervalOptions()

    private val stateCode: Int get() = selectedIndex

    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** Re-reads the page with the device it holds (fromIntent false) or from the intent. */
    private fun reInitWithoutActivityReload(fromIntent: Boolean = false) {
        // onCreate calls this right after initData(true), so the common phase runs twice on first
        // open. Passing false keeps device, channelIndex and the cache object.
        initData(fromIntent)
    }

    /** The state row's retry: the device's state as it stands. */
    private fun requestSettingState() {
        // The retry on the state row stops its spinner first. Success shows online or sleeping;
        // failure falls back to the stored isOnline value.
        mViewModel.refreshDeviceStatus(device) { success, _, _ ->
            commStateSetting.showLoading(false)
            if (success) updateDeviceStatus() else updateDeviceStatusView()
        }
    }

    /** Online (awake or asleep) as updateDeviceStatus shows it, else offline. */
    private fun updateDeviceStatusView() {
        // isOnline is compared as the text "true"; null or any other value shows offline.
        if ("true" == device?.cloudDevice?.isOnline) {
            updateDeviceStatus()
            return
        }
        findViewById<TextView>(res.R.id.device_online_state).setTextColor(resources.getColor(res.R.color.state_offline))
        findViewById<TextView>(res.R.id.device_online_state).setText(resources.getString(res.R.string.device_state_offline))
        findViewById<View>(res.R.id.device_online_state_img).setBackgroundResource(res.R.mipmap.state_offline_dot)
    }

    /** The device record's firmware state: the upgrade tip shows an upgrade that the record offers. */
    private fun updateDeviceAbilityStates(call4g: Boolean, canUpdateFirmware: Boolean, canUpdateFirmwareList: Boolean) {
        // call4g and canUpdateFirmwareList are not read here.
        setUpgradeTipVisible(canUpdateFirmware)
    }

    /** The upgrade row after a state query: the error view when it failed, else whether an upgrade is offered. */
    internal fun applyUpgradeState(success: Boolean, status: String, progress: String, version: DeviceVersion?) {
        // The spinner is stopped on both paths; status and progress are not read here.
        commDeviceUpgrade.showLoading(false)
        if (!success || version == null) {
            commDeviceUpgrade.showErrorView(true)
        } else {
            setUpgradeTipVisible(version.isCanBeUpgrade)
        }
    }

    /**
     * Kept as a second entry point with the same arguments, used by the upgrade retry and the
     * upgrade-state request.
     */
    private fun refreshUpgradeState(success: Boolean, status: String, progress: String, version: DeviceVersion?) =
        applyUpgradeState(success, status, progress, version)

    /** The cloud upgrade row and the cached upgrade text from a version query (null: it failed). */
    internal fun refreshVersion(version: DeviceVersion?) {
        // A null version takes refreshUpgradeInfo's failure path, which also marks the cache as
        // failed.
        refreshUpgradeInfo(version != null, device?.cloudDevice?.sn, null, version)
    }

    internal fun setCanBeUpgrade(canBeUpgrade: Boolean) {
        // Uses the 1/0 encoding that showCachedDeviceInfo and initData compare against 1.
        device?.cloudDevice?.canBeUpgrade = if (canBeUpgrade) 1 else 0
    }

    /**
     * Assigned in onCreate before initData, because initData reaches it through viewModel.
     */
    private lateinit var mViewModel: DeviceFunctionCombineViewModel

    /**
     * Throws if read before onCreate binds cloudUpgradeViewModel.
     */
    private val mCloudUpgradeViewModel: CloudUpgradeViewModel get() = cloudUpgradeViewModel!!

    /**
     * 是不是自己拥有的云设备
     */
    private val isOwnedCloudDevice: Boolean
        get() = device?.cloudDevice?.isShared == 0

    /**
     * 是不是本地设备
     */
    private val isLocalDevice: Boolean?
        get() = device?.let { if (it.id < 1000000) true else null }

    /**
     * 是否支持当前云升级
     */
    private val isCloudUpgradeSupported: Boolean
        get() {
            // True only for owned devices with the LUC or LBP ability; a missing cloud device
            // gives false.
            return if (device?.cloudDevice?.hasAbility("LUC") ?: false
                || device?.cloudDevice?.hasAbility("LBP") ?: false
            ) {
                isOwnedCloudDevice
            } else {
                false
            }
        }

    /**
     * Narrows a requested visibility by share rules. Local or owned devices, or a null device, get
     * the request unchanged. A channel share on an NVR channel page hides the three ab_ rows and
     * itemViews; any other channel share keeps only those three rows. Other shared devices lose
     * itemViews, and lose the ab_ rows unless both authority flags are true (NVR: also on the
     * whole-device page). Example: non-NVR, shareState.first true, lastShareInfo.first false makes
     * ab_disk GONE and keeps an unrelated row at the requested value.
     */
    private fun handleItemVisibilityByShareType(
        visible: Int,
        view: View
    ): Int {
        device?.run {
            // 本地设备
            if (id < 1000000) {
                return visible
            } else {
                // 自己拥有的云设备
                if (isOwnedCloudDevice) {
                    return visible
                }
                // 单通道共享
                if ("channelShare" == shareState?.second) {
                    if (cloudDevice?.isNVRDevice == true && channelIndex != -1) {  // 单通道共享的NVR设备
                        // When an ab_ view is not in the layout, findCachedView gives null, its id
                        // is null, and it matches no view.
                        if (view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_advanced_settings)?.id ||
                            view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_planed_task)?.id ||
                            view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_disk)?.id ||
                            itemViews?.contains(view) == true
                        ) {
                            return View.GONE
                        }
                    } else {
                        // 只保留这三项
                        if (view.id != findCachedView(com.mm.android.devicemodule.R.id.ab_advanced_settings)?.id &&
                            view.id != findCachedView(com.mm.android.devicemodule.R.id.ab_planed_task)?.id &&
                            view.id != findCachedView(com.mm.android.devicemodule.R.id.ab_disk)?.id
                        ) {
                            return View.GONE
                        }
                    }
                    // Reached for channel-share pages once the row passed the filter above; the
                    // requested value is kept, even if it was GONE.
                    return visible
                }
                // 其他共享类型
                if (view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_advanced_settings)?.id ||
                    view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_planed_task)?.id ||
                    view.id == findCachedView(com.mm.android.devicemodule.R.id.ab_disk)?.id
                ) {
                    if (cloudDevice?.isNVRDevice == true) {
                        if (channelIndex != -1 || shareState?.first != true || lastShareInfo?.first != true) {
                            return View.GONE
                        }
                    } else {
                        if (shareState?.first != true || lastShareInfo?.first != true) {
                            return View.GONE
                        }
                    }
                } else if (itemViews?.contains(view) == true) {
                    return View.GONE
                }
            }
        }
        // Also the result for a null device, so callers get back exactly what they passed in.
        return visible
    }

    /**
     * The activity passes itself as run. defence shows a toast; unDefence asks the cloud upgrade
     * view model for the device status and hands the answer to a CloudUpgradeLauncher built on the
     * activity; unKnown shows the request-failed toast; null does nothing.
     */
    private fun handleDefenceChange(
        run: DeviceFunctionCombineActivityV2,
        it: AppConstant.Defence?
    ) {
        when (it) {
            AppConstant.Defence.defence -> run.showToast(com.mm.android.devicemodule.R.string.c_plug_access_control_device_defence, Toast.LENGTH_SHORT)
            AppConstant.Defence.unDefence -> run.mCloudUpgradeViewModel.queryDeviceStatus(run.device?.cloudDevice, CloudUpgradeLauncher(run)::invoke)
            AppConstant.Defence.unKnown -> run.showToast(com.mm.android.devicemodule.R.string.add_device_fail_request_failed, Toast.LENGTH_SHORT)
            else -> {}
        }
    }

    /** 请求关联通道信息，显示启用数/总数 */
    private fun requestChannelInfo() {
        (findCachedView(com.mm.android.devicemodule.R.id.ab_link_channel) as CommonItemView).isEnabled = true

        // Returns early without a device, without a provider (set only for deviceType 3), or
        // unless the cloud device reports isOnline as "true".
        device?.let { device ->
            val channel = linkedChannelProvider ?: return

            if (device.cloudDevice == null || device.cloudDevice?.isOnline != "true") return

            mViewModel.getLinkedChannels(device, channel) { linkedChannels, hasAbility ->
                if (hasAbility && linkedChannels != null) {
                    linkedChannelBeans = linkedChannels

                    // Null entries count toward the total but never toward the active count.
                    val activeList = linkedChannels.filter {
                        it?.DeviceInfo != null && it.DeviceInfo.Enable
                    }

                    // Example: five linked entries with three enabled give "3/5"; the
                    // channel-management tap later splits this text on "/".
                    val result = "${activeList.size}/${linkedChannels.size}"
                    (findCachedView(com.mm.android.devicemodule.R.id.ab_link_channel) as CommonItemView).showLoading(false)
                    (findCachedView(com.mm.android.devicemodule.R.id.ab_link_channel) as CommonItemView).showRightContent(result)
                } else {
                    (findCachedView(com.mm.android.devicemodule.R.id.ab_link_channel) as CommonItemView).showLoading(false)
                    (findCachedView(com.mm.android.devicemodule.R.id.ab_link_channel) as CommonItemView).showErrorView(true)
                }
            }
        }
    }

    /** 请求当前Wi-Fi信息 */
    private fun requestCurrentWifiInfo() {
        // The callback writes the SSID into the cache's networkInfo, the same field
        // requestNetworkInfo fills, so whichever answer arrives last is what the next page open
        // shows.
        if ((findCachedView(com.mm.android.devicemodule.R.id.device_function_wifi_setting) as CommonItemView).visibility == View.GONE) return
        mViewModel.getCurrentWifiInfo(device) { success, wifiInfo ->
            curWifiInfo = wifiInfo
            (findCachedView(com.mm.android.devicemodule.R.id.device_function_wifi_setting) as CommonItemView).showRightContent(
                if (success) wifiInfo?.ssid ?: "" else ""
            )
            // Needs device to be non-null when the callback runs.
            saveCacheItem(device!!.id.toString(), (findCachedView(com.mm.android.devicemodule.R.id.device_function_wifi_setting) as CommonItemView).rightContent)
        }
    }

    /**
     * Each request returns early when its row is GONE, so this order matters only in how the
     * callbacks land.
     */
    private fun refreshAll() {
        requestCurrentWifiInfo()
        requestShareState()
        requestUpgradeState()
        refreshFunctionItems()
        requestChannelInfo()
        requestDoorBellRingVolumeSize()
    }

    /**
     * Returns early when the row is hidden or there is no device or cloud device. Example: a
     * reported value of 45 becomes step 60, whose option title is shown; 200 keeps 200, matches no
     * key, and shows null content.
     */
    private fun requestDoorBellRingVolumeSize() {
        if ((findCachedView(com.mm.android.devicemodule.R.id.ab_door_bell) as CommonItemView).visibility == View.GONE) {
            return
        }
        val device = device ?: return
        val cloudDevice = device.cloudDevice ?: return
        (findCachedView(com.mm.android.devicemodule.R.id.ab_door_bell) as CommonItemView).showLoading(true)
        mViewModel.getDoorBellRingVolume(cloudDevice.sn) { hasAbility, value ->
            if (hasAbility) {
                // Values up to 100 round up to the next step: -5 becomes 0, 45 becomes 60, 100
                // stays 100. A value above 100 keeps its raw value.
                // 音量归到 0/30/60/100 档位，超过100保持原值
                val volumeStep = when {
                    value <= 0 -> 0
                    value <= 30 -> 30
                    value <= 60 -> 60
                    value <= 100 -> 100
                    else -> value
                }
                // Null when no bottom item's key matches the volume step, case-insensitively.
                val contentValue: String? = bottomSelectItems.firstOrNull {
                    it.key.equals(volumeStep.toString(), ignoreCase = true)
                }?.title
                (findCachedView(com.mm.android.devicemodule.R.id.ab_door_bell) as CommonItemView).showRightContent(contentValue)
            } else {
                (findCachedView(com.mm.android.devicemodule.R.id.ab_door_bell) as CommonItemView).showErrorView(true)
            }
        }
    }

    /**
     * These getters call findViewById on every read and bypass viewCache; they are valid only
     * after setContentView in onCreate.
     */
    private val mNestedScrollView: NestedScrollView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_scroll)

    private val commDeviceName: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_name)

    private val commDeviceShare: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_share)

    private val commCloudService: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_cloud_service)

    private val commControlCenter: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_control_center)

    private val commPrivateProtect: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_private_protect)

    private val commInstantAlarm: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_xvr_protect)

    private val commNetwork: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_network)

    private val commNewDevice: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_new_device)

    private val commVideoEncryptSetting: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_video_encrypt)

    private val commCutInOut: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_cut_in_out)

    private val commDefence: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_defence)

    private val commAlarmSubLinkage: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_alarm_sub_linkage)

    private val commIotAlarmLinkage: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_iot_alarm_linkage)

    private val commCustomLabel: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_custom_label)

    private val commGps: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_gps)

    private val commSdCard: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_sd_card)

    private val commExtraSetting: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_extra_setting)

    private val commMoreSetting: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_more_setting)

    private val commStateSetting: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_state_setting)

    private val commDeviceUpgrade: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_upgrade)

    private val commTimeZone: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_time_zone)

    private val commOutdoorAnnotation: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_outdoor_annotation)

    private val commOutdoorStatistics: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_outdoor_statistics)

    private val commDetectRegion: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_detect_region)

    private val commSoundLight: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_sound_light)

    private val commOnlineIpcNum: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_online_ipc_num)

    private val commDeviceDataNum: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_data_num)

    private val commDataDetail: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_data_detail)

    private val commDataRecord: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_data_record)

    private val commOtherSetting: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_other_setting)

    private val commMysfManage: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_mysf_manage)

    private val commEncodeVideoFormat: CommonItemView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_encode_video_format)

    private val llLed: LinearLayout get() = findViewById(com.mm.android.devicemodule.R.id.device_function_led)

    //header
    private val txtTitleName: TextView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_title_name)

    private val llHeaderQrCode: LinearLayout get() = findViewById(com.mm.android.devicemodule.R.id.device_function_qr_code_layout)

    private val imgHeaderQrCode: ImageView get() = findViewById(com.mm.android.devicemodule.R.id.device_function_qr_code_img)

    /**
     * Throws if read before initData(true) has assigned deviceCache.
     */
    private val mDeviceCache: DeviceFunctionCache get() = deviceCache

    private val constraint_function_header: ConstraintLayout get() = findViewById(com.mm.android.devicemodule.R.id.constraint_function_header)

    /**
     * Sets this activity as the click listener on the rows and header, and attaches error-retry
     * handlers for state, share, upgrade, encoded video format, instant alarm and network. It runs
     * after initData(true) in onCreate.
     */
    private fun initView() {

        mNestedScrollView.setOnScrollChangeListener(this)
        imgHeaderQrCode.setOnClickListener(this)
        constraint_function_header.setOnClickListener(this)
        commDeviceName.setOnClickListener(this)
        commCloudService.setOnClickListener(this)
        commControlCenter.setOnClickListener(this)
        commPrivateProtect.setOnClickListener(this)
        commVideoEncryptSetting.setOnClickListener(this)
        commCutInOut.setOnClickListener(this)
        commDefence.setOnClickListener(this)
        commAlarmSubLinkage.setOnClickListener(this)
        commIotAlarmLinkage.setOnClickListener(this)
        commCustomLabel.setOnClickListener(this)
        commGps.setOnClickListener(this)
        commSdCard.setOnClickListener(this)
        commExtraSetting.setOnClickListener(this)
        commMoreSetting.setOnClickListener(this)
        commStateSetting.setOnClickListener(this)
        // Retry shows the spinner, and requestSettingState's callback stops it.
        commStateSetting.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commStateSetting.showLoading(true)
                requestSettingState()
            }
        })
        commDeviceShare.setOnClickListener(this)
        // Retry re-runs the share query; requestShareState skips it if the row is GONE.
        commDeviceShare.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commDeviceShare.showLoading(true)
                requestShareState()
            }
        })
        commDeviceUpgrade.setOnClickListener(this)
        // Same flow as requestUpgradeState, but without its visibility check, so a retry always
        // queries.
        commDeviceUpgrade.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commDeviceUpgrade.showLoading(true)
                mViewModel.fetchUpgradeState(device!!, channelIndex) { hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion ->
                    refreshUpgradeState(hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion)
                    refreshVersion(deviceVersion)
                }
            }
        })
        commTimeZone.setOnClickListener(this)
        commOutdoorAnnotation.setOnClickListener(this)
        commOutdoorStatistics.setOnClickListener(this)
        llHeaderQrCode.setOnClickListener(this)
        llLed.setOnClickListener(this)
        commDetectRegion.setOnClickListener(this)
        commSoundLight.setOnClickListener(this)
        commOnlineIpcNum.setOnClickListener(this)
        commDeviceDataNum.setOnClickListener(this)
        commDataDetail.setOnClickListener(this)
        commDataRecord.setOnClickListener(this)
        commMysfManage.setOnClickListener(this)
        commEncodeVideoFormat.setOnClickListener(this)
        // This retry starts no spinner before requesting.
        commEncodeVideoFormat.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                requestMysInfo()
            }
        })
        commOtherSetting.setOnClickListener(this)

        commInstantAlarm.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commInstantAlarm.showLoading(true)
                refreshInstantDisAlarm()
            }

            // Two protocols. Devices with InstantDisAlarm get an ability config whose enable is
            // "off" when open is true and "on" when it is false; others get
            // switchInstantDisAlarm(!open), where a result of 0 counts as success.
            override fun onSwitchClick(open: Boolean) {
                commInstantAlarm.showLoading(true)
                val cloudDevice = device?.cloudDevice
                if (cloudDevice != null && cloudDevice.hasAbility("InstantDisAlarm")) {
                    val params = ArrayList<ConfigDeviceAbilityParam.DeviceBean>()
                    val param = ConfigDeviceAbilityParam.DeviceBean().apply {
                        type = DeviceFunctionCombineViewModel.abilityType()
                        enable = if (open) "off" else "on"
                    }
                    params.add(param)
                    // A success re-reads the real state through refreshInstantDisAlarm. A failure
                    // only stops the spinner, so the switch keeps showing its earlier state.
                    mViewModel.configDeviceAbility(device?.cloudDevice?.sn, params, null) { success: Boolean ->
                        if (success) {
                            refreshInstantDisAlarm()
                        } else {
                            commInstantAlarm.showLoading(false)
                        }
                    }
                } else {
                    // A null result or any value other than 0 leaves the switch as it was and only
                    // stops the spinner.
                    mViewModel.switchInstantDisAlarm(!open, device) { result: Int? ->
                        if (result == 0) {
                            refreshInstantDisAlarm()
                        } else {
                            commInstantAlarm.showLoading(false)
                        }
                    }
                }
            }
        })

        commNetwork.setOnClickListener(this)
        // Retry re-runs requestNetworkInfo, which does nothing when showPwd is already true.
        commNetwork.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onErrorClick() {
                commNetwork.showLoading(true)
                requestNetworkInfo()
            }
        })

        commNewDevice.setOnClickListener(this)
    }

    /**
     * 刷新：分享信息
     */
    private fun requestShareState() {
        // Shows the share string only when isShare is true, otherwise "", and caches whatever the
        // row now displays.
        if (View.GONE == commDeviceShare.visibility) {
            return
        }
        mViewModel.fetchShareState(device) { isShare, shareStateStr ->
            commDeviceShare.showRightContent(if (isShare) shareStateStr else "")
            saveCacheFlag(device!!.id.toString(), commDeviceShare.rightContent)
        }
    }

    /**
     * 获取：升级状态说明
     */
    private fun requestUpgradeState() {
        // Needs a non-null device, since fetchUpgradeState receives device!!.
        if (View.GONE == commDeviceUpgrade.visibility) {
            return
        }
        mViewModel.fetchUpgradeState(device!!, channelIndex) { hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion ->
            refreshUpgradeState(hasUpgrade, deviceStateSetting, upgradeProgress, deviceVersion)
            refreshVersion(deviceVersion)
        }
    }

    /**
     * 初始化：功能条目控件
     */
    private fun refreshFunctionItems() {

        // Only decides the instant-alarm row. Example: channelFlag false, channelCount 4, no
        // MultiFlag returns here. A null cloud device does not trigger this return, because null
        // is not equal to false.
        if (device == null) return
        if (!channelFlag && device?.channelCount != 1 && device?.cloudDevice?.hasAbility("MultiFlag") == false)
            return

        // With InstantDisAlarm the row is shown and refreshed directly, and the other checks are
        // skipped.
        if (device?.cloudDevice?.hasAbility("InstantDisAlarm") == true) {
            commInstantAlarm.visibility = handleItemVisibilityByShareType(View.VISIBLE, commInstantAlarm)
            refreshInstantDisAlarm()
        } else {
            // deviceType 11 skips both the ArmDisArm and the XVR checks.
            if (device?.cloudDevice?.deviceType == 11) return
            // ArmDisArm comes from the ability cache by device id, and deviceType 16 is excluded.
            // A deviceType 3 device can pass this and the XVR check below, which triggers two
            // refreshes.
            if (DeviceAbilityCache.newInstance().hasAbility(device?.id!!, "ArmDisArm")
                && device?.cloudDevice?.deviceType != 16
            ) {
                commInstantAlarm.visibility = handleItemVisibilityByShareType(View.VISIBLE, commInstantAlarm)
                refreshInstantDisAlarm()
            }
            if (device?.cloudDevice?.deviceType == 3) {
                mViewModel.requestXvrProtect(device!!)
                { code ->
                    if (0 == code) {
                        commInstantAlarm.visibility = handleItemVisibilityByShareType(View.VISIBLE, commInstantAlarm)
                        refreshInstantDisAlarm()
                    }
                }
            }
        }
    }

    /**
     * 更新：已关联自己的设备列表
     */
    private fun requestMysInfo() {
        // A null eventRowID becomes "". The appended "" leaves both ids as plain text.
        val eventRowID = (device!!.eventRowID ?: "") + ""
        val tagsID = device!!.cloudDevice.userType.toString() + ""
        mViewModel.fetchMysInfo(eventRowID, tagsID) { isHaveMys, deviceName ->

            //隐藏复位图标
            commEncodeVideoFormat.resetIconVisibility(View.GONE)

            // The reset icon is hidden first on both paths.
            if (isHaveMys) {
                commEncodeVideoFormat.changeViewStatus(OPEN)
                commEncodeVideoFormat.setRightContent(deviceName)
            } else {
                commEncodeVideoFormat.changeViewStatus(HIDE)
            }
        }
    }

    /**
     * 宠物管家二维码面板更新
     */
    private fun mysQrCodeRender(envValue: Pair<String, String>) {
        // Example: if the x250 dimension resolves to 500 px, the QR image is generated at 250 ×
        // 250.
        val env = envValue.first
        val miniProgramPath = envValue.second
        val mid = device!!.cloudDevice.sn

        mViewModel.fetchMysQrCode(env, miniProgramPath, mid) {

            // Both null and empty results hide the QR panel and generate nothing.
            if (it.isNullOrEmpty()) {
                llHeaderQrCode.visibility = View.GONE
                return@fetchMysQrCode
            }

            val width = resources.getDimensionPixelSize(com.mm.android.devicemodule.R.dimen.x250)
            llHeaderQrCode.visibility = View.VISIBLE
            imgHeaderQrCode.setImageBitmap(generateQRCode(it, width / 2, width / 2))
        }
    }

    /**
     * 宠物管家二维码面板：发送请求
     */
    private fun requestMysQrCode() {

        //执行请求：加载环境信息，包括：env、miniProgramPath
        mViewModel.fetchMysEnv(this) { message ->
            if (message.data == null || message.data?.mobileConfig.isNullOrEmpty()) {
                return@fetchMysEnv
            }
            // Only the first mobileConfig entry is used; missing environment or path values become
            // "".
            val mobileConfig = message.data?.mobileConfig?.get(0)
            val environment = mobileConfig?.environment
            val miniProgramPath = mobileConfig?.miniProgramPath
            //解析环境信息
            mysQrCodeRender(Pair(environment ?: "", miniProgramPath ?: ""))
        }
    }

    /**
     * 刷新：设备昵称
     */
    fun backSuccess() {
        // Replaces device with DeviceManager's record for the same id; unlike loadDevice, it does
        // not carry the old channel list over. The title then shows the resolved name.
        device = DeviceManager.instance().getDeviceByID(device!!.id)
        viewModel.loadDeviceTypeIcon(device) { name, _ -> txtTitleName.text = name }
    }

    /**
     * 更新：网络信息、设备SN
     */
    private fun requestNetworkInfo() {
        // Example: userType 3 gives the key "isshowpwd3". A device already showing its password
        // skips the whole request.
        val showPwdSpKey = String.format("%s%d", "isshowpwd", device!!.cloudDevice.userType)
        if (!device!!.showPwd) {
            run {
                // A stored true flag only marks showPwd; the fetch below still runs.
                if (SPUtils.get(showPwdSpKey, false) == true) {
                    device!!.showPwd = true
                }
            }
            // The SN goes into the row and the network string into the cache's networkInfo, the
            // field the Wi-Fi query also writes.
            mViewModel.fetchSnNetwork(device!!, showPwdSpKey) { hasNetWork, strNetWork, serialNumberSN ->
                //SN
                commNetwork.apply {
                    setRightContent(serialNumberSN)
                    changeViewStatus(if (hasNetWork) OPEN else HIDE)
                    showLoading(false)
                }
                //网络信息
                saveCacheItem(device!!.id.toString(), strNetWork)
            }

        }
    }

    /**
     * 重新加载：设备及通道列表
     */
    private fun loadDevice() {
        // Runs after the resolution screen (request 208). Cloud ids are looked up in DeviceDao by
        // the device's ip field, keeping the old channel list and password. Local ids reload from
        // DeviceManager with normal channels from ChannelManager. Unlike initData, this keeps no
        // SD, ESF, work-mode or status fields.
        device?.let { it ->
            if (it.id >= 1000000) {
                val channelList = it.channelList
                val id = it.ip
                val instance = DeviceDao.getInstance(
                    ProviderManager.getAppProvider().appContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                )
                val deviceBySn = instance.getDeviceBySN(id)
                deviceBySn?.let { deviceBean ->
                    val showPwd = deviceBean.realPwd
                    LogUtil.i(DeviceSettingsPresenter.TAG, "device showPwd: ******")
                    device = deviceBean.toDevice()
                    device?.passWord = showPwd
                    device?.channelList = channelList
                }
            } else {
                device = DeviceManager.instance().getDeviceByID(it.id)
                val channels = ChannelManager.instance().getNormalChannelsByDid(it.id)
                device?.channelList = channels as ArrayList<Channel>
            }
        }
    }

    /**
     * 保存：设备缓存
     */
    private fun saveDeviceCache(deviceId: String, deviceCache: DeviceFunctionCache) {
        // Stores the whole cache object as JSON under the device id, overwriting the previous
        // entry.
        SPUtils.put(deviceId, gson.toJson(deviceCache))
    }

    /**
     * 保存：设备信息==网络信息/设备SN
     */
    private fun saveCacheItem(key: String, cache: String) {
        // Shared by the Wi-Fi SSID and the network information, so each call overwrites the
        // other's text.
        mDeviceCache.networkInfo = cache
        saveDeviceCache(key, mDeviceCache)
    }

    /**
     * 保存：分享信息
     */
    private fun saveCacheFlag(key: String, cache: String) {
        mDeviceCache.shareInfo = cache
        saveDeviceCache(key, mDeviceCache)
    }

    /**
     * 保存：固件升级信息==是否有升级
     */
    private fun saveCacheValueAndFlag(key: String, cache: String, flag: Boolean) {
        // flag is true after a failed version query; showCachedDeviceInfo reads it to choose the
        // error view.
        mDeviceCache.upgradeInfo = cache
        mDeviceCache.isCached = flag
        saveDeviceCache(key, mDeviceCache)
    }

    /**
     * Throws if read before onCreate binds messagePushViewModel.
     */
    private val mMessagePushViewModel: MessagePushViewModel get() = messagePushViewModel!!

    /**
     * 加载封面动画
     */
    private fun loadCoverAnimation(url: String, callBack: () -> Unit) {
        // An empty URL does nothing, and callBack is not invoked. Otherwise the loading animation
        // asset is set first, then the icon is loaded at 60 dp by 60 dp.
        if (!TextUtils.isEmpty(url)) {
            (findCachedView(ResourceIds.coverAnimation) as LottieAnimationView).setAnimation("device_add_cover_loading.json")
            loadDeviceIcon((findCachedView(ResourceIds.coverAnimation) as LottieAnimationView),
                url,UIUtils.dip2px(this, 60f), UIUtils.dip2px(this, 60f),callBack)
        }
    }

    init {
        // Runs after the viewCache initializer above, so the map actually used is this HashMap.
        viewCache = HashMap()
    }

    /**
     * The message-push and cloud-upgrade models drive the progress dialog; the main model uses
     * showLoading/hideLoading. The cloud-upgrade model has no toastTipStr observer here.
     */
    private fun subscribeUI() {
        with(mMessagePushViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    showProgressDialog(StringRes.loading,false)
                }else{
                    hideProgressDialogFragment()
                }}
            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
            toastTipStr.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }
        with(mViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    showLoading()
                }else{
                    hideLoading()
                }}
            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
            toastTipStr.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }
        with(mCloudUpgradeViewModel){
            showLoading.observe(this@DeviceFunctionCombineActivityV2){
                if(it){
                    showProgressDialog(StringRes.loading,false)
                }else{
                    hideProgressDialogFragment()
                }
            }

            toastTip.observe(this@DeviceFunctionCombineActivityV2){ showToast(it) }
        }

    }


    /**
     * Does nothing once finishing. The class is set from clazz, which must be non-null, and the
     * flags are replaced with FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    fun startActivityForResultClass(intent: Intent, requestCode: Int, clazz: Class<*>?) {
        if (!isFinishing) {
            intent.setClass(this, clazz!!)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            goToActivityForResult(intent, requestCode)
        }
    }

    /**
     * Same rules as startActivityForResultClass, without a request code.
     */
    fun startActivityClass(intent: Intent,clazz: Class<*>?) {
        if (!isFinishing) {
            intent.setClass(this, clazz!!)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            goToActivity(intent)
        }
    }

    /**
     * Only non-null results are stored, so an id missing from the layout is looked up again on
     * every call.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = viewCache [resId]
        if (view != null) {
            return view
        }
        view = findViewById<View>(resId)
        if (view != null) {
            viewCache[resId] = view!!
        }
        return view
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests 200 and 204 carry a rename. Without data or "deviceName", nothing changes.
        if (requestCode == 200 || requestCode == 204) {
            if (data == null) {
                return
            }
            val deviceName = data.getStringExtra("deviceName")
            if (deviceName == null) {
                return
            }
            data.getStringExtra("channelName")
            // A result without "channelNum" resets the page to the whole device (-1).
            channelIndex = data.getIntExtra("channelNum", -1)

            LogUtil.i("blue","DeviceFunctionCombineActivityV2 onActivityResult deviceName = $deviceName")

            device!!.cloudDevice.setDeviceName(deviceName)
            refreshDeviceName()
            val bundle = Bundle()
            bundle.putString("deviceId", device?.id?.toString() ?: "")
            bundle.putString("devName", deviceName)
            // This event also reaches this activity's onMessageEvent, which sets the name and
            // refreshes it a second time.
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle)
        }

        if (requestCode == 208) {
            loadDevice()
        }

        // Example: CurrentShareNum 2 shows the "shared" text; 0 or a missing extra clears it.
        if(requestCode == 201 && data != null) {
            val num = data.getIntExtra("CurrentShareNum", 0)
            if (num > 0) {
                val itemView = findCachedView(ResourceIds.shareItem) as CommonItemView
                val shared = getString(StringRes.shared)
                itemView.showRightContent(shared)
            } else {
                val itemView = findCachedView(ResourceIds.shareItem) as CommonItemView
                itemView.showRightContent("")
            }
        }
        // The SSID updates the row and the cache, but the stored curWifiInfo only when that field
        // is already non-null. A null device gives the cache key "".
        if(requestCode == 304 && (resultCode == 302 || resultCode == 305) && data != null) { // 返回的WiFi信息
                val curWifiInfo = data.getSerializableExtra("curWifiInfo") as CurWifiInfo?
                if (null != curWifiInfo) {
                    val infoView = findCachedView(ResourceIds.wifiItem) as CommonItemView
                    infoView.showRightContent(curWifiInfo.ssid ?: "")
                    this.curWifiInfo?.ssid = curWifiInfo.ssid
                    saveCacheItem(device?.id?.toString() ?: "", curWifiInfo.ssid)
                }
            }

            // Result 301 from the Wi-Fi screen re-queries the current Wi-Fi instead of reading
            // data.
            if (requestCode == 304 && resultCode == 301) { // 重新配网
                LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null)
                requestCurrentWifiInfo()
            }

    }

    private var resultPair: Pair<Boolean, String>? = null

    private var cachedText = ""

    /**
     * Routes each tap by view id. Most branches start a screen with the device and channel extras;
     * some ask the view model first and navigate only on a supported answer.
     */
    override fun onClick(v: View?) {
        v ?: return

        when (v.id) {
            R.id.common_titlebar_left -> finish()
            R.id.common_titlebar_right_text->{
                openCloudEdit()
            }
            R.id.cvSubscribe -> {
                // A null request code opens SubscribeActivity with the DAO entity. Cloud ids are
                // offset by 1000000, so id 1000042 reads entity 42, and the entity gets the
                // current ESF flag.
                mViewModel.checkSubscribe(device!!, channelIndex) { intent, requestCode, clazz ->
                    if (requestCode == null) {
                        val deviceEntity = DeviceDao.getInstance(
                            ProviderManager.getAppProvider().appContext,
                            ProviderManager.getAccountCustomProvider().getUsername(3)
                        ).getDeviceById(device!!.id - 1000000)
                        deviceEntity.newAddESF = device?.newAddESF ?: 0
                        intent.putExtra("channelNum", channelIndex)
                        intent.putExtra("deviceEntity", deviceEntity)
                        startActivityClass(intent, SubscribeActivity::class.java)
                    } else {
                        startActivityForResultClass(intent, requestCode, clazz)
                    }
                }
            }
            R.id.cfvPush->{
                val intent = Intent(this@DeviceFunctionCombineActivityV2, AlarmPushActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelIndex)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                goToActivity(intent)
            }
            R.id.cfvDarkenIfDefenceOn -> {
                val intent = Intent(
                    this@DeviceFunctionCombineActivityV2,
                    DefenceSettingActivityV2::class.java
                )

                // Example: hasDefenceState false gives 2 regardless of the ability; true with the
                // ability gives 0; true without it gives 1.
                pageType = when {
                    !hasDefenceState -> 2
                    hasDefenceAbility -> 0
                    else -> 1
                }
                intent.putExtra("pageType", pageType)
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("device", device)
                goToActivity(intent)
            }

            R.id.cfvAudioDetect -> {
                val intent = Intent(
                    this@DeviceFunctionCombineActivityV2,
                    DeviceAudioDetectionConfigActivity::class.java
                )
                intent.putExtra("device", device)
                intent.putExtra(
                    "type",
                    DeviceEntity.AbilitysSwitch.audioMutation.name
                )
                goToActivity(intent)
            }
            R.id.cfvDriveRecord -> {
                val intent = Intent(this, AccessControlOpenRecordActivity::class.java)
                intent.putExtra("device", device)
                goToActivity(intent)

            }

            R.id.cfvTempPassword -> {
                val intent = Intent(this, DeviceTempPasswordActivity::class.java)
                intent.putExtra("device", device)
                goToActivity(intent)
            }

            R.id.cvLightLinkage -> {
                device?:return
                // On the whole-device page, MultiFlag devices and single-channel devices open the
                // light screen directly, while several channels go to channel selection with
                // showMode 0.
                if (channelIndex == -1){
                    if (device!!.cloudDevice.hasAbility("MultiFlag")){
                        val intent = Intent(this@DeviceFunctionCombineActivityV2, SirenAndWhiteLightActivity::class.java)
                        intent.putExtra("device", device)
                        goToActivity(intent)
                    }else if (device!!.channelCount > 1) {
                        val intent = Intent(this@DeviceFunctionCombineActivityV2, ChannelCommonSelecteActivity::class.java)
                        intent.putExtra("showMode", 0)
                        intent.putExtra("device", device)
                        goToActivity(intent)
                    }else{
                        val intent = Intent(this@DeviceFunctionCombineActivityV2, SirenAndWhiteLightActivity::class.java)
                        intent.putExtra("device", device)
                        goToActivity(intent)
                    }
                }else{
                    val intent = Intent(this@DeviceFunctionCombineActivityV2, SirenAndWhiteLightActivity::class.java)
                    intent.putExtra("device", device)
                    intent.putExtra("channelNum", channelIndex)
                    goToActivity(intent)
                }
            }
            R.id.cvVedioSecret -> {
                val intent = Intent(this@DeviceFunctionCombineActivityV2, VideoEncryptionActivity::class.java)
                intent.putExtra("device", device)
                goToActivityForResult(intent, 203)
            }

            R.id.cvPrivacy -> {
                // Writes into this activity's own launch intent and reuses it for the privacy
                // screen, so these extras also stay on that intent.
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("device", device)
                intent.setClass(this@DeviceFunctionCombineActivityV2, PrivacyModeActivity::class.java)
                goToActivity(intent)
            }
            R.id.cfvAlarmTone -> {
                device?.cloudDevice ?: return
                val intent = Intent()
                intent.setClass(
                    this@DeviceFunctionCombineActivityV2,
                    DeviceAboutRingToneActivity::class.java
                )
                intent.putExtra("devSN", device?.cloudDevice?.sn)
                intent.putExtra("device", device)
                goToActivity(intent)
            }
            R.id.cfvDoorbell -> {
                device?.cloudDevice ?: return
                val intent = Intent()
                intent.setClass(
                    this@DeviceFunctionCombineActivityV2,
                    DeviceAboutDoorBellActivity::class.java
                )
                intent.putExtra("devSN", device?.cloudDevice?.sn)
                intent.putExtra("device", device)
                goToActivity(intent)
            }

            R.id.cvSleep -> {
                device?.cloudDevice ?: return
                val intent = Intent()
                intent.setClass(this@DeviceFunctionCombineActivityV2, DeviceSnoozeActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelIndex)
                goToActivity(intent)
            }

            R.id.cvSleepTime -> {
                device?.cloudDevice ?: return
                // Marks the option whose key equals selectedIndex. A picked key that does not
                // parse, or no pick, sends 0. Example: picking "60" sends 60, and on success the
                // next open marks "60".
                val initList = loadIntervalOptions()
                initList.forEach { it ->
                    it.isSelected = it.key.equals(selectedIndex.toString(), true)
                }

                this.showBottomSelectDialog(
                    getString(R.string.select_title),
                    initList,
                    { _, _ -> },
                    { }
                ) { it ->
                    val time = it?.key?.toIntOrNull() ?: 0
                    mViewModel.setIntervalOption(device?.cloudDevice?.sn, time) { success ->
                        if (success) {
                            selectedIndex = time
                        }
                    }
                }
            }

            R.id.cvInfraredLight -> {
                device?.cloudDevice ?: return
                val intent = Intent()
                intent.putExtra("channelNum", channelIndex)
                intent.setClass(this@DeviceFunctionCombineActivityV2, NightLightActivity::class.java)
                intent.putExtra("device", device)
                goToActivity(intent)
            }

            R.id.cfvLocalStorage -> {
                openStorageManager()
            }

            R.id.cfvWorkDuration ->{
                // Navigates only when the device supports it and a result exists; otherwise the
                // tap does nothing.
                mViewModel.queryDormantTime(device){ result, isSupport->
                    if (isSupport && result!=null){
                        ARouter.getInstance()
                            .build("/DeviceModule/activity/DeviceWorkDurationActivity")
                            .withSerializable("device", device)
                            .withSerializable("DEVICE_DORMANT_TIME_INFO", result)
                            .navigation()
                    }
                }

            }

            R.id.cfvBatteryManagement ->{
                ARouter.getInstance()
                    .build("/DeviceModule/activity/DeviceBatteryManagerActivity")
                    .withSerializable("device", device)
                    .withInt("channelNum", channelIndex)
                    .navigation()
            }

            R.id.cfvIpcWork ->{
                mViewModel.queryWorkMode(device){ result, isSupport->
                    if (isSupport && result!=null){
                        // Stores the fetched work mode on the device before passing both to the
                        // next screen.
                        device?.cloudDevice?.workMode = result
                        ARouter.getInstance()
                            .build("/DeviceModule/activity/DeviceWorkModeV2Activity")
                            .withSerializable("device", device)
                            .withSerializable("solar_work_mode_bean", result)
                            .navigation()
                    }
                }
            }



            R.id.cfvHub4GNetworkInfo ->{
                ARouter.getInstance()
                    .build("/DeviceModule/activity/Device4gInfoActivity")
                    .withSerializable("device", device)
                    .navigation()
            }

            R.id.cvQuickResponse -> {
                if (device?.cloudDevice ==null)
                    return

                val bundle = Bundle()
                bundle.putSerializable("device", device)
                bundle.putString("deviceSN", device?.cloudDevice?.sn)
                bundle.putInt("channelNum", channelIndex)
                goToActivity(DoorQuickResponseActivity::class.java, bundle)
            }

            R.id.cvScreenControl -> {
                val intent = Intent()
                intent.setClass(this, NightVisionActivity::class.java)
                // MultiFlag is read through device!!.cloudDevice, so this branch needs both to be
                // non-null.
                val bool = device!!.cloudDevice.hasAbility("MultiFlag")
                // devices with the MultiFlag ability are opened with channel -1
                val channelId = if (bool) -1 else channelIndex
                intent.putExtra("device", device!!.cloudDevice)
                intent.putExtra("channel_id", channelId)

                goToActivity(intent)
            }

            R.id.cvDeviceInfo -> {
                if (device?.cloudDevice ==null)
                    return

                val intent = Intent()
                val deviceEntity = device?.cloudDevice
                // PaaS devices open the about screen with the full device and channel; others open
                // the 1x7 variant with only the cloud entity.
                if (device != null && deviceEntity != null && deviceEntity.isPaasDevice) {
                    intent.setClass(this@DeviceFunctionCombineActivityV2, AboutDBConfigActivity::class.java)
                    intent.putExtra("device", device)
                    intent.putExtra("channelNum", channelIndex)
                } else {
                    intent.setClass(this@DeviceFunctionCombineActivityV2, AboutDBConfig1x7Activity::class.java)
                    intent.putExtra("deviceEntity", device?.cloudDevice)
                }
                goToActivity(intent)
            }

            R.id.cvNetWork -> {
                val intent = Intent(this, DeviceWifiConfigListActivity::class.java)
                intent.putExtra("curWifiInfo", curWifiInfo)
                intent.putExtra("deviceEntity", device?.cloudDevice)
                goToActivityForResult(intent, 304)
            }
            R.id.cvDeviceShare -> {
                // On platform 100, when both provider checks in the condition pass, the tap opens
                // the account upgrade page instead of sharing.
                if (ProviderManager.getAppProvider().getCurrentPlatform()==100 && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && !ProviderManager.getAppProvider().isImouLC){
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().accountUpgradeClass)
                    return
                }
                val intent: Intent
                // deviceType 11 uses the gateway share screen from the provider; every other type
                // uses DeviceAddShareActivity. The "deviceSN" extra carries device.ip.
                if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.deviceType == 11) {
                    intent = Intent(this, ProviderManager.getAlarmGatewayProvider().deviceGateWayAddShareDCloudActivityClass)
                } else {
                    intent = Intent(this, DeviceAddShareActivity::class.java)
                }
                intent.putExtra("device", device)
                intent.putExtra("deviceSN", device?.ip)
                goToActivity(intent)
            }

            R.id.cvDefenceMode -> {
                // The empty list is passed as the areas to check; the answer goes to
                // handleDefenceChange.
                helper.queryDefenceState(device, ArrayList()) { defence -> handleDefenceChange(this, defence) }
            }

            R.id.cvPlayFormat, R.id.cvResolution -> {
                val intent = Intent(this, DeviceResolutionConfigActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelIndex)
                // Request 208 makes onActivityResult reload the device through loadDevice.
                goToActivityForResult(intent, 208)
            }
            R.id.cvAlarmMsg -> {
                val intent = Intent()
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("device", device)
                intent.putExtra("fromDevicePageV2", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.setClass(this@DeviceFunctionCombineActivityV2, MessageReceiveSettingActivity::class.java)

                goToActivity(intent)

            }
            R.id.cvAdvanceSetting -> {
                mViewModel.checkAdvanceSetting(device){ result, isSupport->
                    if (isSupport){
                        ARouter.getInstance()
                            .build("/DeviceModule/activity/DeviceAdvanceSettingActivity")
                            .withSerializable("device", device)
                            .withSerializable("DEVICE_ADVANCE_SETTING_INFO",result)
                            .navigation()
                    }
                }
            }

            R.id.cvVisualMore -> {
                val intent = Intent()
                intent.setClass(this@DeviceFunctionCombineActivityV2, DeviceFunctionMoreActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("deposit", device?.deposit)
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("fromDevicePageV2", true)
                // Request 201 returns CurrentShareNum, which sets or clears the share row's text.
                goToActivityForResult(intent, 201)
            }

            R.id.cvRemoveDevice -> {
                mViewModel.unbindDevice(this@DeviceFunctionCombineActivityV2, device){ removeSuccess->
                    if (removeSuccess){
                        // The success toast is followed by finish().
                        showToast(R.string.close_success, 20000)
                        finish()
                    }else{
                        showToast(R.string.close_failed, 0)
                    }
                }
            }

            R.id.cvDeleteDevice ->{
                mViewModel.removeDevice(this@DeviceFunctionCombineActivityV2, device){
                    finish()
                }
            }

            R.id.device_function_channel_management -> {
                // Logged-in users with a Wi-Fi NVR go to the NVR channel manager. If the row text
                // has the form "a/b" from requestChannelInfo, a becomes maxRecordCount and b
                // becomes channelCount; for example "3/8" gives 3 and 8. Otherwise the entity's
                // channel number and the bean count are used.
                if (ProviderManager.getAccountProvider().isLogin){
                    if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.isWifiNVRDevice){
                        val deviceEntity: com.ralrevel.bean.DeviceEntity? = RouterProviders.factory.getAppBridge().transformSMBDeviceEntity(
                            device!!
                        )
                        deviceEntity?:return
                        var maxRecordCount = deviceEntity.channelNum
                        var channelCount = linkedChannelBeans?.size?:0
                        val channelItem = findCachedView(R.id.device_function_channel_management) as CommonItemView
                        if (channelItem.rightContent!=null && channelItem.rightContent!!.contains("/")){
                            val split: List<String> = channelItem.rightContent!!.split("/")
                            if (split.size == 2) {
                                maxRecordCount = split[0].toInt()
                                channelCount = split[1].toInt()
                            }
                        }
                        RouterProviders.factory.getDeviceAdd().goNvrChannelManagerPage(this,deviceEntity.sn,deviceEntity.name?:"",channelCount,deviceEntity.dmssUserName?:"",deviceEntity.dmssPasssword?:"",Gson().toJson(linkedChannelBeans),maxRecordCount,device!!.cloudDevice.isWifiNVRDevice,false,false)
                        return
                    }
                }
                // Also reached when not logged in, when the device is not a Wi-Fi NVR, or when the
                // transformed entity is null (which returns before this point).
                ARouter.getInstance()
                    .build("/DeviceModule/activity/DeviceChannelListActivity")
                    .withSerializable("device", device)
                    .withSerializable("link_Channel_Ids",SerializableList(linkedChannelBeans))
                    .navigation()
            }



        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede every findViewById below and in initView.
        setContentView(resources6.R.layout.device_module_device_function_combine_v2)
        messagePushViewModel = ViewModelProvider(this).get(MessagePushViewModel::class.java)
        mViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        cloudUpgradeViewModel = ViewModelProvider(this).get(CloudUpgradeViewModel::class.java)
        // Seven rows, captured before initData(true) because the share logic hides them and
        // handleItemVisibilityByShareType checks membership in this list.
        itemViews = listOf(
            findViewById<CommonItemView>(resources6.R.id.Ha),
            findViewById<CommonItemView>(resources6.R.id.jq),
            findViewById<CommonItemView>(resources6.R.id.A8),
            findViewById<CommonItemView>(resources6.R.id.d8),
            findViewById<CommonItemView>(resources6.R.id.f8),
            findViewById<CommonItemView>(resources6.R.id.e8),
            findViewById<CommonItemView>(resources6.R.id.E8)
        )
        // initData(true) needs the view models and itemViews set above; initView follows, and then
        // the common phase runs again with fromIntent false.
        initData(true)
        initView()
        reInitWithoutActivityReload()
    }

    /**
     * 处理设备相关的消息事件
     */
    override fun onMessageEvent(event: BaseEvent) {
        // The base handler runs first; then the event is dispatched by its concrete type.
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            when (event.code) {
                DMSSCommonEvent.DEVICE_CLOUD_UPGRAD -> {
                    // The bundle's int deviceId must equal this device's id; the answer then
                    // refreshes the upgrade row and the cached version text.
                    if (event.bundle != null && device!!.id == event.bundle.getInt("deviceId")) {
                        mViewModel.getUpgradeInfo(device!!, channelIndex) { enableAnyVersionUpgrade, statue, progress, version ->
                            applyUpgradeState(enableAnyVersionUpgrade, statue, progress, version)
                            refreshVersion(version)
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_NAME_MODITY -> {
                    val bundle = event.bundle
                    if (bundle != null) {
                        bundle.getString("deviceId")
                        // A missing devName is written as an empty name before the header is
                        // refreshed.
                        val newName = bundle.getString("devName") ?: ""
                        device?.cloudDevice?.deviceName = newName
                        refreshDeviceName()
                    }
                }
                DMSSCommonEvent.DEVICE_ENTER_PREPARE_SLEEP_ACTION -> {
                    // Needs a bundle whose devSN matches and no visible player on the top
                    // activity. The dialog is shown on that top activity, which must be an
                    // AppCompatActivity; cancelling calls cancelPreSleep for this device.
                    if (event.bundle != null && device!!.cloudDevice.sn == event.bundle.getString("devSN") && !isPlayerViewShowing()) {
                        val value = event.bundle.getInt("prepareSleepCountdown")
                        val preSleepTipDialog =
                            PreSleepTipDialog().setPreSleepValue(value).setClickFunctionListener(object : PreSleepTipDialog.ClickFunctionListener {
                                override fun clickCancelSleep() {
                                    val deviceFunctionCombineViewModel = this@DeviceFunctionCombineActivityV2.mViewModel
                                    val nowDevice = this@DeviceFunctionCombineActivityV2.device
                                    deviceFunctionCombineViewModel.cancelPreSleep(nowDevice!!) {}
                                }

                                override fun clickClose(time: Int) {
                                }

                                override fun countDownFinish(time: Int) {
                                }
                            })
                        val activity = AppManager.getAppManager().currentActivity()
                        preSleepTipDialog.show((activity as AppCompatActivity).supportFragmentManager, "pre_sleep_tip_dialog")
                    }
                }
                DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION -> {
                    if (event.bundle == null) return
                    // SN comparison ignores case. The bundle's deviceId must be a String, or the
                    // cast throws.
                    if (!device!!.cloudDevice.sn.equals(event.bundle["deviceId"] as String, ignoreCase = true)) return

                    val isOnlineStr = event.bundle.getString("isOnlineStr")
                    // Clearing deviceStatus first means a later updateDeviceStatus shows online
                    // rather than sleeping.
                    device!!.cloudDevice.setDeviceStatus("")
                    device!!.cloudDevice.setIsOnline(isOnlineStr)
                    mViewModel.refreshDeviceStatus(device) { success, _, _ ->
                        if (success) {
                            findViewById<TextView>(resources6.R.id.pn).setTextColor(resources.getColor(resources6.R.color.L))
                            findViewById<TextView>(resources6.R.id.pn).text = resources.getString(resources6.R.string.Lc)
                            findViewById<View>(resources6.R.id.qn).setBackgroundResource(resources6.R.drawable.B7)
                        } else {
                            // Failure falls back to the isOnline value stored just above.
                            updateDeviceStatusView()
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION -> {
                    if (event.bundle == null) return
                    if (!device!!.cloudDevice.sn.equals(event.bundle["deviceId"] as String, ignoreCase = true)) return
                    val deviceWorkModeStr = event.bundle.getString("device_work_mode")
                    // Only the exact SLEEPING_MODE_STR string marks sleep; any other mode clears
                    // the status. The device is marked online either way.
                    device!!.cloudDevice.setDeviceStatus(
                        if (SolarWorkMode.SLEEPING_MODE_STR == deviceWorkModeStr) SolarWorkMode.SLEEPING_MODE_STR
                        else ""
                    )
                    device!!.cloudDevice.setIsOnline("true")
                    mViewModel.refreshDeviceStatus(device) { success, _, _ ->
                        if (success) {
                            findViewById<TextView>(resources6.R.id.pn).setTextColor(resources.getColor(resources6.R.color.L))
                            findViewById<TextView>(resources6.R.id.pn).text = resources.getString(resources6.R.string.Lc)
                            findViewById<View>(resources6.R.id.qn).setBackgroundResource(resources6.R.drawable.B7)
                        } else {
                            updateDeviceStatusView()
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_CHANNEL_MODITY -> {
                    // A null bundle returns from the whole handler; an empty link string leaves
                    // the view unchanged.
                    val linkChannel =
                        if (event.bundle != null) event.bundle["link_Channel_Ids"] as String else return
                    if (!TextUtils.isEmpty(linkChannel)) {
                        findViewById<CommonItemView>(resources6.R.id.A8).showRightContent(linkChannel)
                    }
                }
                else -> {
                }
            }
        } else if (event is DeviceManagerCommonEvent) {
            when (event.code) {
                "cloud_upgrade_success_event" -> {
                    val bundle = event.bundle
                    // The SN check applies only when a cloud device exists. Success stores
                    // canBeUpgrade 0 and hides the tip; failure stores 1 and shows it.
                    if (device?.cloudDevice != null && bundle.getString("devSN") != device?.cloudDevice?.sn) return
                    val status = bundle.getBoolean("device_upgrade_success")
                    device?.cloudDevice?.setCanBeUpgrade(if (status) 0 else 1)
                    setUpgradeTipVisible(!status)
                }
                else -> {

                }
            }
        } else if (event is DeviceUpdatePermissionEvent) {
            val deviceUpdatePermissionObj = event.permissionObj
            // Any entry whose deviceId equals this SN reruns the common phase of initData.
            deviceUpdatePermissionObj?.firstOrNull { obj ->
                obj?.deviceId == device?.cloudDevice?.sn
            } ?: return
            reInitWithoutActivityReload(false)
        } else if (event is ChannelDeviceUpdatePermissionEvent) {
            val deviceUpdatePermissionObj = event.channelPermissionObj?.deviceId
            // The channel permission event matches on a single deviceId before the same rerun.
            if (deviceUpdatePermissionObj != device?.cloudDevice?.sn) return
            reInitWithoutActivityReload(false)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Example: scrollY 91 makes the view visible, and 90 or less hides it again.
        if (scrollY > 90) {
            findViewById<TextView>(resources6.R.id.px).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(resources6.R.id.px).visibility = View.GONE
        }
    }

}
