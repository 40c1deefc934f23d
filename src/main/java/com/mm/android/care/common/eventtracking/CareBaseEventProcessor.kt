/*
 * Base class for the care module's event processors. An event counts as available only when
 * CareEventTrackManager's fetched list holds its protocol function. Uploads go through
 * NetworkAdapter.
 */
package com.mm.android.care.common.eventtracking

import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.ralrevel.eventtracking.BaseEventProcessor

/**
 * 事件追踪基类
 */
abstract class CareBaseEventProcessor : BaseEventProcessor() {

    /**
     * Stays false until CareEventTrackManager.init fills protocolFunctions from the server config.
     * It becomes false again after a failed fetch clears that list.
     */
    override fun isEventAvailable(): Boolean {
        return CareEventTrackManager.protocolFunctions.contains(getProtocolFunction())
    }

    /**
     * 事件追踪接口请求返回方法
     */
    override fun uploadEventTracking(
        content: String,
        protocolFunction: String,
        protocolNonce: String
    ): Boolean {
        val eventTrackingInfoRepo = NetworkAdapter.getInstance()
        val repo = eventTrackingInfoRepo.uploadEventTracking(
            content,
            protocolFunction,
            CareEventTrackManager.protocolNonce
        )
        // A null response counts as a failure, the same as a response whose success flag is false.
        return when (repo != null && repo.success) {
            true -> {
                return true
            }

            else -> {
                false
            }
        }
    }
}
