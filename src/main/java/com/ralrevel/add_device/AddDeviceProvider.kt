/*
 * Acts as the entry facade through which host code opens the device-adding screens and flows.
 * Several entry points first register a store id or source string and a result listener with
 * AddDeviceFlowProvider.startAddDevice, and only then open a screen or run a flow through
 * DeviceAddEntry or an activity's launcher. The NVR channel methods either open the channel list
 * screen or build link settings for the channel controller. The ability helpers read and write a
 * list cached by the message configuration screen.
 */
package com.ralrevel.add_device

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralrevel.add_device.data.db.DeviceRecordRepository
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.link.DeviceAddStateMachine
import com.ralrevel.add_device.ui.configuration.SmbAddDeviceMessageConfigurationActivity
import com.ralrevel.add_device.ui.device_type.SmbAddDeviceTypeListActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.ui.nvr.setting.SmbNvrChannelListActivity
import com.ralrevel.add_device.ui.record.DeviceAddRecordActivity
import com.ralrevel.add_device.ui.search.SmbSearchMainActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.SmbChannelLinkConfig
import com.ralrevel.extensions.getClassSimpleName
import com.ralrevel.inteface.DeviceAddListener
import com.ralrevel.inteface.DeviceAddMessageHandler
import com.galtedex.core.base.BaseActivity
import kotlinx.coroutines.launch

object AddDeviceProvider {


    /**
     * Suspends until DeviceAddEntry.addDeviceByCode finishes and returns its result. A null
     * storeId is registered as an empty string. context and sn must not be null, because the !!
     * checks throw NullPointerException only after the listener is already registered.
     */
    suspend fun addDeviceByCode(
        context: BaseActivity<*>?,
        sn: String?,
        deviceCodeModel: String?,
        sid: String?,
        pwd: String?,
        scCode: String?,
        storeId: String?,
        unBindInfo: String?,
        deviceAddResultListener: DeviceAddListener?
    ): Boolean {
        // Passes true as the third argument, while startSearchMainPage and startOfflineConfig
        // leave it at its default.
        AddDeviceFlowProvider.startAddDevice(storeId ?: "", deviceAddResultListener, true)
        return DeviceAddEntry.addDeviceByCode(context!!, sn!!, pwd, scCode, deviceCodeModel, sid, unBindInfo)
    }

    /**
     * Registers the listener under from (an empty string when null), not under fromType, and then
     * opens the type list with all the supplied device data.
     */
    fun openDeviceTypeList(
        context: BaseActivity<*>, sn: String, deviceCodeModel: String,
        fromType: String?, pwd: String, prdName: String?, from: String?, zy: String?,
        deviceAddResultListener: DeviceAddListener?
    ) {
        AddDeviceFlowProvider.startAddDevice(from ?: "", deviceAddResultListener, true)
        SmbAddDeviceTypeListActivity.launchWithBundle(
            context, sn, deviceCodeModel, fromType, pwd, prdName, from, zy
        )
    }


    fun openDeviceWebPage(
        context: Context,
    ) {
        // The URL comes from a string resource and is opened as the common-problem page; no
        // listener is registered on this path.
        val url = context.getString(R.string.d2)
        AddDeviceWebActivity.startCommonProblem(context, url)
    }

    fun openAddRecordPage(
        context: Context,
        from: String?,
        deviceAddResultListener: DeviceAddListener?,
    ) {
        // Registration happens before the record screen starts, so the listener is already in
        // place when that screen opens.
        AddDeviceFlowProvider.startAddDevice(
            from ?: "",
            deviceAddResultListener,
            true
        )
        DeviceAddRecordActivity.start(context)
    }

    /**
     * Passes storeId unchanged and hands the optional launcher to the search screen.
     */
    fun startSearchMainPage(
        context: Context,
        storeId: String,
        deviceAddLauncher: ActivityResultLauncher<Intent>?,
        deviceAddResultListener: DeviceAddListener?
    ) {
        AddDeviceFlowProvider.startAddDevice(storeId, deviceAddResultListener)
        SmbSearchMainActivity.start(context, deviceAddLauncher)
    }



    /**
     * Delegates entirely to DeviceAddEntry.startAddDevice, which receives the store id, launcher
     * and listener; this method registers nothing itself.
     */
    fun startAddFlow(
        context: Context,
        storeId: String,
        launcher: ActivityResultLauncher<Intent>?,
        listener: DeviceAddListener?
    ) {
        DeviceAddEntry.startAddDevice(context, storeId, launcher, listener)
    }

