/*
 * Builds the channel-selection groups: one group per device, followed by favorite groups whose
 * members are matched against the same items. An item is checked when its device, channel, local
 * flag and port key appears among the open entities. Each channel's ChannelSelectItem instance is
 * shared between its device group and any favorite group, so changes to an item's groupId or
 * checked state show in both. At the end, each group's checked flag is recomputed from its items.
 */
package com.ralrevel.play.ui.viewmodel

import app.ext.toIntSafe
import com.fendarel.RouterProviders
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.ProtocolCodes
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.DevicePlayEntity

/**
 *
 * 建立一个反馈选择组
 *
 */
suspend fun MultiWindowPreviewViewModel.buildFeedbackSelectGroups(optionalParam: List<DevicePlayEntity>?): List<ChannelSelectGroup> {
    // A non-null argument replaces devicePlayEntities with a mutable copy; null keeps the current
    // list.
    if (optionalParam != null) {
        devicePlayEntities = optionalParam.toMutableList()
    }

    val result = mutableListOf<ChannelSelectGroup>()

    // The key is deviceId+channelId+isLocalDev+port, with "-1" for a null port; for example,
    // device A1, channel 2, local, no port gives "A1+2+true+-1".
    val displayedIds = getOpenEntities()
        .map {
            "${it.deviceId}+${it.channelId}+${it.isLocalDev}+${it.deviceEntity.devPort ?: "-1"}"
        }
        .toHashSet()

    val netGroupMap = mutableMapOf<String, ChannelSelectGroup>()

    // Keyed by currentChannel.sqlId, so a channel seen in several entities reuses one item, except
    // for "DS" catalog devices, which get a new item every time.
    val channelItemMap = mutableMapOf<Int, ChannelSelectItem>()

    for (entity in entityList) {
        //设备或者通道的过滤
        val deviceEntity = entity.deviceEntity
        var isDev = true
        // For catalogs without "DS", devices with zero channels are skipped entirely. Devices with
        // more than one channel, double cameras or a subtype in multiCodes become CHANNEL items.
        // "DS" devices always stay DEVICE.
        if (!deviceEntity.deviceCatalog.contains("DS")) {
            if (deviceEntity.channelNum == 0) {
                continue
            } else if (deviceEntity.channelNum != 1 || deviceEntity.isDoubleCamera || ProtocolCodes.multiCodes.contains(
                    deviceEntity.devSubType
                )
            ) {
                isDev = false
            }
        }

        //过滤好通道重构通道item
        val currentItem: ChannelSelectItem
        val currentChannelId = entity.currentChannel.sqlId
        if (!channelItemMap.containsKey(currentChannelId) || deviceEntity.deviceCatalog.contains(
                "DS"
            )
        ) {
            currentItem = ChannelSelectItem(
                entity.groupId,
                entity.deviceId ?: "",
                entity.deviceEntity.deviceName ?: "",
                entity.channelId?.toIntSafe() ?: 0,
                entity.displayName ?: "",
                entity.isLocalDev,
                entity.deviceEntity.devPort,
                "",
                checked = displayedIds.contains("${entity.deviceId}+${entity.channelId}+${entity.isLocalDev}+${entity.deviceEntity.devPort ?: "-1"}"),
                type = if (isDev) ChannelSelectItemType.DEVICE else ChannelSelectItemType.CHANNEL,
            )
            // hasFishEyeV2Ability is set only on a newly built item, not on a reused one.
            currentItem.hasFishEyeV2Ability = entity.hasFishEyeV2Ability()
            channelItemMap[currentChannelId] = currentItem
        } else {
            currentItem = channelItemMap[currentChannelId]!!
        }

        //组的分类
        val groupName = "${entity.deviceId}+${entity.deviceEntity.devPort ?: "-1"}_${entity.isLocalDev}"
        // The key leaves out the channel, so all channels of one device, port and local flag fall
        // into one group. The group's type comes from the first entity seen for that key.
        if (netGroupMap.containsKey(groupName)) {
            // The cast holds because each group here is created with a mutableListOf at the else
            // branch.
            netGroupMap[groupName]?.let {
                (it.data as MutableList<ChannelSelectItem>).add(currentItem)
            }
        } else {
            val data = mutableListOf<ChannelSelectItem>()
            val newGroup = ChannelSelectGroup(
                groupId = deviceEntity.deviceId,
                groupName = deviceEntity.deviceName ?: "",
                checked = false,
                data = data,
                isSelected = false,
                type = if (isDev) ChannelSelectGroupType.DEVICE else if (deviceEntity.isDoubleCamera) ChannelSelectGroupType.DOUBLE_CAMERA else ChannelSelectGroupType.NVR,
                null
            )
            // Device groups appear in the order their first entity occurs in entityList.
            result += newGroup
            netGroupMap[groupName] = newGroup
            data += currentItem
        }
    }

    // 优先使用已缓存的收藏分组，否则从首页模块获取
    val favoriteGroups: List<GroupEntity> = if (favoriteGroupCache.groupLists.isNotEmpty()) {
        // Only the first cached list is used; the provider is asked only when the cache is empty.
        favoriteGroupCache.groupLists[0]
    } else {
        mutableListOf<GroupEntity>().apply {
            addAll(RouterProviders.appFactory.getFavoriteGroupList())
        }
    }
    // A snapshot of the unique items, so favorite groups reuse the same instances as the device
    // groups.
    val items = channelItemMap.values.toList()
    for (group in favoriteGroups) {
        // A favorite group with id "-1" is skipped.
        if (group.groupId == "-1") continue

        val groupDevChannels = RouterProviders.appFactory
            .getChannelInfoListByGroupId(group.groupId)

        val groupItems = mutableListOf<ChannelSelectItem>()
        for (item in groupDevChannels) {
            // A match needs the same deviceId and local flag, and the channelId must equal the
            // item's int channelId as text. Port is compared only for local devices, and the first
            // match wins.
            items.firstOrNull { info ->
                info.deviceId == item.deviceId
                        && (!info.isLocalDev || info.devPort == item.devPort)
                        && info.channelId.toString() == item.channelId
                        && info.isLocalDev == item.isLocal
            }?.let {
                groupItems += it
            }
        }

        for (groupItem in groupItems) {
            if (!groupItem.groupId.contains(group.groupId)) {
                // The favorite id is concatenated onto the shared item's groupId unless it is
                // already a substring. Because the item is shared, its device group sees the
                // change too.
                groupItem.groupId += group.groupId
            }
        }

        // A favorite group with no matched items is not added.
        if (groupItems.isNotEmpty()) {
            val newGroup = ChannelSelectGroup(
                groupId = group.groupId,
                groupName = group.groupName,
                data = groupItems,
                checked = groupItems.any { it.isChecked },
                isSelected = this.selectedId == group.groupId,
                type = ChannelSelectGroupType.FAVORITE
            )
            result += newGroup
        }
    }

    // Device groups were created unchecked, so this is what sets them: a group is checked when any
    // of its items is.
    result.forEach {
        val checked = it.data.any {
            it.isChecked
        }

        it.checked = checked
    }
    return result
}
