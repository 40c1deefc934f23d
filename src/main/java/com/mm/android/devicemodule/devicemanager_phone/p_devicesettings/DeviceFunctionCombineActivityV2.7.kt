package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfig1x7Activity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfigActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelCommonSelecteActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.nightlight.NightLightActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode.PrivacyModeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse.DoorQuickResponseActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.nightvision.NightVisionActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.snooze.DeviceSnoozeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe.SubscribeActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.alarmpush.AlarmPushActivity
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.SerializableList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.ext.showBottomSelectDialog
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import resources.R

/**
 * Settings hub for one device, or for one of its channels. onClick routes each row to its own
 * screen, and most routes carry the device and channelIndex along.
 */
@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {
    private lateinit var mViewModel: DeviceFunctionCombineViewModel
    private var cloudUpgradeViewModel: CloudUpgradeViewModel? = null
    private var messagePushViewModel: MessagePushViewModel? = null
    private var device: Device? = null

    /**
     * Stays -1 until a channel is set. The light-linkage row treats -1 as "no channel chosen" and
     * decides where to go from the device's abilities.
     */
    private var channelIndex = -1
    private var hasDefenceState = false
    private var hasDefenceAbility = false
    private val helper = AreaHelper()


    private var pageType = 0
    private var curWifiInfo: CurWifiInfo? = null
    /**
     * Key of the last sleep interval the device accepted. It preselects that option in the dialog
     * and changes only after a successful set.
     */
    private var selectedIndex = 0
    private var linkedChannelBeans: List<LinkedChanelBeans>? = null
    private var deviceVersion: DeviceVersion? = null
    private var resultPair: Pair<Boolean, String>? = null
    private var cachedText = ""

    override fun onClick(v: View?) {
        // A null view is ignored rather than treated as a click.
        v ?: return

        when (v.id) {
            R.id.common_titlebar_left -> finish()
            R.id.common_titlebar_right_text->{
                openCloudEdit()
            }
            R.id.cvSubscribe -> {
                // device must be non-null here, because the !! throws otherwise.
                mViewModel.checkSubscribe(device!!, channelIndex) { intent, requestCode, clazz ->
                    if (requestCode == null) {
                        val deviceEntity = DeviceDao.getInstance(
                            ProviderManager.getAppProvider().appContext,
                            ProviderManager.getAccountCustomProvider().getUsername(3)
                        ).getDeviceById(device!!.id - 1000000)
                        // Copies newAddESF from the in-memory device onto the stored entity before
                        // handing it on, using 0 if the device is null.
                        deviceEntity.newAddESF = device?.newAddESF ?: 0
                        intent.putExtra("channelNum", channelIndex)
                        intent.putExtra("deviceEntity", deviceEntity)
                        launchActivity(intent, SubscribeActivity::class.java)
                    } else {
                        launchActivityForResult(intent, requestCode, clazz)
                    }
                }
            }
            R.id.cfvPush->{
                val intent = Intent(this@DeviceFunctionCombineActivityV2, AlarmPushActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelIndex)
                // CLEAR_TOP reuses an AlarmPushActivity already in the task and drops the screens
                // above it instead of stacking another copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                goToActivity(intent)
            }
            R.id.cfvDarkenIfDefenceOn -> {
                val intent = Intent(
                    this@DeviceFunctionCombineActivityV2,
                    DefenceSettingActivityV2::class.java
                )

                // The order matters: without defence state the page is 2 whatever the ability
                // says. With state, it is 0 when the ability is present and 1 when it is not.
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
                // No device means the click does nothing.
                device?:return
                // Without a channel, MultiFlag devices and single-channel devices open the
                // siren/light page for the whole device. Devices with more than one channel go
                // through the channel picker first.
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
                // This reuses the intent that started this activity, so its existing extras reach
                // PrivacyModeActivity too. The two keys set here replace any earlier values.
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("device", device)
                intent.setClass(this@DeviceFunctionCombineActivityV2, PrivacyModeActivity::class.java)
                goToActivity(intent)
            }
            R.id.cfvAlarmTone -> {
                // Rows that need the cloud entity return silently when the device or its
                // cloudDevice is null.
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
                // The option whose key matches selectedIndex is marked, compared as text and
                // ignoring case.
                val initList = loadIntervalOptions()
                initList.forEach { it ->
                    it.selected = it.key.equals(selectedIndex.toString(), true)
                }

                this.showBottomSelectDialog(
                    getString(R.string.select_title),
                    initList,
                    { },
                    { }
                ) { it ->
                    val time = it?.key?.toIntOrNull() ?: 0
                    mViewModel.setIntervalOption(device?.cloudDevice?.sn, time) { success ->
                        if (success) {
                            // Updated only on success, so a failed set leaves the dialog on the
                            // previous value.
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
                mViewModel.checkDormantTime(device){ result, isSupport->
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
                mViewModel.checkWorkMode(device){ result, isSupport->
                    if (isSupport && result!=null){
                        // The result is stored on the device before navigating, so the device
                        // passed along already carries the new work mode.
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
                val bool = device!!.cloudDevice.hasAbility("MultiFlag")
                // devices with the MultiFlag ability are opened with channel -1
                val channelId = if (bool) -1 else channelIndex
                // This screen gets the cloud entity rather than the Device, under the key
                // "channel_id" instead of "channelNum".
                intent.putExtra("device", device!!.cloudDevice)
                intent.putExtra("channel_id", channelId)

                goToActivity(intent)
            }

            R.id.cvDeviceInfo -> {
                if (device?.cloudDevice ==null)
                    return

                val intent = Intent()
                val deviceEntity = device?.cloudDevice
                // Paas devices get the full device plus channel. All others get only the cloud
                // entity, on the 1x7 page.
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
                // For this platform and country combination, outside ImouLC, sharing is replaced
                // by the account upgrade page.
                if (ProviderManager.getAppProvider().getCurrentPlatform()==100 && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() && !ProviderManager.getAppProvider().isImouLC){
                    goToActivity(ProviderManager.getDMSSCompatibleProvider().accountUpgradeClass)
                    return
                }
                val intent: Intent
                // Device type 11 shares through the alarm gateway provider's page; every other
                // type uses DeviceAddShareActivity.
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
                helper.selectDefence(device, ArrayList()) { defence -> onDefenceSelected(defence) }
            }

            R.id.cvPlayFormat, R.id.cvResolution -> {
                val intent = Intent(this, DeviceResolutionConfigActivity::class.java)
                intent.putExtra("device", device)
                intent.putExtra("channelNum", channelIndex)
                goToActivityForResult(intent, 208)
            }
            R.id.cvAlarmMsg -> {
                val intent = Intent()
                intent.putExtra("channelNum", channelIndex)
                intent.putExtra("device", device)
                intent.putExtra("fromDevicePageV2", true)
                // As with push settings, CLEAR_TOP brings an existing instance forward instead of
                // opening a second one.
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
                goToActivityForResult(intent, 201)
            }

            R.id.cvRemoveDevice -> {
                mViewModel.unbindDevice(this@DeviceFunctionCombineActivityV2, device){ removeSuccess->
                    if (removeSuccess){
                        showToast(R.string.close_success, 20000)
                        finish()
                    }else{
                        showToast(R.string.close_failed, 0)
                    }
                }
            }

            R.id.cvDeleteDevice ->{
                // Whatever the callback reports, the screen is closed once it returns.
                mViewModel.removeDevice(this@DeviceFunctionCombineActivityV2, device){
                    finish()
                }
            }

            // Only a logged-in user with a Wi-Fi NVR goes to the NVR channel manager. Everyone
            // else falls through to the plain channel list.
            R.id.device_function_channel_management -> {
                if (ProviderManager.getAccountProvider().isLogin){
                    if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.isWifiNVRDevice){
                        val deviceEntity: com.ralrevel.bean.DeviceEntity? = RouterProviders.factory.getAppBridge().transformSMBDeviceEntity(
                            device!!
                        )
                        // If the NVR entity cannot be built, nothing opens, and there is no
                        // fallback to the channel list.
                        deviceEntity?:return
                        var maxRecordCount = deviceEntity.channelNum
                        // Defaults are the NVR's channelNum and the number of linked channels,
                        // which is 0 when the list is null.
                        var channelCount = linkedChannelBeans?.size?:0
                        val channelItem = findCachedView(R.id.device_function_channel_management) as CommonItemView
                        // The row text "max/count" overrides both defaults, so "8/3" gives
                        // maxRecordCount 8 and channelCount 3. Both parts must be plain integers,
                        // since toInt throws otherwise. Text that splits into anything other than
                        // two parts keeps the defaults.
                        if (channelItem.rightContent!=null && channelItem.rightContent!!.contains("/")){
                            val split: List<String> = channelItem.rightContent!!.split("/")
                            if (split.size == 2) {
                                maxRecordCount = split[0].toInt()
                                channelCount = split[1].toInt()
                            }
                        }
                        RouterProviders.factory.getDeviceAdd().goNvrChannelManagerPage(this,deviceEntity.sn,maxRecordCount,deviceEntity.dmssUserName?:"",deviceEntity.dmssPasssword?:"",Gson().toJson(linkedChannelBeans),channelCount,device!!.cloudDevice.isWifiNVRDevice)
                        // Returning here keeps the channel-list navigation below from also
                        // running.
                        return
                    }
                }
                ARouter.getInstance()
                    .build("/DeviceModule/activity/DeviceChannelListActivity")
                    .withSerializable("device", device)
                    .withSerializable("link_Channel_Ids",SerializableList(linkedChannelBeans))
                    .navigation()
            }



        }
    }
}
