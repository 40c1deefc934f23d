/*
 * Routes the IDeviceAdd requests for device adding, scanning, NVR channels and offline Wi-Fi
 * configuration to concrete pages. Most calls forward their arguments to AddDeviceProvider, to
 * ScanActivity or to the DMSS device add provider from ProviderManager, and the rest keep the
 * BaseProvider versions. The two scan entry points choose their route from useSmbScan: when true
 * they start AddDeviceProvider's add flow with the caller's launcher, and otherwise they open the
 * DMSS add activity with request code 100. Offline configuration runs in two steps. The shorter
 * overload derives a numeric config type and the cloud device's password, then calls the full
 * overload. The only state held here is the useSmbScan flag and a lazily built DeviceAddHelper.
 */
package com.zalletia.provider

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.router.bridge.getProjectConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.api.IDeviceAdd
import com.fendarel.provider.BaseProvider
import com.ralrevel.add_device.AddDeviceProvider
import com.ralrevel.add_device.scan.ScanActivity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SmbUnBindDeviceEntity
import com.ralrevel.bean.deviceofflineadd.DeviceOfflineAddGuideInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.inteface.DeviceAddListener
import com.ralrevel.inteface.DeviceAddMessageHandler
import com.galtedex.core.base.BaseActivity
import app.deviceadd.DeviceAddHelper
import kotlinx.coroutines.launch
import logger2.TraceLogger
import panels.ResultHandler

/**
 * Provides the IDeviceAdd operations on top of BaseProvider, and overrides that only call super
 * keep the base behaviour.
 */
class DefaultDmssDeviceAddProvider:BaseProvider(),IDeviceAdd {
    /**
     * Chooses the route in goDevAddScanPage and goScanPageOnlyFromDeviceV2. It can be read from
     * outside but only assigned inside this class, and it stays false until assigned, so both
     * methods start on the DMSS branch.
     */
    var useSmbScan = false
        private set
    /**
     * Builds the DeviceAddHelper from context the first time the property is read, not when the
     * provider is constructed, so context only needs to be usable by that first read.
     */
    private val dmssAddBridge by lazy { DeviceAddHelper(context) }
    override fun addAirSwitchGatewayDevice(
        context: Context,
        data: SmbUnBindDeviceEntity,
        sid: String?,
        customName: String,
        pwd: String
    ) {
        // Leaves the air switch gateway add to the BaseProvider implementation, as the other
        // overrides here that only call super do for their own operations.
        super.addAirSwitchGatewayDevice(context, data, sid, customName, pwd)
    }

    override fun addAlarmHostDevice(
        context: Context,
        addDeviceEntity: SmbUnBindDeviceEntity,
        scCode: String?,
        storeId: String,
        pwd: String
    ) {
        super.addAlarmHostDevice(context, addDeviceEntity, scCode, storeId, pwd)
    }

    override fun copyWeChatQrCodeModelFile(context: Context) {
        super.copyWeChatQrCodeModelFile(context)
    }

    override fun getDeviceImages(
        context: Context,
        deviceModels: java.util.ArrayList<String>,
        sidList: java.util.ArrayList<String>,
        callback: (result: List<HashMap<String, String>>) -> Unit
    ) {

    }

    override fun getDeviceImages(
        context: Context,
        deviceModels: java.util.ArrayList<String>,
        callback: (result: List<HashMap<String, String>>) -> Unit
    ) {

    }

    override fun goAddNvrChannelPage(
        context: Context,
        sn: String,
        portNum: Int,
        nvrUserName: String,
        nvrPwd: String?,
        linkedChanelEntities: String?,
        devVer: Int,
        isOnline: Boolean,
        isRemote: Boolean,
        supportNvrFlow: Boolean
    ) {
        // A null nvrPwd or linkedChanelEntities reaches AddDeviceProvider as an empty string, and
        // every other argument passes through unchanged.
        AddDeviceProvider.goAddNvrChannelPage(
            context,
            sn,
            portNum,
            nvrUserName,
            nvrPwd.orEmpty(),
            linkedChanelEntities.orEmpty(),
            devVer,
            isOnline,
            isRemote,
            supportNvrFlow
        )
    }

    override fun goAddRecordPage(
        context: Context,
        deviceAddListener: DeviceAddListener
    ) {
        // The second argument is always an empty string here, and only the context and the
        // listener come from the caller.
        AddDeviceProvider.openAddRecordPage(context, "", deviceAddListener)
    }

    override fun goDevAddH5Help(context: Context) {
        AddDeviceProvider.openDeviceWebPage(context)
    }

