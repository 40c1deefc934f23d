package flutterchannel

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * A method channel between Dart and native under channelName: register puts this handler on the
 * engine's messenger, onMethodCall answers Dart's calls, and invokeMethod calls Dart on the main
 * thread (dropped before register).
 */
abstract class BaseChannel : MethodChannel.MethodCallHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    private var channel: MethodChannel? = null

    abstract val channelName: String

    fun register(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, channelName).also { it.setMethodCallHandler(this) }
    }

    fun invokeMethod(method: String, arguments: Any?) {
        mainHandler.post { channel?.invokeMethod(method, arguments) }
    }
}
