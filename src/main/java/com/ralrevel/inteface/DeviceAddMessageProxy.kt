/*
 * Keeps one shared registry, created lazily and only once under synchronization, where register
 * stores a handler under a key and get returns it.
 */
package com.ralrevel.inteface

/**
 * Holds [DeviceAddMessageHandler]s registered under string keys.
 */
class DeviceAddMessageProxy private constructor() {

    companion object {
        val messageKey = "add_device_message"

        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceAddMessageProxy() }

        val instance: DeviceAddMessageProxy
            get() = instanceLazy.value
    }

    private val callbacks: MutableMap<String, DeviceAddMessageHandler?> = LinkedHashMap()

    fun register(
        key: String?,
        handler: DeviceAddMessageHandler?
    ) {
        // Null keys fold to the empty string, and registering an existing key replaces its
        // handler.
        callbacks[key ?: ""] = handler
    }

    fun get(key: String?): DeviceAddMessageHandler? {
        return callbacks[key ?: ""]
    }


}
