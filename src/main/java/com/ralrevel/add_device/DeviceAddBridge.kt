/*
 * Defines the contract through which the add-device flow asks its host app for navigation, device
 * login, lookups, tracking and settings. Most members have interface defaults that forward to
 * DeviceAddBridgeDefaults, whose bodies do nothing or return fixed values. The remaining members
 * are abstract, so each implementer must write them. defaultBridge in the companion fills every
 * abstract member by logging a debug line and returning false, null, an empty string or an icon
 * with res -1, which makes it a complete implementation with no host code. A host passes its own
 * implementation to DeviceAddEntry.initialize, which hands it to AddDeviceContext.setup.
 */
package com.ralrevel.add_device

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.activity.ComponentActivity
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.mm.android.mobilecommon.exception.BusinessException
import com.ralrevel.add_device.data.model.DeviceAddInfo2
import com.ralrevel.add_device.data.model.DeviceAddRecord
import com.ralrevel.add_device.data.model.SelectDeviceInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.response.GetSubscribeEventCountryResponse
import com.ralrevel.bean.response.SubscribeEventAddDeviceResponse
import com.ralrevel.extensions.getClassSimpleName

/**
 * An implementer must override only the abstract members. Every defaulted member keeps its fixed
 * DeviceAddBridgeDefaults result until the host overrides it.
 */
interface DeviceAddBridge {
    /**
     * 重置会话信息
     */
    fun reset() = DeviceAddBridgeDefaults.reset(this)

    /**
     * 跳转添加设备流程
     */
    fun goAddDevicePage(activity: Activity, info: DeviceAddInfo2) =
        DeviceAddBridgeDefaults.goAddDevicePage(this, activity, info)

    /**
     * 通知添加状态
     */
    fun notifyStatus(state: Int, errorCode: Int) =
        DeviceAddBridgeDefaults.notifyStatus(this, state, errorCode)

    /**
     * 跳转选择设备界面
     */
    fun goSelectDevice(context: Context, info: SelectDeviceInfo) =
        DeviceAddBridgeDefaults.goSelectDevice(this, context, info)

    /**
     * 获取设备类型编码
     */
    fun getDeviceTypeCode(deviceType: String, deviceCodeModel: String): Int =
        DeviceAddBridgeDefaults.getDeviceTypeCode(this, deviceType, deviceCodeModel)

    /**
     * 清除会话信息
     */
    fun clearSession() = DeviceAddBridgeDefaults.clearSession(this)

    /**
     * 获取网络状态
     */
    fun getNetworkStatus(context: Context): Int =
        DeviceAddBridgeDefaults.getNetworkStatus(this, context)

    /**
     * 跳转 ARC 详情界面
     */
    fun goArcDetail(deviceEntity: DeviceEntity)

    /**
     * 设置 linkedChannels
     */
    fun setLinkedChannels(smbDevice: DeviceEntity, linkedChannels: List<LinkedChanelEntity>) =
        DeviceAddBridgeDefaults.setLinkedChannels(this, smbDevice, linkedChannels)

    /**
     * 通用埋点
     */
    fun trackEvent(eventName: String, metadata: Map<String, Any>) =
        DeviceAddBridgeDefaults.trackEvent(this, eventName, metadata)

    /**
     * 记录添加流程步骤日志，用于日志输出
     */
    fun logAddStep(info: String, step: Int) =
        DeviceAddBridgeDefaults.logAddStep(this, info, step)

    /**
     * By default this is null for every type and mode, so callers must cope with a missing model
     * name.
     */
    fun getDeviceModelName(deviceType: String, deviceMode: String): String? =
        DeviceAddBridgeDefaults.getDeviceModelName(this, deviceType, deviceMode)

    /**
     * Abstract, so the implementer decides how to show a device bound to otherAccount;
     * defaultBridge only writes a debug log.
     */
    fun goBoundActivity(activity: Activity, deviceEntity: DeviceEntity, otherAccount: String)

