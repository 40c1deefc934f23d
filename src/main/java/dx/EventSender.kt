package dx

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

/**
 * A native-to-Dart event stream on the channel that getChannelName names. attach registers it on
 * the engine's messenger; send hands an event to the Dart listener on the main thread, and drops
 * it while nobody listens.
 */
abstract class EventSender : EventChannel.StreamHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var sink: EventChannel.EventSink? = null

    abstract fun getChannelName(): String

    fun attach(messenger: BinaryMessenger) {
        EventChannel(messenger, getChannelName()).setStreamHandler(this)
    }

    fun send(event: String) {
        mainHandler.post { sink?.success(event) }
    }

    /** Binary events (preview frames) go to Dart as byte arrays. */
    fun send(event: ByteArray) {
        mainHandler.post { sink?.success(event) }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    override fun onCancel(arguments: Any?) {
        sink = null
    }
}
