/*
 * Pairs an optional plan-and-caps record with an optional callback and replays the record to it as
 * cached.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps

class QueryStorageRecordPlanAndCapsCallback(
    val data: RecordPlanAndCaps?,
    val callback: ((hasCache: Boolean, storageInfo: Any?, storageCapacityInfo: Any?) -> Unit)?
) {
    /**
     * hasCache is always true; null data delivers both values as null.
     */
    fun invoke() = callback?.invoke(true, data?.plan, data?.caps)
}
