/*
 * Base for FlutterBoost fragments that talk to native code over a MethodChannel named by each
 * subclass. Every onResume calls initMethodChannel3, which builds the channel on the fragment's
 * engine only the first time. Each call then goes to the companion's handleMethodCall, which
 * dispatches on the method name to resize the container, pass strings to dataCallBack, hide or
 * show this fragment through the activity's fragment manager, or remove the enclosing container.
 * prepareAttach runs at attach, before the channel exists. Unknown names get notImplemented; each
 * handled name answers true.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.content.Context
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.FlutterDataCallBack
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.json.OsdLog

abstract class BaseFlutterFragment : FlutterBoostFragment() {
    private var methodChannel: MethodChannel? = null
    var dataCallBack: FlutterDataCallBack? = null
    /**
     * Read only by the removeFragment call; while it is null that call removes nothing yet still
     * answers true.
     */
    var containerFragment: BaseFlutterContainerFragment? = null

    companion object {
        private fun handleMethodCall(
            baseFlutterFragment: BaseFlutterFragment,
            call: MethodCall,
            result: MethodChannel.Result,
        ) {
            when (call.method) {
                /**
                 * flutter侧修改容器高度
                 */
                "updateFlutterContainerSize" -> {
                    OsdLog.info(
                        "BaseFlutterFragment",
                        "updateFlutterContainerSize",
                    )
                    // The height is read as a Double and cut toward zero by toInt, so 240.7
                    // becomes 240; a missing height reaches updateContainerSize as null.
                    val height = call.argument<Double?>("height")
                    baseFlutterFragment.updateContainerSize(height?.toInt())
                    result.success(true)
                }

                /**
                 * flutter侧返回数据给原生
                 */
                "onResponse" -> {
                    OsdLog.info("BaseFlutterFragment", "onResponse")
                    baseFlutterFragment.handleResponse(call)
                    result.success(true)
                }

                "hideFragment" -> {
                    OsdLog.info("BaseFlutterFragment", "hideFragment")
                    baseFlutterFragment.activity?.supportFragmentManager!!.beginTransaction()
                        .hide(baseFlutterFragment)
                        .commit()
                    result.success(true)
                }

                "removeFragment" -> {
                    OsdLog.info("BaseFlutterFragment", "removeFragment")
                    baseFlutterFragment.containerFragment?.removeFromParent()
                    result.success(true)
                }

                "showFragment" -> {
                    // isStartNewFragment is only checked for presence: any string, even "false",
                    // takes the url branch instead of showing the fragment.
                    val data = call.argument<String?>("isStartNewFragment")
                    if (data == null) {
                        baseFlutterFragment.activity?.supportFragmentManager!!.beginTransaction()
                            .show(baseFlutterFragment)
                            .commit()
                        result.success(true)
                    } else {
                        baseFlutterFragment.handleUrlArgument(call)
                        result.success(true)
                    }
                }

                else -> result.notImplemented()
            }
        }
    }

    /**
     * 初始化通道
     */
    fun initMethodChannel3() {
        OsdLog.info(
            "BaseFlutterFragment",
            "initMethodChannel() flutterEngine:$flutterEngine",
        )
        val name = getChannelName()

        // The run block executes only while methodChannel is null, so later resumes keep the first
        // channel and its handler.
        methodChannel ?: run {
            val binaryMessenger = flutterEngine!!.dartExecutor.binaryMessenger
            this.methodChannel = MethodChannel(
                binaryMessenger,
                name,
            )
                .apply {
                    this.setMethodCallHandler { method, result ->
                        BaseFlutterFragment.handleMethodCall(
                            baseFlutterFragment = this@BaseFlutterFragment,
                            call = method,
                            result = result,
                        )
                    }
                }
        }
    }

    fun handleUrlArgument(call: MethodCall) {
        // Only a non-null url reaches onDataReceived; a missing one is skipped, and the caller
        // still answers true.
        call.argument<String?>("url")?.let {
            OsdLog.info(
                "BaseFlutterFragment",
                "argDTOString: url=" + it,
            )
            dataCallBack?.onDataReceived(it)
        }
    }

    fun handleResponse(call: MethodCall) {
        // Null when Flutter omits argDTOString; the null is logged and passed to onDataError
        // unchanged.
        val result = call.argument<String>("argDTOString")
        OsdLog.info("BaseFlutterFragment", "argDTOString:$result")
        dataCallBack?.onDataError(result)
    }

    /**
     * flutter侧初始化
     */
    abstract fun prepareAttach()

    /**
     * 修改容器的高度
     */
    abstract fun updateContainerSize(pxHeight: Int?)

    /**
     * 通道名称
     */
    abstract fun getChannelName(): String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs right after the base attach, before onResume builds this class's channel.
        prepareAttach()
    }

    override fun onResume() {
        super.onResume()
        initMethodChannel3()
    }
}
