/*
 * Turns navigation requests from the shared H5 provider contract into native screens, web pages or
 * Flutter pages for devices and account features. Most device entry points convert the incoming
 * DeviceEntity with DataBridgeUtil.transformSMBDevice. The result then goes either into an ARouter
 * navigation with extras, or into a Bundle carried by a FlutterExEvent posted on the default
 * EventBus. Methods that accept the wider IDeviceEntity return silently unless it is a
 * DeviceEntity. A few methods instead return URLs built by DeviceRequestHelper, push a defence
 * change and then mirror it into the local device table, or configure MicroAppManager. Many
 * overrides have empty bodies, so calling them here has no effect.
 */
package com.mm.android.devicemodule.devicebase.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.device5.DeviceInfoJsonHelper
import app.ext.stringOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.retrofitlib.api.RetrofitClient
import com.quadanor.microweb.core.MicroAppManager
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceRouteUtils
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.transferDMSSDeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.flutter.FlutterRoutes
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.webview.bean.UrlParamAppender
import com.mm.android.webview.bean.WebUrlBean
import com.mm.android.webview.ui.CommonDHBridgeWebActivity
import com.fendarel.RouterProviders
import com.fendarel.api.IAPPBridge
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.WebViewConfig
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.common.DeviceType
import com.galtedex.core.utils.AppGlobals
import com.galtedex.core.utils.getActivity
import com.galtedex.protocol.router.h5.DefaultH5Provider
import device.request.DeviceRequestHelper
import device.request.ServiceUrls
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import res.AnimRes
import res.ColorRes
import res.StringRes

/**
 * The ARouter path under which this provider is registered; lookups that use this path stop
 * finding it if it changes.
 */
@Route(path = "/h5/module/provider")
class DMSSDeviceProvider : DefaultH5Provider() {
    override fun launchKnowApp(activity: FragmentActivity?) {
        // The host is read from the app provider on every call, so the about page always follows
        // the currently configured host.
        val url = "https://${ProviderManager.getAppProvider().getDcloudHost()}/dmss-h5/index.html/#/aboutDmss"
        ProviderManager.getAppProvider().goDHBridgeWebViewActivity(
            activity, url, StringRes.about_app, null,
            WebViewConfig(showTitle = true, bgColor = ColorRes.about_page_bg)
        )
    }

    override fun launchSharePersonalInfo() {

    }

    override fun launchPrivacyPolicy() {

    }

    override fun launchFlowPoolDetail(poolId: String?, messageId: String?, companyId: String?) {
    }

    override fun launchFlowPoolManage(messageId: String?, companyId: String?) {
    }

    override fun launchMessageList() {

    }

    override fun launchMessageEquTransfe(companyId: String, messageId: String) {

    }

    override fun launchWechatHelp() {
    }

