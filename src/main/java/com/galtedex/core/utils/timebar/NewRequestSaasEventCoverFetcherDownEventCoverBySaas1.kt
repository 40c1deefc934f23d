/*
 * Sets mLocalData to a fresh list when it is null or empty, reading the router's message service
 * only while the queue scope is active.
 */
package com.galtedex.core.utils.timebar

import com.fendarel.AppRouter

internal suspend fun NewRequestSaasEventCoverFetcher.downEventCoverBySaas(
    mBeginTime: String,
    mEndTime: String,
) {
    // Returns early when the data already holds items, so existing covers are kept.
    if (mLocalData != null && mLocalData?.isEmpty() != true) return

    val mNewList = ArrayList<SaasEventCoverBean>()

    try {
        // A null scope counts as inactive.
        if (mQueueScope?.isActive == true) {
            AppRouter.serviceMessage
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    mLocalData = mNewList
}
