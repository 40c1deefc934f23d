/*
 * Base for FlutterBoost fragments that talk to Dart over a method channel whose name the subclass
 * provides. The channel is created on the first onResume using the fragment's engine and is then
 * reused. Incoming calls are dispatched by method name: they forward strings to the device event
 * listener set by the container, pass a height to the subclass, or show, hide or remove this
 * fragment. Subclasses supply the channel name, an attach hook and the resize handling.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter

import android.content.Context
import android.util.Log
import app.netdevice.callback.DeviceEventListener
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class BaseFlutterFragment : FlutterBoostFragment() {

    /**
     * showFlutterPage sets this before the fragment is committed. While it is null, responses and
     * URLs from Dart are dropped.
     */
    private var dataCallBack: DeviceEventListener? = null
    private var methodChannel: MethodChannel? = null
    abstract fun getChannelName(): String
    /**
     * This is used only by "removeFragment". If it is unset, that call does nothing but still
     * reports success to Dart.
     */
    var containerFragment: BaseFlutterContainerFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onFragmentAttached()
    }

    override fun onResume() {
        super.onResume()
        // The channel is created here rather than in onAttach, so flutterEngine must exist by the
        // first resume; otherwise the !! throws.
        initMethodChannel()
    }

    abstract fun onFragmentAttached()

    fun setDataCallBack(dataCallBack: DeviceEventListener?) {
        this.dataCallBack = dataCallBack
    }

    private fun initMethodChannel() {
        Log.i(
            "Boundary.BaseFlutterFragment",
            "initMethodChannel() flutterEngine:$flutterEngine"
        )
        val channel = getChannelName()
        // This guard makes later resumes keep the first channel and handler instead of registering
        // new ones.
        if (methodChannel == null) {
            methodChannel = MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, channel)
            methodChannel!!.setMethodCallHandler { methodCall, result ->
                onMethodCall(
                    this,
                    methodCall,
                    result
                )
            }
        }
    }

    private fun onMethodCall(
        baseFlutterFragment: BaseFlutterFragment,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        // Each known method replies success(true) once its action has been started. Unknown names
        // reply notImplemented.
        when (methodCall.method) {
            "onResponse" -> {
                Log.i("Boundary.BaseFlutterFragment", "onResponse")
                baseFlutterFragment.onResponse(methodCall)
                result.success(true)
            }

            "updateFlutterContainerSize" -> {
                Log.i("Boundary.BaseFlutterFragment", "updateFlutterContainerSize")
                // Dart sends the height as a double, and toInt truncates it; for example, 240.9
                // becomes 240. A missing height is passed on as null.
                val fireCount = methodCall.argument<Double>("height")
                baseFlutterFragment.updateContainerSize(fireCount?.toInt())
                result.success(true)
            }

            "showFragment" -> {
                // Whatever the key name suggests, a null value just shows this fragment again. Any
                // non-null value goes to startFragment, which reads the separate "url" argument.
                val url = methodCall.argument<String>("isStartNewFragment")
                if (url == null) {
                    baseFlutterFragment.parentFragmentManager.beginTransaction().show(baseFlutterFragment)
                        .commit()
                    result.success(true)
                } else {
                    baseFlutterFragment.startFragment(methodCall)
                    result.success(true)
                }
            }

            "hideFragment" -> {
                Log.i("Boundary.BaseFlutterFragment", "hideFragment")
                // Hiding only changes visibility. The fragment and its channel stay alive, so a
                // later "showFragment" can bring it back.
                baseFlutterFragment.parentFragmentManager.beginTransaction().hide(baseFlutterFragment)
                    .commit()
                result.success(true)
            }

            "removeFragment" -> {
                Log.i("Boundary.BaseFlutterFragment", "removeFragment")
                baseFlutterFragment.containerFragment?.removeSelf()
                result.success(true)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    private fun startFragment(methodCall: MethodCall) {
        val url = methodCall.argument<String>("url")
        // When there is no url, nothing happens, and the caller has already been answered with
        // success.
        if (url == null) return
        Log.i("Boundary.BaseFlutterFragment", "startFragment: url=$url")
        // The URL string is handed to the listener's onFailure unchanged.
        dataCallBack?.onFailure(url)
    }

    private fun onResponse(methodCall: MethodCall) {
        // This value may be null and is passed to the listener as it is.
        val argDTOString = methodCall.argument<String>("argDTOString")
        Log.i("Boundary.BaseFlutterFragment", "onResponse: argDTOString=$argDTOString")
        dataCallBack?.onReceive(argDTOString)
    }

    /**
     * This receives the truncated height from Dart, or null when none was sent.
     */
    abstract fun updateContainerSize(pxHeight: Int?)
}
