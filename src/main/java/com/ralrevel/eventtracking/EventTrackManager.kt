/*
 * Fetches the event configuration from the server and starts an upload on each registered
 * processor whose protocol function the config lists. Processors are registered when the object is
 * created, in a map keyed by protocol function. `init` runs the request in an IO coroutine and
 * records the listed functions and the nonce for other code to read. On an unsuccessful response
 * or a caught error, both are cleared. An atomic flag prevents overlapping fetches.
 */
package com.ralrevel.eventtracking

import app.router.bridge.getAppBridge
import com.google.gson.Gson
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.YLEventApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object EventTrackManager {
    private val processors: MutableMap<String, BaseEventProcessor> = mutableMapOf()
    private val gson = Gson()
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val initializing = AtomicBoolean(false)
    /**
     * A plain mutable list that is rewritten from the IO coroutine on every fetch.
     */
    val protocolFunctions = mutableListOf<String>()

    @Volatile
    var protocolNonce: String = ""
        private set

    init {
        registerProcessor(P2pSuccessRateProcessor())
        registerProcessor(DeviceAddResultProcessor())
    }

    // 拉取事件配置，记录下发的协议功能并触发对应处理器上报
    fun init() {
        // Only one fetch runs at a time, so a call made while one is in flight returns at once.
        // The flag is reset in `completeCallback`, which lets later calls fetch again.
        if (!initializing.compareAndSet(false, true)) return
        scope.launch {
            launchCatchFlow(
                requestBlock = {
                    val config =
                        YLEventApi.instance
                            .getEventConfig(getAppBridge().getProductType())
                    if (config.success && config.data != null) {
                        EventTrackManager.protocolFunctions.clear()
                        // A null nonce from the server is stored as an empty string.
                        EventTrackManager.protocolNonce = config.data.protocolNonce ?: ""
                        // Functions with no registered processor are still recorded but trigger
                        // nothing. For example, a config listing event_p2p_success_rate and one
                        // unknown function starts one upload and records both functions.
                        for (dynamicStrategy in config.data.dynamicStrategyList) {
                            EventTrackManager.protocolFunctions.add(dynamicStrategy.protocolFunction)
                            val processor =
                                EventTrackManager.processors[dynamicStrategy.protocolFunction]
                            processor?.uploadEvent()
                        }
                    } else {
                        EventTrackManager.protocolFunctions.clear()
                        EventTrackManager.protocolNonce = ""
                    }
                },
                completeCallback = {
                    EventTrackManager.initializing.set(false)
                },
                catchCallback = {
                    EventTrackManager.protocolFunctions.clear()
                    EventTrackManager.protocolNonce = ""
                },
            ).collect { }
        }
    }

    fun registerProcessor(processor: BaseEventProcessor) {
        // A processor whose protocol function is already registered replaces the earlier one.
        processors[processor.getProtocolFunction()] = processor
    }
}