    /**
     * Registers the listener under from and then runs the flow in DeviceAddStateMachine.scope. The
     * method therefore returns before the flow ends. The device's own sid is passed along, and the
     * password is masked in the log.
     */
    fun startOfflineConfig( baseActivity: Activity,
                            deviceEntity: DeviceEntity,
                            realPwd:String,
                            addType:Int,
                            needSelectAddType: Boolean,
                            from:String?,
                            deviceAddLauncher:DeviceAddListener?) {
        AddDeviceFlowProvider.startAddDevice(from ?: "", deviceAddLauncher)
        DeviceAddStateMachine.scope.launch {
            AppLogger.logInfo(getClassSimpleName(this),"goOfflineConfig pwd:***")
            DeviceAddEntry.runAddDeviceFlow(
                baseActivity,
                deviceEntity,
                realPwd,
                deviceEntity.sid,
                addType,
                needSelectAddType
            )
        }

    }

    /**
     * Only logs the parameters and opens the channel list screen. The log masks nvrPwd but prints
     * the serial, user name and linked channel data.
     */
    fun goNvrChannelManagerPage(
        context: Context,
        sn: String,
        deviceName: String,
        currentChannel: Int,
        nvrUserName: String,
        nvrPwd: String,
        linkedChanelEntities:String,
        maxChannelCount: Int,
        wifiNvr:Boolean,
        supportAutoInit : Boolean,
        supportDeviceDiscovery : Boolean
    ) {
        AppLogger.logWarn(getClassSimpleName(this),"goNvrChannelManagerPage sn:$sn deviceName:$deviceName channelNum:$currentChannel nvrUserName:$nvrUserName nvrPwd:*** linkedChanelEntities:$linkedChanelEntities maxChannelCount:$maxChannelCount isWifiNvr:$wifiNvr supportAutoInit：$supportAutoInit, supportDeviceDiscovery: $supportDeviceDiscovery")
        SmbNvrChannelListActivity.start(context, sn, deviceName,
            currentChannel,
            nvrUserName,
            nvrPwd,
            linkedChanelEntities,
            maxChannelCount,
            wifiNvr,
            supportAutoInit,
            supportDeviceDiscovery
        )
    }

    /**
     * Packs the channel parameters into an SmbChannelLinkConfig and starts the link through the
     * NVR channel controller with null as the third argument; it opens no screen directly.
     */
    fun goAddNvrChannelPage(
        context: Context,
        sn: String,
        currentChannel: Int,
        nvrUserName: String,
        nvrPwd: String,
        linkedChanelEntities: String,
        maxChannelCount: Int,
        wifiNvr: Boolean,
        supportAutoInit : Boolean,
        supportDeviceDiscovery : Boolean,
    ) {
        AppLogger.logInfo(getClassSimpleName(this),"goAddNvrChannelPage sn:$sn channelNum:$currentChannel nvrUserName:$nvrUserName nvrPwd:*** linkedChanelEntities:$linkedChanelEntities maxChannelCount:$maxChannelCount isWifiNvr:$wifiNvr")
        val message= SmbChannelLinkConfig.Builder()
            .channelNum(currentChannel)
            .maxChannelCount(maxChannelCount)
            .devUserName(nvrUserName)
            .devPwd(nvrPwd)
            .linkedChanelEntities(linkedChanelEntities)
            .sn(sn)
            .wifiNvr(wifiNvr)
            .supportAutoInit(supportAutoInit)
            .supportDeviceDiscovery(supportDeviceDiscovery)
            .build()
        AddChannelFlowProvider.getNvrChannelController().startLink(context, message, null)
    }

    /**
     * Returns an empty list when the configuration screen's cache yields null, so callers never
     * get null.
     */
    fun getChannelAbilities(context: Context?): List<String> {
        return SmbAddDeviceMessageConfigurationActivity.loadCachedCountries(context).orEmpty()
    }
    /**
     * Keeps the support flag from checkSubscribeSupport and makes its list non-null. For example,
     * (true, null) comes back as (true, []).
     */
    fun checkDeviceAbility(
        catalog: String?,
        ability: String?,
        channelAbilitys: List<String>?
    ): Pair<Boolean, List<String>> {
        return SmbAddDeviceMessageConfigurationActivity.checkSubscribeSupport(catalog, ability, channelAbilitys)
            .let { Pair(it.first, it.second.orEmpty()) }
    }

    /**
     * Opens no screen. It only saves abilityList into the configuration screen's cache, which
     * getChannelAbilities reads back later.
     */
    fun openChannelSelectPage(
        context: Context?,
        abilityList: List<String>?
    ) {
        SmbAddDeviceMessageConfigurationActivity.saveCachedCountries(context, abilityList)

    }

    /**
     * prdName is copied with toList before it is passed on, so the screen does not hold the
     * caller's list; a null prdName stays null.
     */
    fun openChannelConfigPage(
        context: Context?,
        position: Int,
        sn: String?,
        prdName: List<String>?,
        smbAddChannelConfigActivityListener: DeviceAddMessageHandler?
    ) {
        SmbAddDeviceMessageConfigurationActivity.launch(context, position, sn,
            prdName?.toList(),
            smbAddChannelConfigActivityListener)
    }


    private suspend fun insertAddRecord(deviceAddRecord: DeviceAddRecord) {
        DeviceRecordRepository.addOldRecord(deviceAddRecord)
    }
}
