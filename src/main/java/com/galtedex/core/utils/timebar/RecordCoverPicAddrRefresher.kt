package com.galtedex.core.utils.timebar

import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrResp
import com.galtedex.protocol.projson.YLCommonApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 缓存录像封面 Session。
 *
 * 1) 按需懒刷新，不在 init 创建任何巡检/轮询 Timer。
 * 2) 拿不到 session 时，设置最大等待时长，超时返回 null。
 * 3) 预热阶段做“池补齐”，避免下载前首次阻塞。
 */
class RecordCoverPicAddrRefresher(
    val deviceSn: String?,
    private var refreshIntervalMs: Long,
    private var idleTimeSeconds: Int,
    private var maxAliveSeconds: Int,
    private var sessionPoolSize: Int
) {
    // Session 池（线程安全）：支持多个 session 并发复用。
    private val sessionQueue = ConcurrentLinkedQueue<RecordCoverPicAddrResp.DataBean>()
    // 每个 session 的过期时间（时间戳，毫秒）—— 线程安全
    private val sessionExpiryTime = ConcurrentHashMap<String, Long>()

    companion object Factory {
        // DeviceSn -> Refresher 缓存。
        private val instances = HashMap<String, RecordCoverPicAddrRefresher>()

        fun getOrCreate(
            deviceSn: String?,
            refreshIntervalMs: Long,
            idleTimeSeconds: Int,
            maxAliveSeconds: Int,
            sessionPoolSize: Int
        ): RecordCoverPicAddrRefresher? {
            // Pool size is clamped to 1..6, so 0 becomes 1 and 10 becomes 6.
            val safePoolSize = sessionPoolSize.coerceIn(1, 6)
            return if (instances.containsKey(deviceSn)) {
                instances[deviceSn]?.apply {
                    // 已存在时热更新配置。
                    this.refreshIntervalMs = refreshIntervalMs
                    this.idleTimeSeconds = idleTimeSeconds
                    this.maxAliveSeconds = maxAliveSeconds
                    this.sessionPoolSize = safePoolSize
                }
            } else {
                RecordCoverPicAddrRefresher(
                    deviceSn,
                    refreshIntervalMs,
                    idleTimeSeconds,
                    maxAliveSeconds,
                    safePoolSize
                ).also {
                    // A null deviceSn is never cached, so every call with null builds a fresh
                    // instance.
                    if (deviceSn != null) {
                        instances[deviceSn] = it
                    }
                }
            }
        }
    }

    private val lock = Any()

    /**
     * 如果池空就拉取并填充。
     */
    private suspend fun fillPoolIfNeeded() {
        if (!isPoolEmpty()) {
            return
        }
        // Only an empty pool triggers a fetch, and only one session is fetched per call.
        fetchOneSessionIfPoolNotFull()
    }

    /**
     * 仅在池子未满时拉取一个 session。
     */
    private suspend fun fetchOneSessionIfPoolNotFull() {
        if (countSessions() >= sessionPoolSize) {
            return
        }
        offerSession(refreshDataSingle())
    }

    /**
     * 统计池中“有效 session”数量。
     */
    private fun countSessions(): Int {
        synchronized(lock) {
            pruneExpiredUnsafe()
            return sessionQueue.size
        }
    }

    /**
     * 判断 session 是否过期。
     */
    private fun isExpired(session: RecordCoverPicAddrResp.DataBean): Boolean {
        val key = sessionKey(session)
        // A session with no expiry entry, such as a new one, counts as not expired.
        val expiry = sessionExpiryTime[key] ?: return false
        val now = System.currentTimeMillis()
        if (now >= expiry) {
            // Expired keys are removed here as a side effect of the check.
            sessionExpiryTime.remove(key)
            return true
        }
        return false
    }

    /**
     * 判断池子是否为空。
     */
    private fun isPoolEmpty(): Boolean {
        synchronized(lock) {
            pruneExpiredUnsafe()
            return sessionQueue.isEmpty()
        }
    }

    /**
     * 将新 session 放回池中（校验过期与容量）。
     */
    private fun offerSession(session: RecordCoverPicAddrResp.DataBean?) {
        val target = session ?: return
        if (isExpired(target)) {
            return
        }
        synchronized(lock) {
            pruneExpiredUnsafe()
            if (sessionQueue.size >= sessionPoolSize) {
                return
            }
            // 避免同一个 session 被重复放回池中。
            val key = sessionKey(target)
            if (sessionQueue.any { sessionKey(it) == key }) {
                return
            }
            // The expiry is counted from when the session enters the pool. With refreshIntervalMs
            // = 60000, a session offered at t stays valid until t + 60 s.
            val expiryTime = System.currentTimeMillis() + refreshIntervalMs
            sessionExpiryTime[key] = expiryTime
            sessionQueue.offer(target)
        }
    }

    /**
     * 从池中弹出并移除一个 session。
     */
    private fun pollSession(): RecordCoverPicAddrResp.DataBean? {
        synchronized(lock) {
            pruneExpiredUnsafe()
            return sessionQueue.poll()
        }
    }

    /**
     * 清理过期项并维护最大容量。
     */
    private fun pruneExpiredUnsafe() {
        // Callers must hold lock. This rebuilds the queue in order, drops expired entries and
        // trims to sessionPoolSize, so a lowered pool size takes effect here. Expiry entries of
        // sessions no longer queued are kept until they lapse, so a leased session keeps its entry.
        val rebuilt = sessionQueue.toList()
        sessionQueue.clear()
        rebuilt.forEach { session ->
            if (!isExpired(session) && sessionQueue.size < sessionPoolSize) {
                sessionQueue.offer(session)
            }
        }
        val validKeys = sessionQueue.map { sessionKey(it) }.toSet()
        val now = System.currentTimeMillis()
        // 清理不在池中且已过期的 key。
        sessionExpiryTime.entries.removeAll { !validKeys.contains(it.key) && now >= it.value }
    }

    /**
     * 真正的网络请求入口。
     */
    private suspend fun refreshDataSingle(): RecordCoverPicAddrResp.DataBean? = withContext(Dispatchers.IO) {
        val resp = YLCommonApi.fetchCoverPicAddr(deviceSn).result
        resp?.data
    }

    /**
     * 生成 session 唯一键。
     */
    private fun sessionKey(session: RecordCoverPicAddrResp.DataBean): String {
        val sid = session.sessionId
        // Without a sessionId, the key includes the bean's hashCode.
        return if (!sid.isNullOrBlank()) sid else "${session.addr}:${session.port}:${session.hashCode()}"
    }

    /**
     * 只读取“当前可用 session”，不消费。
     */
    suspend fun getData(): RecordCoverPicAddrResp.DataBean? {
        synchronized(lock) {
            pruneExpiredUnsafe()
            sessionQueue.peek()?.let { return it }
        }
        // The fetch runs outside the lock because a suspension point is not allowed inside
        // synchronized.
        fillPoolIfNeeded()
        synchronized(lock) {
            pruneExpiredUnsafe()
            return sessionQueue.peek()
        }
    }

    /**
     * 租借一个 session：
     * - 有就直接拿
     * - 没有就补池再拿
     * - 超过 30 秒直接返回 null
     */
    suspend fun leaseSession(): RecordCoverPicAddrResp.DataBean? {
        // The deadline is only checked between passes, so a slow fetch inside a pass can run past
        // 30 s.
        val deadline = System.currentTimeMillis() + 30_000L
        while (System.currentTimeMillis() < deadline) {
            // 1) 优先直接借用池中可用 session（多个下载任务可并发拿到不同条目）。
            pollSession()?.let { return it }
            // 2) 池空则补池后再借用。
            fillPoolIfNeeded()
            pollSession()?.let { return it }
            // 3) 等待短周期（20ms），避免高频空转打满 CPU。
            delay(20)
        }
        return null
    }

    /**
     * 使用协程并发补齐缺少的 session，减少首次下载时的建链等待。
     */
    suspend fun prefetchIdleSessionIfNeeded() {
        coroutineScope {
            // With pool size 4 and 1 valid session, 3 fetches run at once. Each rechecks the
            // count, and offerSession drops any beyond capacity.
            val shouldFetch = (sessionPoolSize - countSessions()).coerceAtLeast(0)
            if (shouldFetch <= 0) {
                return@coroutineScope
            }
            val jobs = buildList(shouldFetch) {
                // 并发执行补池请求，缩短预热耗时。
                repeat(shouldFetch) {
                    add(
                        launch(Dispatchers.IO) {
                            if (countSessions() >= sessionPoolSize) {
                                return@launch
                            }
                            offerSession(refreshDataSingle())
                        }
                    )
                }
            }
            jobs.joinAll()
        }
    }

    /**
     * 将 session 归还到池中，便于多个用户并发复用。
     */
    fun returnSession(session: RecordCoverPicAddrResp.DataBean?) {
        val target = session ?: return
        synchronized(lock) {
            // A session whose expiry entry has lapsed and been removed is not taken back.
            if (!sessionExpiryTime.containsKey(sessionKey(target)) || isExpired(target)) return
            if (sessionQueue.size >= sessionPoolSize) return
            // The session keeps the expiry it was given when it first entered the pool.
            sessionQueue.offer(target)
        }
    }
}