    /**
     * The default ignores all seven inputs and returns true. Without an override, a device with
     * isRegistered and isExist both true still counts as addable.
     */
    fun isDeviceAddable(
        catalog: String,
        deviceModel: String?,
        isRegistered: Boolean,
        isExist: Boolean,
        hasSid: Boolean,
        isSupportLocalAdd: Boolean,
        isP2PLocalDev: Boolean
    ): Boolean = DeviceAddBridgeDefaults.isDeviceAddable(
        this,
        catalog,
        deviceModel,
        isRegistered,
        isExist,
        hasSid,
        isSupportLocalAdd,
        isP2PLocalDev
    )

    /**
     * This takes a ComponentActivity rather than a plain Context; the default shows nothing.
     */
    fun showAddDeviceTips(context: ComponentActivity) =
        DeviceAddBridgeDefaults.showAddDeviceTips(this, context)

    /**
     * Abstract; defaultBridge answers with LocalSearchDeviceIconInfo(-1) for any type and detail.
     */
    fun getOnlineSearchIcon(deviceType: String, deviceDetail: String): LocalSearchDeviceIconInfo

    /**
     * The default does nothing with the BLE scan result, so results handed here have no effect
     * unless the host overrides this; onlinePort may be null.
     */
    fun handleScanResult(scanResult: ScanResult, sn: String, onlinePort: String?, activity: Activity) =
        DeviceAddBridgeDefaults.handleScanResult(this, scanResult, sn, onlinePort, activity)

    /**
     * Abstract; defaultBridge only logs and opens nothing.
     */
    fun goForceUpgrade(context: ComponentActivity, deviceEntity: DeviceEntity)

    /**
     * The default keeps nothing, so add records are not saved anywhere unless a host overrides
     * this.
     */
    fun saveAddRecord(context: Context, deviceAddRecord: DeviceAddRecord) =
        DeviceAddBridgeDefaults.saveAddRecord(this, context, deviceAddRecord)

    /**
     * 设备密码修改
     */
    fun updateDevicePassword(sn: String?, newPassword: String?)

    /**
     * 设置录音开关
     */
    @Throws(BusinessException::class)
    fun setAudioRecordEnable(
        sn: String,
        hasAudioEncodeControlAbility: Boolean,
        hasAudioEncodeControlV2Ability: Boolean,
        hasAECV3Ability: Boolean,
        enable: Boolean
    ): Boolean

    /**
     * 跳转反馈界面
     *
     * @param sn 设备
     */
    fun goFeedback(sn: String)

    /**
     * 获取设备资源ID
     */
    fun getDeviceResId(
        deviceType: String,
        deviceMode: String
    ): Int = DeviceAddBridgeDefaults.getDeviceResId(this, deviceType, deviceMode)

    /**
     * 登录设备
     */
    fun loginDevice(ip: String, port: Int, userName: String, password: String): Long =
        DeviceAddBridgeDefaults.loginDevice(this, ip, port, userName, password)

    /**
     * 订阅设备添加事件
     */
    fun subscribeAddDeviceEvent(
        deviceId: String?,
        eventList: List<String>?
    ): SubscribeEventAddDeviceResponse?

    /**
     * 检测设备sn是否已绑定
     */
    @Throws(BusinessException::class)
    fun isSnBound(sn: String): Boolean = DeviceAddBridgeDefaults.isSnBound(this, sn)
    /**
     * 用户AES加密密码
     */
    @Throws(BusinessException::class)
    fun encryptPassword(pwd: String): String
    /**
     * 校验当前选择设备是否有效
     */
    fun isSelectDeviceValid(selectDeviceInfo: SelectDeviceInfo): Boolean =
        DeviceAddBridgeDefaults.isSelectDeviceValid(this, selectDeviceInfo)
    /**
     * 获取订阅事件的国家信息
     */
    val subscribeCountry: GetSubscribeEventCountryResponse?
    val timeZoneInfo: TimeZoneInfo?
        get() = DeviceAddBridgeDefaults.getTimeZoneInfo(this)
    /**
     * 获取指定sn的设备信息
     */
    fun fetchAddDeviceInfo(
        sn: String,
        extraInfo: String?,
        callback: ((Boolean, Boolean, String?, Int, Boolean) -> Unit)?
    ) = DeviceAddBridgeDefaults.fetchAddDeviceInfo(this, sn, extraInfo, callback)

