/*
 * Holds the protocol function strings that key the processors and are matched against the server's
 * event config.
 */
package com.ralrevel.eventtracking

class EventProtocols {
    companion object{
        val P2P_SUCCESS_RATE_FUNCTION = "event_p2p_success_rate"
        val DEVICE_ADD_RESULT_FUNCTION = "event_device_add_result"
    }
}
