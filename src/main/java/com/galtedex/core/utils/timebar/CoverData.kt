/*
 * Holds one key's covers: cover path and image type per file name, plus the event list, as read
 * through CoverCache.
 */
package com.galtedex.core.utils.timebar

import com.ralrevel.bean.EventCoverEntity
import java.util.concurrent.ConcurrentHashMap

data class CoverData(
    val coverIn7Days: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>(),
    val imageTypeMap: ConcurrentHashMap<String, Int> = ConcurrentHashMap<String, Int>(),
    var eventData: List<EventCoverEntity> = ArrayList<EventCoverEntity>()
)
