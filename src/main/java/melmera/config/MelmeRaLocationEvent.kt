/*
 * Event carrying a default message and optional string data, neither exposed publicly.
 */
package melmera.config

class MelmeRaLocationEvent(
    private val msg: String = "MelmeRaReqLocationEvent",
    private val data: String? = null
)