    /**
     * 获取夏令时参数
     */
    val localDstRecord: LocalDstRecord
        get() = DeviceAddBridgeDefaults.getLocalDstRecord(this)

    /**
     * 检查设备能力集
     */
    @Throws(BusinessException::class)
    fun checkDeviceAbility(
        deviceId: String,
        devUser: String,
        devPassword: String,
        deviceCatalog: String,
        ability: String
    ): Boolean = DeviceAddBridgeDefaults.checkDeviceAbility(
        this,
        deviceId,
        devUser,
        devPassword,
        deviceCatalog,
        ability
    )

    /**
     * The default returns 0 for every DEVICE_NET_INFO_EX2 it is given.
     */
    fun getNetInfoCode(deviceNetInfoEx: DEVICE_NET_INFO_EX2): Int =
        DeviceAddBridgeDefaults.getNetInfoCode(this, deviceNetInfoEx)

    /**
     * This is declared suspend so overrides may suspend, but the default returns false at once,
     * also when localDstRecord is null.
     */
    suspend fun syncLocalDstRecord(
        localDstRecord: LocalDstRecord?,
        areaIndex: Int,
        deviceSN: String,
        sourceType: String
    ): Boolean = DeviceAddBridgeDefaults.syncLocalDstRecord(
        this,
        localDstRecord,
        areaIndex,
        deviceSN,
        sourceType
    )

    /**
     * Host steps of the search and result screens. Their defaults do nothing (or keep the new add
     * way), so without a host the flow stays on its own screens.
     */
    fun startBindDevice(activity: Activity, deviceEntity: DeviceEntity, bindParams: String?) = Unit

    /**
     * Unlike handleScanResult, scanResult is nullable here. The default ignores all arguments,
     * including bleKey.
     */
    fun prepareBleConnect(scanResult: ScanResult?, sn: String, bleKey: String?, activity: Activity) = Unit

    /** The callback gets connected, needBind, bindParams, bindCode and isNeedAddDevice. */
    fun connectBle(
        sn: String,
        unBindInfo: String?,
        callback: (Boolean, Boolean, String?, Int?, Boolean) -> Unit
    ) = Unit

    /**
     * A no-op by default, so nothing outside the flow is told that it ended.
     */
    fun finishAddFlow() = Unit

    /**
     * The default discards deviceInfoJson and ip.
     */
    fun addLocalDeviceRecord(deviceInfoJson: String, ip: String) = Unit

    /**
     * A no-op by default, so the chosen sn reaches no host code.
     */
    fun selectDevice(sn: String) = Unit

    /**
     * A no-op by default.
     */
    fun handleEntryClick(activity: Activity) = Unit

    /**
     * Any combination of the seven inputs, including a null password, gives false.
     */
    fun shouldUseOldAddWay(
        sn: String,
        password: String?,
        hasPfId: Boolean,
        hasToken: Boolean,
        hasVideoChannel: Boolean,
        supportSmartPlan: Boolean,
        hasAudioChannel: Boolean
    ): Boolean = false

