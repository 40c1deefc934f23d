/*
 * Sends the cached plan and caps to the callback with the flag always true, so a null cache gives
 * two nulls.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps

private fun notifyRecordPlanAndCaps(
    cached: RecordPlanAndCaps?,
    callback: ((Boolean, CurrentRecordPlan?, RecordPlanCaps?) -> Unit)?
) {
    callback?.invoke(true, cached?.plan, cached?.caps)
}