    /**
     * Only a DeviceEntity can be converted into the bean this flow needs; any other IDeviceEntity
     * is ignored.
     */
    override fun launchDeviceDeposit(entity: IDeviceEntity) {
        if (entity !is DeviceEntity) {
            return
        }
        val deviceBean = DataBridgeUtil.getInstance.transformSMBDevice(entity, true)
        val isExtraMode = ProviderManager.getAppProvider().isImouLC()
        // When the current platform is 100 and isImouLC is false, the user is sent to the account
        // upgrade page and no deposit page opens.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !isExtraMode) {
            ARouter.getInstance().build("/MainModule/activity/AccountUpgradeActivity")
                .withTransition(AnimRes.common_slide_in_right, AnimRes.common_slide_out_left)
                .navigation(this.context)
        } else {
            val maintenanceStatus = deviceBean.maintenanceStatus
            val data = HashMap<String, Any>()
            // The Flutter page is chosen by maintenance status. Entrusted, UnderReview and
            // Rejected open the trusteeship details with the status. LendOut opens the borrow
            // details. Any other value, null included, opens the batch trusteeship page with
            // isBatch false, so a single device goes through the batch flow.
            val event: FlutterExEvent = when (maintenanceStatus) {
                Device.MaintenanceStatus.Entrusted.value,
                Device.MaintenanceStatus.UnderReview.value,
                Device.MaintenanceStatus.Rejected.value -> {
                    // The device id sent to Flutter is the bean's ip field, in all three branches.
                    data["deviceId"] = deviceBean.ip
                    data["trusteeshipStatus"] = deviceBean.maintenanceStatus
                    data["isShared"] = deviceBean.cloudDevice.isShared
                    data["deviceCatalog"] = entity.deviceCatalog ?: ""
                    val bundle = Bundle()
                    // The map travels as one JSON string under "json_param" rather than as
                    // separate Bundle extras.
                    bundle.putSerializable("json_param", JsonUtil.toJson(data))
                    FlutterExEvent("TrusteeshipDetailsPage", bundle)
                }
                Device.MaintenanceStatus.LendOut.value -> {
                    // Here ip falls back to an empty string and isShared to 0 when cloudDevice is
                    // null.
                    data["deviceId"] = deviceBean.ip ?: ""
                    data["isShared"] = deviceBean.cloudDevice?.isShared ?: 0
                    val bundle = Bundle()
                    bundle.putSerializable("json_param", JsonUtil.toJson(data))
                    FlutterExEvent("deviceBorrowDetails", bundle)
                }
                else -> {
                    data["deviceId"] = deviceBean.ip
                    data["deviceType"] = deviceBean.cloudDevice.catalog
                    data["deviceName"] = deviceBean.deviceName
                    data["isBatch"] = false
                    val bundle = Bundle()
                    bundle.putSerializable("json_param", JsonUtil.toJson(data))
                    FlutterExEvent(
                        "BatchDeviceTrusteeshipPage",
                        bundle
                    )
                }
            }
            // The page opens only if a FlutterExEvent subscriber is registered on the default
            // EventBus when this is posted.
            EventBus.getDefault().post(event)
        }
    }

    override fun launchEntranceGuardApp() {

    }

    override fun launchEntranceGuard() {

    }

    override fun launchCloudStorage(deviceId: String, channelId: String, channelName: String, deviceModel: String) {
    }

    fun launchPackageManage(deviceId: String, channelId: String, deviceModel: String) {
        // The same stored token, under key "user_dcloud_token", fills two WebUrlBean arguments.
        val dCloudToken = PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext())
            .getString("user_dcloud_token")
        val webBridge: IAPPBridge = RouterProviders.getAppBridge()
        val currentActivity: Activity = ProviderManager.getAppProvider().currentActivity
        // Dark mode is taken from the app bridge for the current activity, so the web page matches
        // the app theme at launch time.
        val isDarkMode: Boolean = webBridge.isNightMode(currentActivity)
        val urlParam = WebUrlBean(
            deviceId, dCloudToken, dCloudToken, null, isDarkMode,
            ProviderManager.getAppProvider().getAppLanguage(),
        )

        //设置套餐页面
        CommonDHBridgeWebActivity.openWebPage(
            ProviderManager.getAppProvider().currentActivity,
            UrlParamAppender.appendParams(ServiceUrls.equipmentRechargeUrl, urlParam),
            ProviderManager.getAppProvider().currentActivity.getString(StringRes.package_manage),
            true, null, null, false
        )
    }

    override fun launchDeviceExport(context: Context, entity: DeviceEntity?) {
        if (entity == null) {
            return
        }
        // Conversion here is called without the extra true argument that the other launch methods
        // pass.
        val deviceBean = DataBridgeUtil.getInstance.transformSMBDevice(entity)
        DeviceRouteUtils.openDeviceLabel(context, deviceBean)
    }

    override fun launchDeviceDetails(context: Context, deviceEntity: DeviceEntity, channelId: String,
                                     channelNum: Int, deviceModel: String, openSource: OpenSource?
    ) {
        // Forwards to whichever H5 provider RouterProviders returns, with no remote channel. That
        // may be this class, which then takes the launchDeviceSetting path below.
        RouterProviders.getH5Provider().launchDeviceSetting(context, deviceEntity, null, openSource)
    }

    override fun launchLocalAlarmDevice(context: Context, dms: DeviceEntity?) {
        if (dms == null) {
            return
        }
        val bean = DataBridgeUtil.getInstance.transformSMBDevice(dms)
        val mBundle = Bundle()
        // The converted bean goes under "alarmBoxInfo"; the three booleans set how the function
        // page shows settings.
        mBundle.putSerializable("alarmBoxInfo", bean)
        mBundle.putBoolean("play_show_settings", true)
        mBundle.putBoolean("play_show_none", false)
        mBundle.putBoolean("only_play_show_settings", true)
        // getActivity resolves an activity from the given context before goFunctionPage receives
        // it with 4.
        ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(context), mBundle, 4)
    }

    override fun launchAddDevice() {

    }

    override fun launchMyTeam() {

    }

    override fun launchTraPersonage() {

    }

    override fun launchTeamManage(companyId: String?, spaceBelong: String?) {

    }

    override fun launchTeamJoin() {
    }

    override fun launchCodeJoinTeam(termQRCode: String) {

    }

    fun launchTeamCreate() {
    }

    override fun launchMyShare() {
    }

    override fun launchMyOrder() {
    }

    fun launchServiceAgreement() {

    }

    override fun launchOpenDoorRecord() {

    }

    override fun launchDoorRecordDetail(id: String) {
    }

    override fun launchAttendanceData() {

    }

    override fun launchAttendanceGroupManage() {
    }

    override fun launchAttendanceStatistics() {
    }

    override fun launchExamineDetail(companyId: String?, messageId: String?) {
    }

    override fun launchShareDetailMessage(companyId: String, shareId: String) {
    }

    override fun launchDeviceSetting(context: Context, deviceEntity: DeviceEntity?,
                                     remoteChannel: ChannelEntity?, openSource: OpenSource?) {
        if (deviceEntity == null) {
            return
        }
        // Converted with the true flag; both the path choice and the cloud branches below read the
        // converted bean, not the original entity.
        val device = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, true)
        // The V2 page is used only when cloudDevice reports V2 support; a null cloudDevice yields
        // null, which is not true, so the V1 page is used.
        val path = if (device.cloudDevice?.supportDeviceDetailPageV2() == true) {
            "/DeviceModule/activity/ DeviceFunctionCombineActivityV2"
        } else {
            "/DeviceModule/activity/ DeviceFunctionCombineActivity"
        }
        // Cloud devices first branch on the numeric cloud deviceType: 11 posts the gateway
        // overview Flutter page with device info JSON under "deviceInfo", and 23 goes to
        // launchBluetoothHomePage. Only after those checks does a remote channel decide the page,
        // then the entity's DeviceType.
        if (device.isFromCloud) {
            if (device.cloudDevice.deviceType == 11) {
                //跳转到设备概览页面
                val bundle = Bundle()
                bundle.putSerializable("deviceInfo", DeviceInfoJsonHelper.toDeviceInfoJson(device))
                EventBus.getDefault().post(FlutterExEvent("GatewayCareOverviewPage", bundle))
            } else if (device.cloudDevice.deviceType == 23) { // card reader
                launchBluetoothHomePage(context, deviceEntity)
            } else if (remoteChannel != null) {
                // With a channel, only AP goes to a Flutter page. Every other type opens the
                // native page with the channel number and is_from_play_page false.
                if (remoteChannel.deviceType === DeviceType.AP) { // AP for flutter page
                    EventBus.getDefault().post(FlutterExEvent("apDetails", buildBundle(remoteChannel, openSource)))
                } else {
                    ARouter.getInstance().build(
                        path
                    ).withSerializable("device", device)
                        .withInt("channelNum", remoteChannel.channelId.toIntOrNull() ?: 0)
                        .withBoolean("is_from_play_page", false)
                        .navigation()
                }
            } else {
                // Types are compared with ===, and the order is switch, AC, AP, then WebBridge;
                // any other type falls through to the native page with the deposit string and a
                // slide transition.
                if (deviceEntity.deviceType === DeviceType.CARE_SWITCH) { // switch for flutter page
                    EventBus.getDefault().post(FlutterExEvent("switchDetails", buildBundle(deviceEntity, openSource)))
                } else if (deviceEntity.deviceType === DeviceType.AC) {  // AC for flutter page
                    EventBus.getDefault().post(FlutterExEvent("acDetails", buildBundle(deviceEntity, openSource)))
                } else if (deviceEntity.deviceType === DeviceType.AP) { // AP for flutter page
                    EventBus.getDefault().post(FlutterExEvent("apDetails", buildBundle(deviceEntity, openSource)))
                } else if (deviceEntity.deviceType === DeviceType.WebBridge) {
                    EventBus.getDefault().post(FlutterExEvent("webBridgeDetails", buildBundle(deviceEntity, openSource)))
                } else {
                    ARouter.getInstance().build(
                        path
                    ).withSerializable("device", device).withString("deposit", device.deposit)
                        .withTransition(AnimRes.common_slide_in_right, AnimRes.common_slide_out_left).navigation(context)
                }
            }
        } else {
            // Local devices never go to Flutter pages. With a channel they use the path chosen
            // above, and without one they always open the V1 page whatever the V2 support.
            if (remoteChannel != null) {
                ARouter.getInstance().build(
                    path
                ).withSerializable("device", device).withInt("channelNum", remoteChannel.channelId.toIntOrNull() ?: 0).withBoolean("is_from_play_page", false).navigation()
            } else {
                ARouter.getInstance().build(
                    "/DeviceModule/activity/ DeviceFunctionCombineActivity"
                ).withSerializable("device", device).withString("deposit", device.deposit).withTransition(AnimRes.common_slide_in_right, AnimRes.common_slide_out_left).navigation(context)
            }
        }
    }

    override fun launchDeviceSetting(context: Context, bean: PlayInfoBean?) {
    }

    override fun launchBluetoothHomePage(context: Context, deviceEntity: DeviceEntity) {
        // The DeviceEntity is converted to the bluetooth-capable entity that supplies name, card
        // id and serial number.
        val bluetoothEntity = deviceEntity.transferDMSSDeviceEntity()
        bluetoothEntity.isDualEye()
        val info = BlueCardInfo()
        info.cardName = bluetoothEntity.deviceName
        info.cardId = bluetoothEntity.bluetoothCardId
        // cardNo is the serial number before the first underscore: "AB12_7" gives "AB12". An empty
        // serial or one without "_" gives an empty string.
        info.cardNo = if (!TextUtils.isEmpty(bluetoothEntity.sn) && bluetoothEntity.sn.contains("_")) {
            val split = bluetoothEntity.sn.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            split[0]
        } else {
            ""
        }
        val bundle = Bundle()
        // The card info travels as a Parcelable under "bluetooth_card_data" to the blue card home
        // screen.
        bundle.putParcelable("bluetooth_card_data", info)
        ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(bundle).navigation()
    }

    override fun launchDeviceShareDetail(deviceId: String) {
    }

    override fun launchDeviceShare(deviceId: String?, channelId: String?) {
    }

    override fun launchDeviceShareDetail(entity: IDeviceEntity) {
        if (entity !is DeviceEntity) return
        // ARC devices do not open the share page; every other DeviceEntity opens it with both the
        // converted device and the original entity.
        if (DeviceType.ARC_DEVICE != entity.deviceType) {
            val device = DataBridgeUtil.getInstance.transformSMBDevice(entity, true)
            ARouter.getInstance().build("/DeviceModule/activity/ShareHomeActivity")
                        .withSerializable("device",device).withParcelable("entity", entity)
                    .withBoolean("open_share_detail", true)
                    .withTransition(AnimRes.common_slide_in_right, AnimRes.common_slide_out_left)
                    .navigation(this.context)
        }
    }

    override fun launchDeviceShareDetail(deviceId: String, channelId: String) {
        // The device is looked up by id through DataBridgeUtil and used as a DeviceEntity.
        val deviceEntity =
            DataBridgeUtil.getInstance.findSMBDeviceByDeviceId(deviceId) as DeviceEntity
        val sharePermissions: String?
        val channelName: String?
        val sharedChannel =
            deviceEntity.deviceChannels.firstOrNull { it.id == channelId }
        if (sharedChannel != null) {
            channelName = sharedChannel.channelName
            sharePermissions = sharedChannel.deviceChannelShareFrom?.sharePermission
        } else {
            sharePermissions = null
            channelName = null
        }
        // The current user's openUserId is passed so the share page can tell who is viewing.
        val userInfo = ProviderManager.getAccountProvider().getUserInfo()
        ARouter.getInstance().build("/DeviceModule/activity/ShareHomeActivity")
            .withParcelable("entity",deviceEntity)
            .withString("device_id", deviceId)
            .withString("channel_id", channelId)
            .withString("channel_name", channelName)
            .withString("channel_permissions", sharePermissions)
            .withString("Open_User_Id", userInfo.openUserId)
            .withBoolean("show_channel_detail_button", true)
            .withBoolean("open_individual_channel_details", true)
            .withBoolean("open_share_detail", true)
            .withTransition(AnimRes.common_slide_in_right, AnimRes.common_slide_out_left)
            .navigation(this.context)
    }

    override fun launchUpdateVersionInfo(deviceInfo: String, versionInfo: String) {
    }

    override fun launchDevicePassword(deviceId: String, paasword: String) {
    }

    override fun launchOpenTimeSetting(deviceId: String?, channelId: String?, launcher: ActivityResultLauncher<Intent>?) {
    }

    override fun launchRenewalManager() {
    }

    override fun launchEquTransfer(deviceId: String, messageId: String) {
    }

    override fun launchSecurityService(entity: IDeviceEntity) {
        if (entity !is DeviceEntity) {
            return
        }
        // Conversion with the true flag, then DeviceRouteUtils.postGatewayAlarm handles the
        // navigation.
        DeviceRouteUtils.postGatewayAlarm(DataBridgeUtil.getInstance.transformSMBDevice(entity, true))
    }

    override fun launchDeviceManageHome() {
    }

    override fun launchCloudStorageManage() {
    }

    override fun launchDutyManage() {
    }

    override fun launchWebControlPage(context: Context, deviceEntity: DeviceEntity) {
        val bundle = Bundle()
        // The converted bean goes under AppConstant.DEVICE, the key AscHomeActivity receives it
        // under.
        bundle.putSerializable(
            AppConstant.DEVICE,
            DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity)
        )
        ARouter.getInstance().build("/DeviceModule/activity/AscHomeActivity").with(bundle).navigation()
    }

    override fun launchOnlineServer() {
    }

    override fun getEsfGuideUrl(): String {
        // Delegates entirely to DeviceRequestHelper; nothing is cached here.
        return DeviceRequestHelper.buildDeviceTipUrl()
    }


    override fun getDeviceAlarmUrl(deviceSN: String, channelId: String, devType: String): String {
        // Same builder as launchH5SubscribeAlarmPage uses, so both produce the same URL for the
        // same serial number, channel and type.
        return DeviceRequestHelper.buildAlarmTypesUrl(deviceSN, channelId, devType)
    }

    override fun launchH5SubscribeAlarmPage(context: Context, channelId: String, entity: IDeviceEntity,
                                            launcher: ActivityResultLauncher<Intent>) {
        // For a non-DeviceEntity the launcher is never started, so the caller receives no result.
        if (entity !is DeviceEntity) {
            return
        }
        // A null deviceId or deviceCatalog becomes an empty string in the URL instead of aborting.
        val url = DeviceRequestHelper.buildAlarmTypesUrl(entity.deviceId ?: "", channelId, entity.deviceCatalog ?: "")
        // Opened for a result, so the outcome comes back through the caller's launcher rather than
        // a return value.
        com.mm.android.webview.ui.CommonDHBridgeWebActivity.openWebPageForResult(context, url, StringRes.alarm_subscribe.stringOf(), true, launcher)
    }

    @Throws(BusinessException::class)
    override fun changeVTHDefence(alarmEnable: Boolean, currentProfile: String, profileEnable: Boolean, device: DeviceEntity): Boolean {
        // The remote change is made first. The null-safe fields fall back to empty strings, and
        // 15000 is passed through unchanged.
        val iSaasService = ProviderManager.getSassProvider()
        val isSuccess = iSaasService.changeAlarmStatus(
            device.deviceName ?: "",
            device.dmssPasssword ?: "",
            device.deviceId ?: "",
            alarmEnable, profileEnable, currentProfile, 15000
        )
        // The local table is updated only after the remote call returns true. A false result, or
        // an exception from the call, leaves the stored defence state as it was.
        if (isSuccess) {
            // The DAO is opened for the user name returned by getUsername(3), so the update lands
            // in that user's device table.
            val openUserId = ProviderManager.getAccountCustomProvider().getUsername(3)
            val deviceDao = DeviceDao.getInstance(
                AppGlobals.getContext(),
                openUserId
            )
            // Stores the new alarm flag and current profile; profileEnable is sent remotely but
            // not stored here.
            deviceDao.updateVTHDeviceDefence(device.deviceId, alarmEnable, currentProfile)
        }
        // The caller gets the remote result, the same value that decided whether the table was
        // updated.
        return isSuccess
    }

    @Throws(JSONException::class)
    override fun initMicroApp(activity: FragmentActivity) {
        val jsonObject = JSONObject()
        // Dark mode is encoded as 1 or 0, not a boolean.
        jsonObject.put("isDarkMode", if (RouterProviders.getAppBridge().isNightMode(activity)) 1 else 0)
        // 存储App相关信息
        MicroAppManager.setAppInfo(jsonObject)
        // 设置微应用使用的baseUrl
        MicroAppManager.setBaseUrl(RetrofitClient.getInstance().getBaseUrl())
        // 加载微应用配置
        MicroAppManager.loadConfig(activity, "microWebConfig.json")
    }

    override fun launchDoorList(deviceId: String) {
        //去VTH门口机列表页面
        val deviceEntity = RouterProviders.getDeviceProvider().allDevices.find { it.deviceId == deviceId }
            ?: return
        val bundle = Bundle()
        bundle.putSerializable(
            AppConstant.DEVICE,
            DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, true)
        )

        // The converted device under AppConstant.DEVICE opens the VTH home page.
        ARouter.getInstance().build("/playModule/activity/VthHomeActivity").with(bundle).navigation()
    }

    override fun arcNotificationPush(entity: IDeviceEntity) {
        //去ARC通知页面
        if (entity !is DeviceEntity) {
            return
        }
        val deviceBean = DataBridgeUtil.getInstance.transformSMBDevice(entity, true)
        val extras = Bundle()
        // The serial number is sent under "deviceId"; it is null when cloudDevice is null.
        extras.putString("deviceId", deviceBean.cloudDevice?.sn)
        EventBus.getDefault().post(FlutterExEvent("ArcNotification", extras))
    }

    override fun launchARCHomePage(context: Context, deviceEntity: DeviceEntity) {
        val dto = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, true)
        val bundle = Bundle()
        // Logs the full device info JSON at debug level on every call.
        LogUtil.d("flutter","deviceInfo == " +  DeviceInfoJsonHelper.toDeviceInfoJson(dto))
        // Online is a string compare with "true"; any other value, null included, takes the
        // offline branch.
        if(dto.cloudDevice.isOnline == "true"){
            //去ARC首页
            bundle.putSerializable("json_param", DeviceInfoJsonHelper.toDeviceInfoJson(dto))
            // For online devices the JSON goes under "json_param" and FlutterRoutes opens the care
            // page keyed by serial number.
            FlutterRoutes.launchGatewayCarePage(dto.cloudDevice.sn, bundle)
        }else{
            // Offline devices carry the same JSON under "deviceInfo" instead, so the receiving
            // page must read a different key than in the online branch.
            bundle.putSerializable("deviceInfo", DeviceInfoJsonHelper.toDeviceInfoJson(dto))
            // The serial number, or an empty string, is saved as the default start page device
            // before the overview page is posted.
            DssConfigPreferencesUtils.getInstance(ProviderManager.getAppProvider().appContext).setStartDefaultPageDevice(dto.cloudDevice.sn?:"")
            EventBus.getDefault().post(FlutterExEvent("GatewayCareOverviewPage", bundle))

        }

    }
}
