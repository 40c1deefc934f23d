/*
 * Singleton that keeps the care module's event processors keyed by protocol function. It fetches
 * the server's tracking config in a background coroutine and stores the enabled function list and
 * nonce that processors read. The init block registers the click processor on first access. init()
 * then starts uploads for each enabled function that has a processor. saveCommonTrackingEvent
 * turns a map into JSON text and passes it to that processor.
 */
package com.mm.android.care.common.eventtracking

import com.google.gson.Gson
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 事件追踪管理类，负责事件注册，事件初始化，事件保存，事件上传，事件配置拉取
 */
object CareEventTrackManager {
    private val gson = Gson()
    /**
     * Keyed by getProtocolFunction(). Registering a second processor with the same key replaces
     * the first.
     */
    private val processorMap = mutableMapOf<String, CareBaseEventProcessor>()
    private val productType = "care"
    val protocolFunctions = mutableListOf<String>()
    var protocolNonce: String = ""

    fun register(processor: CareBaseEventProcessor) {
        processorMap[processor.getProtocolFunction()] = processor
    }

    init {
        register(CommonEventClickProcessor())
    }

    /**
     * 获取需要上传的事件列表，更新缓存
     */
    fun init() {
        GlobalScope.launch {
            launchCatchFlow(
                requestBlock = {
                    val eventTrackingInfoRepo = NetworkAdapter.getInstance()
                    val repo =
                        eventTrackingInfoRepo.getEventTrackConfig(productType)
                    if (repo != null && repo.success) {
                        repo.data?.apply {
                            // The list is cleared before it is refilled, so functions the server
                            // no longer returns stop counting as available.
                            protocolFunctions.clear()
                            dynamicStrategyList.forEach {
                                // Only functions with a registered processor start an upload, but
                                // every returned function is added to the list.
                                processorMap[it.protocolFunction]?.uploadEvent()
                                protocolFunctions.add(element = it.protocolFunction)
                            }
                            CareEventTrackManager.protocolNonce = repo.data.protocolNonce
                        }
                    }
                },
                catchCallback = {
                    protocolFunctions.clear()
                    protocolNonce = ""

                }
            ).collect {

            }
        }
    }

    /**
     *  保存普通点击事件
     */
    fun saveCommonTrackingEvent(map: Map<String, Any?>?) {
        // A null map serializes to JsonNull, and asJsonObject then throws instead of saving
        // anything.
        val info = gson.toJsonTree(map).asJsonObject
        processorMap[CareEventTrackType.FUNCTION_EventTrackingInfo]?.saveEvent(info.toString())
    }
}
