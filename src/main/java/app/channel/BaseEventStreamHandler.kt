/*
 * Base for a Flutter event stream: attachTo registers this handler on a channel named by
 * getChannelName, and the sink held between onListen and onCancel carries sendEvent payloads.
 */
package app.channel

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

abstract class BaseEventStreamHandler : EventChannel.StreamHandler,ChannelNamed{

    private lateinit var eventChannel:EventChannel
    private var eventSink: EventChannel.EventSink? = null

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    /**
     * Drops the event silently while no listener is subscribed.
     */
    fun sendEvent(event: Any) {
        eventSink?.success(event)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }
    open fun attachTo(binaryMessenger: BinaryMessenger) {
        eventChannel = EventChannel(binaryMessenger, getChannelName())
        eventChannel.setStreamHandler(this)
    }
}
