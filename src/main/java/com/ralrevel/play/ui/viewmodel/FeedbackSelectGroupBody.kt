/*
 * Builds the grouped channel list for a channel picker. It first makes one group per device from
 * pageEntities, then one group per favorite group that contains any of those channels. Items are
 * shared through channelMap, keyed by the current channel's sqlId, so the same item object can sit
 * in its device group and in several favorite groups. Each item carries a flag for whether it
 * matches one of openEntities. The checked state of every group is then recomputed from its items.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.AppRouter
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceConstants
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.DevicePlayEntity
import strings.toIntOrNull

internal suspend fun MultiWindowPreviewViewModel.getFeedbackSelectGroupBody(
    allDevList: List<DevicePlayEntity>?,
): MutableList<ChannelSelectGroup> {
    // A null list keeps the stored pageEntities; a non-null list replaces them, even when empty.
    allDevList?.let {
        pageEntities = allDevList.toMutableList()
    }

    val groupList = mutableListOf<ChannelSelectGroup>()
    // Key format is deviceId+channelId+isLocalDev+port, with a missing port written as -1, e.g.
    // "d1+2+true+-1"; each item rebuilds the same string so the lookup can match.
    val noNvrDevId = openEntities.map {
        "${it.deviceId}+${it.channelId}+${it.isLocalDev}+${(it.deviceEntity.devPort ?: "-1")}"
    }.toHashSet()
    val groupMap = mutableMapOf<String, ChannelSelectGroup>()
    val channelMap = mutableMapOf<Int, ChannelSelectItem>()
    pageEntities.forEach {
        // DS-catalog devices always count as single entries; other devices count as single only
        // with exactly one channel, no double camera and a subtype outside multiCodeList.
        val hasOnlyOneChannel = if (it.deviceEntity.deviceCatalog.contains("DS").not()) {
            // Non-DS devices without channels are left out
            if (it.deviceEntity.channelNum == 0) return@forEach
            it.deviceEntity.channelNum == 1 && it.deviceEntity.isDoubleCamera.not() && DeviceConstants.multiCodeList.contains(it.deviceEntity.devSubType).not()
        } else {
            true
        }
        // Multi-channel devices form a DOUBLE_CAMERA group when isDoubleCamera is set, otherwise
        // an NVR group.
        val groupType = if (hasOnlyOneChannel) {
            ChannelSelectGroupType.DEVICE
        } else {
            if (it.deviceEntity.isDoubleCamera) ChannelSelectGroupType.DOUBLE_CAMERA else ChannelSelectGroupType.NVR
        }
        val itemType = if (hasOnlyOneChannel) {
            ChannelSelectItemType.DEVICE
        } else {
            ChannelSelectItemType.CHANNEL
        }
        // A non-DS channel already seen under the same sqlId reuses its item; DS entries always
        // get a new item, which then replaces the map entry.
        val channelSelectItem = if (channelMap.containsKey(it.currentChannel.sqlId) && it.deviceEntity.deviceCatalog.contains(
                "DS"
            ).not()
        ) {
            channelMap[it.currentChannel.sqlId]!!
        } else {
            ChannelSelectItem(
                it.groupId,
                it.deviceId ?: "",
                it.deviceEntity.deviceName ?: "",
                it.channelId?.toIntOrNull() ?: 0,
                it.displayName ?: "",
                it.isLocalDev,
                it.deviceEntity.devPort,
                "",
                noNvrDevId.contains(
                    "${it.deviceId}+${it.channelId}+${it.isLocalDev}+${
                        (it.deviceEntity.devPort ?: "-1")
                    }"
                ),
                itemType
            ).apply {
                this.hasFishEyeV2Ability = it.hasFishEyeV2Ability()
                channelMap[it.currentChannel.sqlId] = this
            }
        }
        // Groups are keyed by device id, port and locality, so local and remote entries of one
        // device land in separate groups.
        val key =
            "${it.deviceId}+${(it.deviceEntity.devPort ?: "-1")}_${it.isLocalDev}"
        if (groupMap.containsKey(key)) {
            // The cast holds because every device group's list is created below with
            // mutableListOf.
            groupMap[key]?.let { group ->
                (group.data as MutableList<ChannelSelectItem>).add(channelSelectItem)
            }
        } else {
            mutableListOf<ChannelSelectItem>().let { itemList ->
                ChannelSelectGroup(
                    it.deviceEntity.deviceId,
                    it.deviceEntity.deviceName ?: "",
                    false,
                    itemList,
                    isCurrentGroup = false,
                    groupType,
                    null
                ).also { itemGroup ->
                    groupList.add(itemGroup)
                    groupMap[key] = itemGroup
                }
                itemList.add(channelSelectItem)
            }
        }
    }


    // Favorite groups come from the first entry of groupsFlow when it has one, otherwise from the
    // home provider's full group list.
    val favoriteGroups = if (groupsFlow.value.isNotEmpty()) {
        groupsFlow.value[0]
    } else {
        ArrayList<GroupEntity>().apply { addAll(AppRouter.RouterServiceLocator.homeProvider().getAllGroups()) }
    }

    // Only items built from pageEntities can join favorite groups; other channels of a group are
    // dropped.
    val chanelItems = channelMap.values.toList()
    favoriteGroups.forEach {
        // Group id "-1" never gets a favorite group.
        if (it.groupId != "-1") {
            val channelsInGroup =
                AppRouter.RouterServiceLocator.homeProvider().getChannelInfoListByGroupId(it.groupId)
            val panelChannels = mutableListOf<ChannelSelectItem>()
            channelsInGroup.forEach {
                // A match needs the same device, the same channel id as text and the same
                // locality; the port must also match, but only for local devices.
                chanelItems.find { item ->
                    item.deviceId == it.deviceId && ((item.isLocalDev && item.devPort == it.devPort) || item.isLocalDev.not()) && item.channelId.toString() == it.channelId && item.isLocalDev == it.isLocal
                }?.let {
                    panelChannels.add(it)
                }
            }
            // Each matched item records the favorite group's id once, without duplicates.
            panelChannels.forEach { channelSelectItem ->
                if (channelSelectItem.groupId.contains(it.groupId).not()) {
                    channelSelectItem.groupId.add(it.groupId)
                }
            }
            // Favorite groups with no matched channels are left out, and isCurrentGroup follows
            // selectedGroupId.
            if (panelChannels.isNotEmpty()) groupList.add(
                ChannelSelectGroup(
                    it.groupId,
                    it.groupName,
                    panelChannels.any { it.isChecked },
                    panelChannels,
                    isCurrentGroup = selectedGroupId == it.groupId,
                    ChannelSelectGroupType.FAVORITE
                )
            )
        }
    }
    // Device groups were created unchecked, so every group's checked flag is set here from its
    // items.
    groupList.forEach {
        it.checked = it.data.any { it.isChecked }
    }
    return groupList
}
