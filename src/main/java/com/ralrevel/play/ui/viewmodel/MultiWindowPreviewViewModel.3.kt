package com.ralrevel.play.ui.viewmodel

import android.os.Binder
import android.os.Handler
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AppContext
import app.play.PlayCameraUtils
import app.adddevice.FeatureFlags
import app.ui.loading.PlayStateListener
import com.ralrevel.play.customview.PlayerAbility
import norvebex.logger.NorveBexLogger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    private val handler: Handler by lazy { createHandler() }
    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var playEntities: List<DevicePlayEntity> = mutableListOf()

    private var currentGroupId = NO_PARENT

    private var deviceEntities2: List<DeviceEntity> = mutableListOf()

    private val booleanState: StateFlow<Boolean>
    private val booleanEvent: SharedFlow<Boolean>
    private val _playWindowMode: MutableStateFlow<PlayWindowMode>
    private val playWindowMode: StateFlow<PlayWindowMode>
    private val toggleFlow: MutableStateFlow<Boolean>
    private val switchFlow: MutableStateFlow<Boolean>
    private val intEvent: MutableSharedFlow<Int>
    private val flagFlow: MutableStateFlow<Boolean>

    /**
     * Every window that shows a channel of the same device gets the new password, because all
     * channels of one device share it. Windows are matched by deviceId, not by winIndex.
     */
    private fun onVerifyPwdResult(devicePlayEntity: DevicePlayEntity, pwd: String) {
        NorveBexLogger.instance.debug(
            "SMBPlay",
            "handleVerifyPwdResult winIndex=" + devicePlayEntity.winIndex
        )
        val update = mutableListOf<DevicePlayEntity>()
        devicePlayEntities.forEach {
            if (devicePlayEntity.deviceId == it.deviceId) {
                update.add(it)
            }
        }
        update.forEach {
            PlayCameraUtils.updateDevicePassword(
                getPlayManager3(),
                it,
                pwd,
                hasWindow(it.winIndex)
            )
        }
        // The play service gets did as the decimal text of its integer value. The call is skipped
        // when did is null.
        if (devicePlayEntity.did != null) {
            AppRouter.serviceLocator.playService()
                .updateDevPwd("" + devicePlayEntity.did!!.toInt(), pwd)
        }
    }

    private fun applyNoiseReduction(
        devicePlayEntity: DevicePlayEntity,
        isTalker: Boolean = false
    ) {
        if (FeatureFlags.isModeZero()) {
            val service = AppRouter.serviceLocator.playService()
            val local =
                service.getAudioNoiseReductionEntity(devicePlayEntity.deviceId!!, devicePlayEntity.channelId!!)

            // A locally saved setting always wins over the values on the device extension. Both
            // deviceId and channelId must be non-null here, or the !! throws.
            if (local != null) {
                // 本地优先
                val mode =
                    if (local.enable != "on" || local.gear == null) {
                        -1
                    } else {
                        // A gear that is not a number counts as off (-1), the same as when it is
                        // disabled or missing. Only values above -1 go through toEnhanceMode; -1
                        // is passed through as is.
                        local.gear?.toIntOrNull() ?: -1
                    }
                val tempMode = AppContext.toEnhanceMode(mode)
                if (isTalker) {
                    // 双工
                    getPlayManager3().setTalkerEnhanceMode(
                        devicePlayEntity.winIndex,
                        if (mode > -1)
                            tempMode
                        else
                            mode
                    )
                } else {
                    // 单工
                    getPlayManager3().setSEnhanceMode(
                        devicePlayEntity.winIndex,
                        if (mode > -1) tempMode else mode
                    )
                }
            } else {
                val audioNoiseReduction =
                    devicePlayEntity.deviceEntity.deviceEntityEx?.audioNoiseReduction == 1
                val audioNoiseReductionLevel =
                    devicePlayEntity.deviceEntity.deviceEntityEx?.audioNoiseReductionLevel ?: -1

                // With no local setting, only local devices get a mode. For other devices the
                // player's enhance mode is left unchanged.
                if (devicePlayEntity.isLocalDev) {
                    val mode =
                        if (!audioNoiseReduction) {
                            -1
                        } else {
                            AppContext.toEnhanceMode(audioNoiseReductionLevel)
                        }
                    if (isTalker) {
                        // 双工
                        getPlayManager3().setTalkerEnhanceMode(
                            devicePlayEntity.winIndex, mode
                        )
                    } else {
                        // 单工
                        getPlayManager3().setSEnhanceMode(
                            devicePlayEntity.winIndex, mode
                        )
                    }
                }
            }
        }
    }

    private fun setCameraPrivacy(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        return AppRouter.serviceLocator.playService()
            .setCameraPrivacyStatus(deviceId, channelId, enableType, enable)
    }

    /**
     * Finds the other channel of the same double-camera device among playEntities, not
     * devicePlayEntities. Returns null for single-camera devices or when no other channel is
     * loaded.
     */
    private fun findDoubleCameraPeer(playEntity: DevicePlayEntity): DevicePlayEntity? {
        if (playEntity.deviceEntity.isDoubleCamera) {
            for (entity in playEntities) {
                if (entity.deviceId == playEntity.deviceId && entity.currentChannel?.id != playEntity.currentChannel?.id) {
                    return entity
                }
            }
            return null
        }
        return null
    }


    /**
     * 初始化 DevicePlayEntity
     */

    private suspend fun initDeviceEntities(): MutableList<DevicePlayEntity> = coroutineScope {
        val result = mutableListOf<DevicePlayEntity>()

        setDeviceList(AppRouter.serviceLocator.deviceService().getAllDevices())
        getDeviceEntities().forEach {
            // A device with no channels still gets one entity. Its channel is built from the
            // device id and sn and takes the device's playInfo.
            if (it.deviceChannels.isEmpty()) {
                val channel = ChannelEntity(deviceId = it.deviceId, sn = it.sn)
                channel.playInfo = it.playInfo
                DevicePlayEntity(
                    deviceEntity = it,
                    currentChannel = channel
                ).also { p ->
                    p.sleepMode = false
                    // Every entity joins NO_PARENT, so the root group lists all of them whatever
                    // their orgs are.
                    p.groupId.add(NO_PARENT)
                    channel.orgs.forEach { org ->
                        p.groupId.add(org.orgId)
                    }
                    updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                    result.add(p)
                }
            } else {
                it.deviceChannels.forEach { ch ->
                    DevicePlayEntity(
                        deviceEntity = it,
                        currentChannel = ch
                    ).also { p ->
                        p.sleepMode = false
                        p.groupId.add(NO_PARENT)
                        ch.orgs.forEach { org ->
                            p.groupId.add(org.orgId)
                        }
                        updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                        result.add(p)
                    }
                }
            }
        }

        result
    }

    private fun findResolution(
        resolutions: MutableList<ResolutionEntity>,
        mode: String?,
        name: String?,
        streamType: Int
    ): ResolutionEntity? {
        // Prioritize mode match
        if (!mode.isNullOrEmpty()) {
            resolutions.find { it.mode == mode }?.let { return it }
        }

        // Fallback: try name match
        if (!name.isNullOrEmpty()) {
            resolutions.find { it.name == name }?.let { return it }
        }

        // Final fallback: try streamType match
        resolutions.find { it.streamType == streamType }?.let { return it }

        return null
    }

    private suspend fun initDevicePlayEntities(): MutableList<DevicePlayEntity> = coroutineScope {
        val result = mutableListOf<DevicePlayEntity>()

        val passwordService = AppRouter.serviceLocator.passwordService()
        setDeviceList(
            AppRouter.serviceLocator.deviceService()
                .getAllVideoDevices(getCurrentDeviceId(this@MultiWindowPreviewViewModel))
        )
        getDeviceEntities().filter {
            it.run {
                // Devices that are offline, have privacy on, or lack preview permission get no
                // entities.
                if (isOffline || isPrivacyOpen || !AppRouter.serviceLocator.playService().hasPreviewPermission(it)) { // 离线并且有隐私没有播放权限，过滤
                    false
                } else {
                    true
                }
            }
        }.forEach {
            it.deviceChannels.filter { ch ->
                ch.run {
                    // Offline channels and ASCVTO door channels are left out even when their
                    // device passes the check above.
                    if (isOffline || isASCVTODoorChannel) {
                        false
                    } else {
                        true
                    }
                }
            }.forEach { ch ->
                DevicePlayEntity(
                    deviceEntity = it,
                    currentChannel = ch
                ).also { p ->
                    p.sleepMode = false
                    p.groupId.add(NO_PARENT)
                    ch.orgs.filter { org ->
                        org.run {
                            // Only orgs with orgExtType 21 add a group id. Other org links of the
                            // channel are ignored for grouping.
                            if (orgExtType == 21) {
                                true
                            } else {
                                false
                            }
                        }
                    }.forEach { org ->
                        p.groupId.add(org.orgId)
                    }

                    // A stored update password replaces devLoginPassword. When there is none
                    // (null), the existing value stays. A null deviceId is looked up as "".
                    val pwd = passwordService.getDeviceUpdatePwd(p.deviceId ?: "")
                    if (pwd != null) {
                        p.devLoginPassword = pwd
                    }

                    updateDevicePlayEntity(this@MultiWindowPreviewViewModel, p)
                    result.add(p)
                }
            }
        }

        result
    }

    companion object {
        /**
         * The root group id. It is both the starting value of currentGroupId and the group that
         * every entity is added to.
         */
        private const val NO_PARENT = "-1"
    }

    class ChannelSelectBinder(list: List<ChannelSelectItem>) : Binder() {
        /**
         * Keeps the same list reference that was passed in; getItems returns it without copying.
         */
        private val items: List<ChannelSelectItem> = list

        fun getItems(): List<ChannelSelectItem> = items
    }
}
