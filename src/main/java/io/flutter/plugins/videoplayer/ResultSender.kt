package io.flutter.plugins.videoplayer

import io.flutter.plugin.common.b_2

/**
 * Lets callers report results typed as T: success only accepts a T, while error takes a code, an
 * optional message and optional details.
 */
class ResultSender<T>(
    private val sink: b_2.b_3 // The sink parameter represents the sink used for sending results.
) {
    /**
     * Sends an error result back to the Flutter client.
     *
     * @param errorCode The error code indicating the type of error.
     * @param errorMessage An optional error message describing the error.
     * @param errorDetails Additional details about the error.
     */
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        // Forwards the three error arguments unchanged and in the same order.
        sink.a(errorCode, errorMessage, errorDetails) // Invokes the error method of the sink to send the error result back to the Flutter client.
    }

    /**
     * Sends a success result back to the Flutter client.
     *
     * @param value The result to be sent back to the Flutter client.
     */
    fun success(value: T) {
        sink.success(value) // Invokes the success method of the sink to send the success result back to the Flutter client.
    }
}
