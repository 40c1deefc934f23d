package com.ralrevel.cache

import com.fendarel.RouterProviders
import com.tencent.mmkv.MMKV
import java.security.MessageDigest

object MmkvStore {
    @Volatile
    private var initialized = false

    private val lock = Any()

    private fun initMmkv() {
        // The volatile flag skips locking once set. It is set even if initialize throws, so a
        // failed start is never retried.
        if (initialized) return
        synchronized(lock) {
            if (!initialized) {
                runCatching {
                    MMKV.initialize(RouterProviders.getAppInfo().getAPPContext())
                }
                initialized = true
            }
        }
    }

    /**
     * 根据设备 ID 生成 MMKV 实例 ID：取 SHA-256 摘要前 16 字节的十六进制，空 ID 使用全局实例。
     *
     * @param deviceId 设备 ID。
     */
    private fun buildStateKey(deviceId: String?): String {
        // Null or blank device IDs all share one "_global" instance.
        val raw = if (deviceId.isNullOrBlank()) "_global" else deviceId
        val digest = MessageDigest.getInstance("SHA-256").digest(raw.toByteArray(Charsets.UTF_8))
        // 16 bytes give 32 hex characters, so every instance ID is "device_state_" plus 32
        // characters.
        val hex = digest.take(16).joinToString("") { "%02x".format(it) }
        return "device_state_$hex"
    }

    /**
     * @param deviceId 设备 ID。
     */
    private fun getMmkv(deviceId: String?): MMKV {
        initMmkv()
        return MMKV.mmkvWithID(buildStateKey(deviceId), MMKV.SINGLE_PROCESS_MODE)
    }

    /**
     * @param deviceId 设备 ID。
     * @param key MMKV 存储键。
     */
    fun getString(deviceId: String?, key: String): String {
        // A missing key and any failure both read as "".
        return runCatching { getMmkv(deviceId).decodeString(key).orEmpty() }.getOrDefault("")
    }

    /**
     * @param deviceId 设备 ID。
     * @param key MMKV 存储键。
     * @param value 需要写入的数据。
     */
    fun putString(deviceId: String?, key: String, value: String) {
        runCatching { getMmkv(deviceId).encode(key, value) }
    }

    /**
     * @param deviceId 设备 ID。
     * @param key MMKV 存储键。
     */
    fun remove2(deviceId: String?, key: String) {
        runCatching { getMmkv(deviceId).remove(key) }
    }
}
