package xyz.lanreria.audioplayers

import io.flutter.plugin.common.EventChannel

class EventStreamHandler(private val eventChannel: EventChannel) : EventChannel.StreamHandler {

    private var eventSink: EventChannel.EventSink? = null

    init {
        // Registering in the constructor means the handler is listening as soon as it exists.
        eventChannel.setStreamHandler(this)
    }

    fun dispose() {
        // Ends the Dart stream, then clears the sink so later sends are dropped.
        eventSink?.apply {
            endOfStream()
            onCancel(null)
        }
        eventChannel.setStreamHandler(null)
    }

    /**
     * Events sent before onListen or after onCancel are silently dropped.
     */
    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        this.eventSink = eventSink
    }

    /**
     * Sends an error event to the Dart side.
     *
     * @param errorCode a code string to simplify client side troubleshooting.
     * @param errorMessage a human readable error message String, possibly null.
     * @param errorDetails error details, possibly null
     */
    fun sendError(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        eventSink?.error(
            errorCode,
            errorMessage,
            errorDetails
        )
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    fun sendEvent(method: String, arguments: Map<String?, Any?> = HashMap()) {
        // Builds a new map; an "event" key in arguments is overwritten by method.
        eventSink?.success(
            arguments + Pair("event", method)
        )
    }

}
