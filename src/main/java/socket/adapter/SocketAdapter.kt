package socket.adapter

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * 封装了特定实现可插拔性的策略接口
 */
interface SocketAdapter {
    /** 判断 SSLSocket 是否应该与这个策略一起使用 */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /**
     * 返回协商使用的协议，如果策略不支持则返回 null。
     *
     * @returns 服务器和客户端都支持的协议；
     * 如果没有可以转换的协议，则返回 null。
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * 配置 TLS 扩展以用于 [sslSocket]。
     *
     * @param protocols 客户端支持的协议列表。
     */
    fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    )

    /**
     * 返回此策略应该用于构建证书链的信任管理器。返回 `null` 则使用默认方式。
     */
    @Suppress("UNUSED_PARAMETER")
    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: javax.net.ssl.SSLSocketFactory): X509TrustManager? {
        // No policy-specific trust manager by default; callers then build the certificate chain
        // the default way.
        return null
    }

    /**
     * 此 [SSLSocketFactory] 是否由此策略的 [X509TrustManager] 支持？
     *
     * 如果策略信任的 CA 不同，则实现必须返回 `false`。
     */
    @Suppress("UNUSED_PARAMETER")
    fun supportsSocketFactory(sslSocketFactory: javax.net.ssl.SSLSocketFactory): Boolean {
        // Claims no socket factory unless an implementation overrides this.
        return false
    }

    /**
     * 返回此策略是否可以在当前运行时环境中使用。
     */
    fun isSupported(): Boolean
}
