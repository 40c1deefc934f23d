/*
 * Holds two event name strings on the companion object so callers read them without creating an
 * instance.
 */
package com.ralrevel.eventtracking

class EventNames {

    companion object {
        /** P2P成功率事件 */
        val p2pSuccessRateEvent = "event_p2p_success_rate"

        /** APP端设备添加结果事件 */
        val deviceAddResultEvent = "event_device_add_result"
    }
}
