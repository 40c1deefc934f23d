package com.ralrevel.device_set.ui.activity.aisearch

import resources4.StringRes2

/**
 * Maps a search type code to a string resource: 2 and 3 person, 1 and 6 vehicle, 4 cycling, all
 * others all-search.
 */
object SearchTypeMapper {
    fun mapTypeToResource(type: Int): Int = when (type) {
        2, 3 -> StringRes2.personSearch//人员检索
        1, 6 -> StringRes2.vehicleSearch//车辆检索
        4 -> StringRes2.cyclingSearch//骑行检（两/三轮车
        else -> StringRes2.allSearch//全系统
    }

}
