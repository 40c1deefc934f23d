/*
 * Group of selectable channels with check and expand flags.
 */
package com.ralrevel.play.bean

/**
 * Copies reset hasDeviceCloudStorageAbility to false, since copy only carries constructor
 * properties.
 */
data class ChannelSelectGroup(
    var groupId: String? = null,
    var groupName: String,
    var isChecked: Boolean,
    var data: List<ChannelSelectItem>,
    var isExpand: Boolean = true,
    var groupType: ChannelSelectGroupType = ChannelSelectGroupType.GROUP,
    var tag: String? = null,
) {
    // 以下字段不参与 equals/hashCode/copy
    var hasDeviceCloudStorageAbility: Boolean = false
}
