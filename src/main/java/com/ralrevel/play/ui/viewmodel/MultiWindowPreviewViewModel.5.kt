package com.ralrevel.play.ui.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Handler
import androidx.lifecycle.viewModelScope
import audio.PlayerCallback
import com.mm.android.mobilecommon.exception.BusinessException
import com.fendarel.RouterServiceLocator
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.common.DeviceConstants
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AppContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.loading.PlayStateListener
import util.toIntOrNull

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    companion object

    private var shouldFreshResolutionOneGroup = false
    private val handler: Handler by lazy { createHandler() }
    private var devicePlayEntities: List<DevicePlayEntity> = ArrayList()
    private var currentGroupId = "-1"
    private var deviceEntities: List<DeviceEntity> = mutableListOf()

    private val previewState: StateFlow<Boolean>
    private val bottomBarFlow: MutableStateFlow<Boolean>
    private val bottomBarState: StateFlow<Boolean>
    private val bottomMenuClickEmitter: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>
    private val bottomMenuClickFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>>
    private val loadingProgressFlow: SharedFlow<LoadingProgressConfig>
    private val indexEmitter: MutableSharedFlow<Int>
    private val indexFlow: SharedFlow<Int>
    private val mutableGroupsFlow: MutableSharedFlow<List<Int>>
    private val channelIndexes: SharedFlow<List<Int>>
    private val operateState: MutableStateFlow<Boolean>

    private val audioController: PlayerCallback

    class ChannelSelectBinder(val list: List<ChannelSelectItem>) : Binder()

    private val networkChangeReceiver by lazy { NetworkChangeReceiver() }

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val info = manager.activeNetworkInfo
            // Work runs in viewModelScope, so a broadcast that arrives after the ViewModel is
            // cleared is not handled. A null info means there is no active network.
            viewModelScope.launch {
                onNetworkChangeReceived(this@MultiWindowPreviewViewModel, info)
            }
        }
    }

    private suspend fun getDMSSChannelSelectGroup(): MutableList<ChannelSelectGroup> {
        return coroutineScope {
            val deviceGroupArray = mutableListOf<ChannelSelectGroup>()

            //所有通道已选列表
            val openChannelConfig = getOpenEntities().map { devicePlayEntity ->
                "${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"
            }.toHashSet()


            //设备通道分组列表
            val deviceGroupMap = mutableMapOf<String, ChannelSelectGroup>()
            //通道列表
            val channelSelectItemCacheMap = mutableMapOf<Int, ChannelSelectItem>()

            // Offline, privacy-mode and ACS channels are never offered for selection.
            getPageEntities().filter { devicePlayEntity ->
                devicePlayEntity.isOnlineMode() && !devicePlayEntity.isPrivacyMode() && !devicePlayEntity.isACSChannel()
            }.forEach { devicePlayEntity ->
                val screenShotPath = RouterServiceLocator.getPlayService().getCustomScreenShotFilePath(
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel
                )
                val deviceEntity = devicePlayEntity.deviceEntity
                // A device that reports no channels gets neither an item nor a group.
                if (deviceEntity.channelNum == 0) return@forEach

                // Only a single-channel device that is not a double camera and whose subtype is
                // not in multiCodeList is shown as a plain device; all others become channel
                // lists.
                val deviceMode =
                    deviceEntity.channelNum == 1 && !deviceEntity.isDoubleCamera && !DeviceConstants.multiCodeList.contains(
                        deviceEntity.devSubType
                    )
                val channelGroupType = if (deviceMode) {
                    ChannelSelectGroupType.DEVICE
                } else {
                    if (deviceEntity.isDoubleCamera) ChannelSelectGroupType.DOUBLE_CAMERA
                    else ChannelSelectGroupType.NVR
                }
                val channelSelectType = when {
                    deviceMode -> ChannelSelectItemType.DEVICE
                    deviceEntity.isDoubleCamera -> ChannelSelectItemType.CHANNEL
                    devicePlayEntity.isZeroChannel || devicePlayEntity.currentChannel.isCloudZeroChannel -> ChannelSelectItemType.ZERO_CHANNEL
                    else -> ChannelSelectItemType.CHANNEL
                }
                // Items are cached by channel sqlId, so each channel yields one ChannelSelectItem
                // object shared by its device group and any favorite group, and changes to
                // isChecked or groupId show in both.
                val channelId = devicePlayEntity.currentChannel.sqlId
                val channelSelectItem = (if (channelSelectItemCacheMap.containsKey(channelId)) {
                    channelSelectItemCacheMap[channelId]
                } else {
                    ChannelSelectItem(
                        groupId = devicePlayEntity.groupId,
                        deviceId = devicePlayEntity.deviceId.orEmpty(),
                        deviceName = devicePlayEntity.deviceEntity.deviceName.orEmpty(),
                        channelId = devicePlayEntity.channelId?.toIntOrNull() ?: 0,
                        displayName = devicePlayEntity.displayName.orEmpty(),
                        isLocalDev = devicePlayEntity.isLocalDev,
                        devPort = devicePlayEntity.deviceEntity.devPort,
                        customUrl = screenShotPath,
                        isChecked = openChannelConfig.contains(
                            "${devicePlayEntity.deviceId}+${devicePlayEntity.channelId}+${devicePlayEntity.isLocalDev}+${devicePlayEntity.deviceEntity.devPort ?: "-1"}"
                        ),
                        channelType = channelSelectType,
                    ).apply {
                        hasFishEyeV2Ability = devicePlayEntity.hasFishEyeV2Ability()
                        channelSelectItemCacheMap[channelId] = this
                    }
                })!!

                // Channels are grouped by deviceId, port and locality, e.g. "abc+-1_false", so the
                // same deviceId reached locally and remotely forms two separate groups.
                val groupKey =
                    devicePlayEntity.deviceId + "+" + (devicePlayEntity.deviceEntity.devPort ?: "-1") + "_" + devicePlayEntity.isLocalDev
                if (deviceGroupMap.containsKey(groupKey)) {
                    deviceGroupMap[groupKey]?.let { group ->
                        (group.data as MutableList<ChannelSelectItem>).add(channelSelectItem)
                    }
                } else {
                    val channelItems = mutableListOf<ChannelSelectItem>()
                    val deviceGroup = ChannelSelectGroup(
                        groupId = deviceEntity.deviceId,
                        groupName = deviceEntity.deviceName.orEmpty(),
                        isChecked = false,
                        data = channelItems,
                        isShowSelectedGroup = false,
                        type = channelGroupType,
                        null
                    )
                    deviceGroupArray.add(deviceGroup)
                    deviceGroupMap[groupKey] = deviceGroup
                    channelItems.add(channelSelectItem)
                }
            }

            // Uses the latest groups from the flow's replay cache and falls back to
            // getAllGroups(1) when nothing has been emitted yet.
            val favoriteGroupList = if (getGroupsFlow().replayCache.isNotEmpty()) getGroupsFlow().replayCache[0]
            else mutableListOf<GroupEntity>().apply {
                addAll(RouterServiceLocator.getGroupService().getAllGroups(1))
            }

            // Favorite groups are matched only against channels that passed the filter above, so
            // filtered-out channels never appear in favorites.
            val deviceList = channelSelectItemCacheMap.values.toList()

            favoriteGroupList.forEach { favoriteGroup ->
                if (favoriteGroup.groupId != "-1") {
                    val channelList =
                        RouterServiceLocator.getGroupService().getChannelInfoListByGroupId(favoriteGroup.groupId)
                    val selectedChannelList = mutableListOf<ChannelSelectItem>()
                    channelList.forEach { channelEntity ->
                        //check devPort
                        val findChannel = deviceList.firstOrNull { item ->
                            item.deviceId == channelEntity.deviceId &&
                                    (if (item.isLocalDev) item.devPort == channelEntity.devPort else true) &&
                                    item.channelId.toString() == channelEntity.channelId &&
                                    item.isLocalDev == channelEntity.isLocal
                        }
                        findChannel?.let { selectedChannelList.add(it) }
                    }
                    selectedChannelList.forEach { item ->
                        if (!item.groupId.contains(favoriteGroup.groupId)) item.groupId.add(
                            favoriteGroup.groupId
                        )
                    }

                    // Favorites with no matching channel are not listed.
                    if (selectedChannelList.isNotEmpty()) {
                        deviceGroupArray.add(
                            ChannelSelectGroup(
                                groupId = favoriteGroup.groupId,
                                groupName = favoriteGroup.groupName,
                                isChecked = selectedChannelList.any { it.isChecked },
                                data = selectedChannelList,
                                isShowSelectedGroup = getSelectedGroupId() == favoriteGroup.groupId,
                                type = ChannelSelectGroupType.FAVORITE
                            )
                        )
                    }
                }
            }

            // Device groups are given their checked state only here, after every item has been
            // added; a group is checked when at least one of its channels is.
            deviceGroupArray.forEach { deviceGroup ->
                val isChecked = deviceGroup.data.any { channelItem ->
                    channelItem.isChecked
                }
                deviceGroup.isChecked = isChecked
            }

            deviceGroupArray
        }
    }

    private suspend fun getFeedbackSelectGroup(optionalParam: MutableList<DevicePlayEntity>?): MutableList<ChannelSelectGroup> {
        return coroutineScope {
            // A null list gives an empty id set, so no groups are returned.
            val deviceIds = optionalParam.orEmpty().map { devicePlayEntity -> devicePlayEntity.deviceId }.toHashSet()
            // Favorite groups are dropped, and device groups are kept only when their groupId, the
            // deviceId, is in the list.
            getDMSSChannelSelectGroup().filter { group ->
                group.type != ChannelSelectGroupType.FAVORITE && deviceIds.contains(group.groupId)
            }.toMutableList()
        }
    }

    private fun getResolutions3(devicePlayEntity: DevicePlayEntity): List<ResolutionEntity> {
        // A first resolution with imageSize -1 means the channel's own list is used. An empty list
        // falls through to the stream-type mapping.
        return if (devicePlayEntity.currentChannel.resolutions.firstOrNull()?.imageSize == -1) {
            devicePlayEntity.currentChannel.resolutions
        } else {
            devicePlayEntity.mockStreamTypeToResolutionForOverSea()
        }
    }

    /**
     * BusinessException from the play service reaches the caller unchanged.
     */
    @Throws(BusinessException::class)
    private fun switchResolutionMode2(
        deviceId: String,
        channelId: String,
        mode: String,
        hasLiveResolution: Boolean
    ): Boolean {
        return RouterServiceLocator.getPlayService()
            .switchResolutionMode(deviceId, channelId, mode, hasLiveResolution)
    }

    private fun refreshOperateAudio(devicePlayEntity: DevicePlayEntity) {
        devicePlayEntity.isOperateAudioOpened = isChannelAudioOn(devicePlayEntity)
    }

    private fun requestAudioFocus() {
        val audioService = AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Focus is requested only while music is already playing. Any exception from the request
        // is logged and otherwise ignored.
        if (audioService.isMusicActive) {
            try {
                audioService.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Audio is only opened here, never closed. A winIndex with no matching entity does nothing.
     */
    private fun updateWindowAudio(winIndex: Int) {
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }
            ?.let { entity ->
                refreshOperateAudio(entity)
                if (entity.isOperateAudioOpened) {
                    audioController.openAudio(winIndex)
                }
            }
    }

}