    override fun goDevAddPageWithQrCode(
        context: BaseActivity<*>,
        qrCode: String,
        storeId: String?,
        deviceAddListener: DeviceAddListener?
    ) {

    }

    override fun goDevAddScanPage(
        context: Context,
        storeId: String,
        unBindInfo: String?,
        launcher: ActivityResultLauncher<Intent>,
        deviceAddListener: DeviceAddListener?
    ) {
        // With useSmbScan set, the caller's launcher and listener drive AddDeviceProvider's flow.
        // Otherwise both are ignored and the DMSS provider opens its add activity with request
        // code 100 and no extra bundle.
        if (useSmbScan) {
            AddDeviceProvider.startAddFlow(
                context,
                storeId,
                launcher,
                deviceAddListener
            )
        } else {
            ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context, 100)
        }
    }

    override fun goDevAddSearchPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>,
        deviceAddListener: DeviceAddListener?
    ) {
        AddDeviceProvider.startSearchMainPage(context, storeId, launcher, deviceAddListener)
    }

    override suspend fun goDevAddV2Page(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        pwd: String?,
        storeId: String,
        deviceAddResultListener: DeviceAddListener
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun goDevAddV2Page(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        sid: String?,
        pwd: String?,
        scCode: String?,
        storeId: String?,
        unBindInfo: String?,
        callback: ((success: Boolean) -> Unit)?,
        listener: DeviceAddListener
    ) {
        // Runs in the activity's lifecycleScope because addDeviceByCode suspends, so if the
        // activity is destroyed first, the coroutine is cancelled and callback is never invoked.
        context.lifecycleScope.launch {
            val success = AddDeviceProvider.addDeviceByCode(
                context,
                sn,
                deviceCodeModel,
                sid,
                pwd,
                scCode,
                storeId,
                unBindInfo,
                listener
            )
            // A null callback simply drops the Boolean result.
            callback?.invoke(success)
        }
    }

    override fun goDevImeiScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        super.goDevImeiScanPage(context, storeId, launcher)
    }

    override fun goDevManuallyAddPage(
        context: BaseActivity<*>,
        storeId: String,
        deviceAddListener: DeviceAddListener?
    ) {

    }

    override fun goDevUnbindManualScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        super.goDevUnbindManualScanPage(context, storeId, launcher)
    }

    override fun goDevUnbindScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        super.goDevUnbindScanPage(context, storeId, launcher)
    }

    override fun goDevUnbindSystemScanPage(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        super.goDevUnbindSystemScanPage(context, storeId, launcher)
    }

    override fun goDevUnbindSystemScanPageResultLauncher(
        activity: FragmentActivity,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent>? {
        // Callers get no launcher from this provider and must handle null.
        return null
    }

    override fun goNormalNvrChannelManagerPage(context: Context, sn: String) {

    }

    override fun goNvrChannelManagerPage(
        context: Context,
        sn: String,
        deviceName: String,
        portNum: Int,
        nvrUserName: String,
        nvrPwd: String?,
        linkedChanelEntities: String?,
        devVer: Int,
        isOnline: Boolean,
        isRemote: Boolean,
        supportNvrFlow: Boolean
    ) {
        // Uses the same null-to-empty handling as goAddNvrChannelPage, and also forwards
        // deviceName.
        AddDeviceProvider.goNvrChannelManagerPage(
            context,
            sn,
            deviceName,
            portNum,
            nvrUserName,
            nvrPwd.orEmpty(),
            linkedChanelEntities.orEmpty(),
            devVer,
            isOnline,
            isRemote,
            supportNvrFlow
        )
    }

    override fun goOfflineBlueToothWifiPage(
        context: Context,
        playInfoBean: PlayInfoBean,
        result: ScanResult,
        storeId: String?
    ) {

    }

    override fun goOfflineSoftApWifiPage(
        context: Context,
        deviceEntity: DeviceEntity,
        offlineAddGuideInfo: DeviceOfflineAddGuideInfo?
    ) {

    }

    override fun goOfflineWifiPagePermissions(activity: FragmentActivity, deviceId: String) {

    }

    override fun goScanPageOnlyFromDeviceV2(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?,
        deviceAddListener: DeviceAddListener?
    ) {
        // Makes the same useSmbScan choice as goDevAddScanPage, but the DMSS branch also passes a
        // bundle with isFromSmbDeviceSearch set to true.
        if (useSmbScan) {
            AddDeviceProvider.startAddFlow(
                context,
                storeId,
                launcher,
                deviceAddListener
            )
        } else {
            val bundle = Bundle()
            bundle.putBoolean("isFromSmbDeviceSearch", true)
            // Throws ClassCastException when context is not an Activity, for example an
            // application context.
            ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context as Activity, 100, bundle)
        }
    }

    override fun goSimpleScanPage(
        activity: Context,
        title: String,
        productSn: String?,
        isSnFormat: Boolean,
        scanResultHandler: ResultHandler,
        isInsertCountBuried: Boolean
    ) {
        // Forwards every argument unchanged to ScanActivity's text-tip start.
        ScanActivity.startWithTextTip(
            activity,
            title,
            productSn,
            isSnFormat,
            scanResultHandler,
            isInsertCountBuried
        )
    }

    override fun goSimpleTipScanActivityForResult(
        activity: Activity,
        title: String,
        tips: String?,
        requestCode: Int,
        returnExtraKey: String,
        isNeedDiscern: Boolean
    ) {
        // Unlike goSimpleScanPage, this needs an Activity and a requestCode, which
        // ScanActivity.startForResult receives together with the other arguments unchanged.
        ScanActivity.startForResult(
            activity,
            title,
            tips,
            requestCode,
            returnExtraKey,
            isNeedDiscern
        )
    }

    override fun goWifiNvrChannelManagerPage(context: Context, sn: String) {

    }

    override fun offlineConfig(
        baseActivity: Activity,
        deviceEntity: DeviceEntity,
        realPwd: String,
        configType: Int,
        isOfflienDevice: Boolean,
        storeId: String?,
        deviceAddListener: DeviceAddListener?
    ) {
        // In the full offline configuration the caller supplies the plain password and the numeric
        // configType, and every argument goes to AddDeviceProvider.startOfflineConfig as given.
        AddDeviceProvider.startOfflineConfig(
            baseActivity,
            deviceEntity,
            realPwd,
            configType,
            isOfflienDevice,
            storeId,
            deviceAddListener
        )
    }

    override fun offlineConfig(
        baseActivity: Activity,
        deviceEntity: DeviceEntity,
        isOfflienDevice: Boolean,
        storeId: String?,
        deviceAddListener: DeviceAddListener?
    ) {
        // Converts the entity to its SMB form only to reach its cloudDevice. The branches below
        // read that cloud device, while the offline flow still receives the original deviceEntity.
        val transformSMBDevice = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity)
        // A null mode becomes an empty string, which matches no case below and falls through to
        // the default.
        val wifiConfigMode = deviceEntity.wifiConfigMode ?: ""
        // Maps the device's Wi-Fi configuration mode to the config type used by the add flow
        val configType = when {
            // Matching ignores case, so "SOFTAP" gives 0 and "Lan" gives 2. An unknown or empty
            // mode gives 4, the same value as bluetooth.
            wifiConfigMode.equals("bluetooth", ignoreCase = true) -> 4
            wifiConfigMode.equals("SoftAP", ignoreCase = true) -> 0
            wifiConfigMode.equals("lan", ignoreCase = true) -> 2
            wifiConfigMode.equals("SIMCard", ignoreCase = true) -> 1
            wifiConfigMode.equals("soundWave", ignoreCase = true) -> 5
            else -> 4
        }
        // Without a cloud device neither route below has a device to work on, so the call returns
        // without starting anything.
        if (transformSMBDevice.cloudDevice == null) {
            return
        }
        // Only an online device in SoftAP mode takes this route. An offline SoftAP device, or a
        // device in any other mode, continues to the password path.
        if (!isOfflienDevice && configType == 0) {
            // Opens AddDeviceActivity through ARouter with addWay 104 and the cloud device, using
            // request code 300, so baseActivity receives the result under that code.
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 104)
                .withSerializable("deviceEntity", transformSMBDevice.cloudDevice)
                .navigation(baseActivity, 300)
            return
        }
        if (transformSMBDevice.cloudDevice != null) {
            // The cloud device must carry realPwd, because the !! makes a missing password throw
            // NullPointerException here instead of starting the flow.
            val realPwd = transformSMBDevice.cloudDevice.realPwd!!
            // Re-enters the full overload with the derived password and configType. For example,
            // an offline device in "SoftAP" mode arrives there with configType 0.
            offlineConfig(baseActivity, deviceEntity, realPwd, configType, isOfflienDevice, storeId, deviceAddListener)
        }
    }

    override fun toSelectDeviceTypeAndAdd(
        context: BaseActivity<*>,
        sn: String,
        deviceCodeModel: String?,
        sid: String?,
        pwd: String,
        scCode: String,
        storeId: String,
        unBindInfo: String,
        deviceAddListener: DeviceAddListener?
    ) {
        // Only deviceCodeModel is defaulted to an empty string, while sid stays nullable and the
        // other strings are already non-null.
        AddDeviceProvider.openDeviceTypeList(
            context,
            sn,
            deviceCodeModel.orEmpty(),
            sid,
            pwd,
            scCode,
            storeId,
            unBindInfo,
            deviceAddListener
        )
    }


    override fun genGroupScanActivityResultLauncher(
        activity: FragmentActivity,
        callback: (String) -> Unit
    ): ActivityResultLauncher<Intent> {
        // registerForActivityResult must run before the activity reaches STARTED, so this has to
        // be called during setup. The registered handler writes the result code to TraceLogger.
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TraceLogger.debug("registerForActivityResult", result.resultCode.toString())
        }
    }

    override fun genScanActivityResultLauncher(
        fragment: Fragment,
        callback: (String) -> Unit
    ): ActivityResultLauncher<Intent> {
        // Fragment counterpart of genGroupScanActivityResultLauncher, with the same registration
        // timing rule and the same logging.
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            TraceLogger.debug("registerForActivityResult", result.resultCode.toString())
        }
    }

    override fun getCurrentDeviceNet(sn: String): String? {
        return super.getCurrentDeviceNet(sn)
    }

    override fun saveSubscribeEventCountryResponseToSp(
        context: Context,
        data: List<String>
    ) {
        // Copies data into a new list and opens the channel select page with that copy.
        val abilities = data?.toList()
        AddDeviceProvider.openChannelSelectPage(
            context, abilities

        )
    }

    override fun canRequestSubscribeEventOnAddDevice(
        catalog: String?,
        ability: String?,
        channelAbilitys: List<String>,
    ): Pair<Boolean, List<String>> {

        // Returns whatever AddDeviceProvider.checkDeviceAbility gives for the catalog, the ability
        // and the channel abilities.
        return AddDeviceProvider.checkDeviceAbility(catalog, ability, channelAbilitys)
    }

    override fun canOfflineResetNetwork(
        context: Context,
        iDeviceEntity: IDeviceEntity
    ): Boolean {
        // Each check returns false on failure, so VTH-model projects, entities that are not a
        // DeviceEntity, and devices whose isOwnerDevice is false never qualify.
        if (getProjectConfig().isVthModel()) {
            return false
        }
        val deviceEntity = iDeviceEntity as? DeviceEntity ?: return false
        if (!deviceEntity.isOwnerDevice) {
            return false
        }
        val transformSMBDevice =
            DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity)
        if (transformSMBDevice.cloudDevice == null) return false
        // Returns true only when all of these hold: the transformed id is at least 1000000, the
        // device has the "WLAN" ability, its deviceType is neither 11 nor 19, and its mode fits.
        // Because && binds tighter than ||, the mode must be bluetooth, or SoftAP without TCM
        // ability. For example, "softap" on a TCM-capable device gives false, "Bluetooth" gives
        // true either way, and a null mode fails.
        return transformSMBDevice.id >= 1000000 && transformSMBDevice.cloudDevice.hasAbility(
            "WLAN"
        ) && transformSMBDevice.cloudDevice.deviceType != 11 && transformSMBDevice.cloudDevice.deviceType != 19 && (deviceEntity.wifiConfigMode ?: "").let { wifiConfigMode ->
            wifiConfigMode.equals("bluetooth", ignoreCase = true) ||

                    wifiConfigMode.equals("SoftAP", ignoreCase = true) && !transformSMBDevice.cloudDevice.hasTCMAbility(
            )
        }
    }

    override fun finishSmbDeviceTypeSelect() {
        super.finishSmbDeviceTypeSelect()
    }

    override fun finishV2AllActivity() {
        super.finishV2AllActivity()
    }

    override fun openSmbAddDeviceMessageConfigurationActivity(
        context: Context,
        cloudType: Int,
        abilities: String?,
        channelAbilities: List<String>?,
        handler: DeviceAddMessageHandler?
    ) {
        // Forwards every argument unchanged, and abilities, channelAbilities and handler may all
        // be null.
        AddDeviceProvider.openChannelConfigPage(
            context, cloudType, abilities,
            channelAbilities, handler
        )
    }

    override fun getSubscribeEventCountryResponseFromSp(context: Context): List<String> {

        // Returns the list that AddDeviceProvider.getChannelAbilities gives for context.
        return AddDeviceProvider.getChannelAbilities(context)
    }

}
