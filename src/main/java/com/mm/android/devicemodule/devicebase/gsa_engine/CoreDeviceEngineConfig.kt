/*
 * Holds a process-wide singleton, created lazily under a lock on first access, that keeps an
 * engine configuration starting as DefaultEngineConfig.
 */
package com.mm.android.devicemodule.devicebase.gsa_engine

import kotlin.LazyThreadSafetyMode

class CoreDeviceEngineConfig {

    private var engineConfig: EngineConfig = DefaultEngineConfig()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CoreDeviceEngineConfig()
        }
    }

}
