/*
 * Fetches the training video list for the current Business channel through NetworkAdapter as a
 * suspend call.
 */
package com.zalletia.frame.ui

import com.talberel.businesslogic.base.Business
import com.mm.android.sassmodule.repo.entities.TrainVideoBean
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun requestTrainVideoList(): List<TrainVideoBean> {
    return try {
        NetworkAdapter.getInstance().getTrainVideoList(
            Business.getInstance().getChannel(),
            "0"
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Callers cannot tell a failed request from a genuinely empty list.
        emptyList()
    }
}