    /**
     * The companion is named DefaultBridgeHolder, so Kotlin reads DeviceAddBridge.defaultBridge
     * and Java reaches it through DeviceAddBridge.DefaultBridgeHolder.
     */
    companion object DefaultBridgeHolder {
        /**
         * This is one shared instance, created with the companion. It does not override the host
         * steps above, so those keep their no-op or false defaults here too.
         */
        val defaultBridge: DeviceAddBridge = object : DeviceAddBridge {
            // Each override that calls DeviceAddBridgeDefaults gives the same result as the
            // matching interface default.
            override fun reset() = DeviceAddBridgeDefaults.reset(this)

            override fun goAddDevicePage(activity: Activity, info: DeviceAddInfo2) =
                DeviceAddBridgeDefaults.goAddDevicePage(this, activity, info)

            override fun notifyStatus(state: Int, errorCode: Int) =
                DeviceAddBridgeDefaults.notifyStatus(this, state, errorCode)

            // A block body that returns Unit, the same as the expression-bodied default.
            override fun goSelectDevice(context: Context, info: SelectDeviceInfo) {
                DeviceAddBridgeDefaults.goSelectDevice(this, context, info)
            }

            override fun getDeviceTypeCode(deviceType: String, deviceCodeModel: String): Int {
                return DeviceAddBridgeDefaults.getDeviceTypeCode(this, deviceType, deviceCodeModel)
            }

            override fun clearSession() = DeviceAddBridgeDefaults.clearSession(this)

            override fun getNetworkStatus(context: Context) =
                DeviceAddBridgeDefaults.getNetworkStatus(this, context)

            // Only logs; no ARC detail screen is opened.
            override fun goArcDetail(deviceEntity: DeviceEntity) {
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge goArcDetail")
            }

            override fun setLinkedChannels(
                smbDevice: DeviceEntity,
                linkedChannels: List<LinkedChanelEntity>
            ) = DeviceAddBridgeDefaults.setLinkedChannels(this, smbDevice, linkedChannels)

            override fun trackEvent(
                eventName: String,
                metadata: Map<String, Any>
            ) = DeviceAddBridgeDefaults.trackEvent(this, eventName, metadata)

            override fun logAddStep(info: String, step: Int) {
                DeviceAddBridgeDefaults.logAddStep(this, info, step)
            }

            override fun getDeviceModelName(deviceType: String, deviceMode: String) =
                DeviceAddBridgeDefaults.getDeviceModelName(this, deviceType, deviceMode)

            // Only logs. The expression body returns what logDebug returns, which must match the
            // Unit that the interface declares.
            override fun goBoundActivity(
                activity: Activity,
                deviceEntity: DeviceEntity,
                otherAccount: String
            ) = AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge goBoundActivity")

            override fun isDeviceAddable(
                catalog: String,
                deviceModel: String?,
                isRegistered: Boolean,
                isExist: Boolean,
                hasSid: Boolean,
                isSupportLocalAdd: Boolean,
                isP2PLocalDev: Boolean
            ) = DeviceAddBridgeDefaults.isDeviceAddable(
                this,
                catalog,
                deviceModel,
                isRegistered,
                isExist,
                hasSid,
                isSupportLocalAdd,
                isP2PLocalDev
            )

            override fun showAddDeviceTips(context: ComponentActivity) =
                DeviceAddBridgeDefaults.showAddDeviceTips(this, context)

            // Every type and detail gets the same icon info.
            override fun getOnlineSearchIcon(
                deviceType: String,
                deviceDetail: String
            ): LocalSearchDeviceIconInfo {
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge getOnlineSearchImg")
                // res is -1, and isCatalogDefRes keeps its default of false.
                return LocalSearchDeviceIconInfo(-1)
            }

            override fun handleScanResult(
                scanResult: ScanResult,
                sn: String,
                onlinePort: String?,
                activity: Activity
            ) = DeviceAddBridgeDefaults.handleScanResult(
                this,
                scanResult,
                sn,
                onlinePort,
                activity
            )

            // Only logs; no upgrade screen is opened.
            override fun goForceUpgrade(
                context: ComponentActivity,
                deviceEntity: DeviceEntity
            ) = AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge goToForceUpgrade")

            override fun saveAddRecord(context: Context, deviceAddRecord: DeviceAddRecord) =
                DeviceAddBridgeDefaults.saveAddRecord(this, context, deviceAddRecord)

            // Only logs, so the device password is not changed and neither argument is checked for
            // null.
            override fun updateDevicePassword(sn: String?, newPassword: String?) =
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge updateDevPwdSync")

            // false.apply runs the log inside the block and still yields false, so the switch is
            // always reported as not set.
            override fun setAudioRecordEnable(
                sn: String,
                hasAudioEncodeControlAbility: Boolean,
                hasAudioEncodeControlV2Ability: Boolean,
                hasAECV3Ability: Boolean,
                enable: Boolean
            ) = false.apply {
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge setAudioRecordEnable")
            }


            // Only logs; no feedback screen is opened.
            override fun goFeedback(sn: String) =
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge goToFeedback")

            override fun getDeviceResId(
                deviceType: String,
                deviceMode: String
            ) = DeviceAddBridgeDefaults.getDeviceResId(this, deviceType, deviceMode)

            override fun loginDevice(ip: String, port: Int, userName: String, password: String) =
                DeviceAddBridgeDefaults.loginDevice(this, ip, port, userName, password)

            // let discards the logDebug result and yields null, so callers always see no
            // subscription response.
            override fun subscribeAddDeviceEvent(
                deviceId: String?,
                eventList: List<String>?
            ): SubscribeEventAddDeviceResponse? =
                AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge subscribeEventAddDevice").let { null }

            override fun isSnBound(sn: String) = DeviceAddBridgeDefaults.isSnBound(this, sn)

            // Logs, then returns an empty string for any pwd; it never throws BusinessException.
            override fun encryptPassword(pwd: String): String = AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge aesEncrypt256Pwd").let { "" }

            // Answered inline rather than through DeviceAddBridgeDefaults, with the same false
            // result.
            override fun isSelectDeviceValid(selectDeviceInfo: SelectDeviceInfo) = false

            // The getter logs on every read and returns null each time.
            override val subscribeCountry: GetSubscribeEventCountryResponse?
                get() = AppLogger.logDebug(getClassSimpleName(), "defDeviceAddBridge getSubscribeEventCountry")
                    .let { null }
            // Each read builds a new TimeZoneInfo with both fields null.
            override val timeZoneInfo: TimeZoneInfo?
                get() = DeviceAddBridgeDefaults.getTimeZoneInfo(this)


            override fun fetchAddDeviceInfo(
                sn: String,
                extraInfo: String?,
                callback: ((Boolean, Boolean, String?, Int, Boolean) -> Unit)?
            ) = DeviceAddBridgeDefaults.fetchAddDeviceInfo(this, sn, extraInfo, callback)

            // Each read builds a fresh record, so changes to its var fields are lost on the next
            // read.
            override val localDstRecord: LocalDstRecord
                get() = DeviceAddBridgeDefaults.getLocalDstRecord(this)

            override fun checkDeviceAbility(
                deviceId: String,
                devUser: String,
                devPassword: String,
                deviceCatalog: String,
                ability: String
            ): Boolean =
                DeviceAddBridgeDefaults.checkDeviceAbility(
                    this,
                    deviceId,
                    devUser,
                    devPassword,
                    deviceCatalog,
                    ability
                )

            override fun getNetInfoCode(deviceNetInfoEx: DEVICE_NET_INFO_EX2): Int =
                DeviceAddBridgeDefaults.getNetInfoCode(this, deviceNetInfoEx)

            // This suspend override calls the plain default, which returns false without
            // suspending.
            override suspend fun syncLocalDstRecord(
                localDstRecord: LocalDstRecord?,
                areaIndex: Int,
                deviceSN: String,
                sourceType: String
            ): Boolean =
                DeviceAddBridgeDefaults.syncLocalDstRecord(
                    this,
                    localDstRecord,
                    areaIndex,
                    deviceSN,
                    sourceType
                )

        }
    }

