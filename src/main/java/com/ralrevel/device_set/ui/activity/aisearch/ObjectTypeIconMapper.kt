/*
 * Maps numeric object types to drawable icon IDs.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import Id.DrawableIds

object ObjectTypeIconMapper {

    /**
     * 根据 objectInfo.objectType 转换为对应的 drawable 资源 ID
     */
    fun getIconRes(objectType: Int): Int {
        // Pairs 2,3 and 1,6 share icons; any other value falls back to iconUnknown.
        return when (objectType) {
            4 -> DrawableIds.iconPet
            2, 3 -> DrawableIds.iconGroup
            1, 6 -> DrawableIds.iconItem
            else -> DrawableIds.iconUnknown
        }
    }
}
