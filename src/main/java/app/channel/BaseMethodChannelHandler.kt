/*
 * Base for a Flutter method channel: attachTo creates the channel named by getChannelName and
 * routes incoming calls to this handler, while notifyFlutter invokes Dart-side methods.
 */
package app.channel

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

abstract class BaseMethodChannelHandler : MethodChannel.MethodCallHandler,ChannelNamed {

    private lateinit var methodChannel: MethodChannel

    /**
     * Throws UninitializedPropertyAccessException if called before attachTo.
     */
    fun notifyFlutter(name: String, param: Any?){
        methodChannel.invokeMethod(name,param)
    }

    open fun attachTo(binaryMessenger: BinaryMessenger) {
        getChannelName()
        methodChannel = MethodChannel(binaryMessenger, getChannelName())
        methodChannel.setMethodCallHandler(this)
    }

}