    /**
     * Holds the bodies shared by the interface defaults and defaultBridge. Each takes the calling
     * bridge first and returns a fixed value: nothing, true for isDeviceAddable, false for checks,
     * 0, -1 or 0L for codes, and null for the model name.
     */
    object DeviceAddBridgeDefaults {
        /**
         * A no-op; this object holds no session state to reset.
         */
        fun reset(bridge: DeviceAddBridge) {}

        /**
         * Opens no screen, so info is dropped.
         */
        fun goAddDevicePage(
            bridge: DeviceAddBridge,
            activity: Activity,
            info: DeviceAddInfo2
        ) {
        }

        /**
         * state and errorCode are dropped.
         */
        fun notifyStatus(bridge: DeviceAddBridge, state: Int, errorCode: Int) {}

        fun goSelectDevice(bridge: DeviceAddBridge, context: Context, info: SelectDeviceInfo) {}

        /**
         * Every type and model gives 0.
         */
        fun getDeviceTypeCode(
            bridge: DeviceAddBridge,
            deviceType: String,
            deviceCodeModel: String
        ) = 0

        /**
         * A no-op, like reset.
         */
        fun clearSession(bridge: DeviceAddBridge) {}

        /**
         * Any context gives -1.
         */
        fun getNetworkStatus(bridge: DeviceAddBridge, context: Context) = -1

        /**
         * linkedChannels is not stored on smbDevice or anywhere else.
         */
        fun setLinkedChannels(
            bridge: DeviceAddBridge,
            smbDevice: DeviceEntity,
            linkedChannels: List<LinkedChanelEntity>
        ) {
        }

        /**
         * The event and its metadata are dropped.
         */
        fun trackEvent(bridge: DeviceAddBridge, eventName: String, metadata: Map<String, Any>) {}

        /**
         * Writes no log, whatever info and step hold.
         */
        fun logAddStep(bridge: DeviceAddBridge, info: String, step: Int) {}

        /**
         * null for every input.
         */
        fun getDeviceModelName(
            bridge: DeviceAddBridge,
            deviceType: String,
            deviceMode: String
        ): String? = null

        /**
         * true whatever the flags, which is why the default flow treats every device as addable.
         */
        fun isDeviceAddable(
            bridge: DeviceAddBridge,
            catalog: String,
            deviceModel: String?,
            isRegistered: Boolean,
            isExist: Boolean,
            hasSid: Boolean,
            isSupportLocalAdd: Boolean,
            isP2PLocalDev: Boolean
        ) = true

        /**
         * A no-op.
         */
        fun showAddDeviceTips(bridge: DeviceAddBridge, context: ComponentActivity) = Unit

        /**
         * A no-op; see the note on the interface member.
         */
        fun handleScanResult(
            bridge: DeviceAddBridge,
            scanResult: ScanResult,
            sn: String,
            onlinePort: String?,
            activity: Activity
        ) = Unit

        /**
         * A no-op; see the note on the interface member.
         */
        fun saveAddRecord(
            bridge: DeviceAddBridge,
            context: Context,
            deviceAddRecord: DeviceAddRecord
        ) = Unit

        /**
         * -1 for every type and mode.
         */
        fun getDeviceResId(
            bridge: DeviceAddBridge,
            deviceType: String,
            deviceMode: String
        ) = -1

        /**
         * 0L for any address, port and credentials; nothing connects.
         */
        fun loginDevice(
            bridge: DeviceAddBridge,
            ip: String,
            port: Int,
            userName: String,
            password: String
        ) = 0L

        /**
         * false for any sn, and it never throws, though the interface declares BusinessException.
         */
        fun isSnBound(bridge: DeviceAddBridge, sn: String) = false

        /**
         * Every selection counts as invalid, so flows that check this stop at the selection step.
         */
        fun isSelectDeviceValid(bridge: DeviceAddBridge, selectDeviceInfo: SelectDeviceInfo): Boolean = false

        /**
         * A new TimeZoneInfo with id and timeZoneUTC both null.
         */
        fun getTimeZoneInfo(bridge: DeviceAddBridge) = TimeZoneInfo()

        /**
         * The callback is never invoked, so code that waits on it gets no answer.
         */
        fun fetchAddDeviceInfo(
            bridge: DeviceAddBridge,
            sn: String,
            extraInfo: String?,
            callback: ((Boolean, Boolean, String?, Int, Boolean) -> Unit)?
        ) = Unit

        /**
         * Builds a new instance on each call, so no caller shares or keeps changes to another's
         * record.
         */
        fun getLocalDstRecord(bridge: DeviceAddBridge) :LocalDstRecord {
            // isOpen is false, start and end are "0", and summerTimeType is 0.
            return LocalDstRecord(false, "0", "0", 0)
        }

        /**
         * Always false, and no record is sent.
         */
        fun syncLocalDstRecord(
            bridge: DeviceAddBridge,
            localDstRecord: LocalDstRecord?,
            areaIndex: Int,
            deviceSN: String,
            sourceType: String
        ): Boolean  =false

        /**
         * false for every ability, so no device is treated as having it.
         */
        fun checkDeviceAbility(
            bridge: DeviceAddBridge,
            deviceId: String,
            devUser: String,
            devPassword: String,
            deviceCatalog: String,
            ability: String
        ): Boolean = false

        /**
         * 0 for every net info.
         */
        fun getNetInfoCode(
            bridge: DeviceAddBridge,
            deviceNetInfoEx: DEVICE_NET_INFO_EX2
        ): Int = 0
    }
}
