package socket.adapter

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * 在工厂首次匹配到 socket 时才创建实际的 [SocketAdapter]，并将调用委托给它。
 */
class LazySocketAdapter(socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {
    private val socketAdapterFactory: SocketAdapterFactory = socketAdapterFactory

    private var delegate: SocketAdapter? = null

    /**
     * 懒加载 delegate：仅在工厂匹配该 socket 时创建。
     * 对 delegate 的访问是同步的。
     *
     * @param sslSocket 尝试解析 delegate 的 SSLSocket
     */
    @Synchronized
    private fun resolveDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // The factory is asked again on each call until it matches once. After that the same
        // delegate serves every later socket without re-checking.
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }

        return delegate
    }

    /**
     * 判断 SSLSocket 是否应该与这个策略一起使用
     *
     * @param sslSocket 需要检查匹配的socket
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // Only asks the factory. It never creates or checks the delegate.
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    /**
     * 返回协商使用的协议，如果没有可用的 delegate 则返回 null。
     *
     * @param sslSocket 在其中协商协议的 SSL 套接字
     * @return 服务器和客户端都支持的协议；
     * 如果没有可以转换的协议，则返回 null。
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Null while the factory has not yet matched any socket.
        return resolveDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    /**
     * 配置 TLS 扩展以用于 sslSocket。
     *
     * @param sslSocket 需要配置的套接字
     * @param protocols 客户端支持的协议列表。
     */
    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Does nothing when no delegate could be resolved for this socket.
        resolveDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
    }

    /**
     * Always true; whether a socket fits is decided by matchesSocket.
     */
    override fun isSupported(): Boolean {
        return true
    }

    interface SocketAdapterFactory {
        /**
         * 判断 SSLSocket 是否应该与这个策略一起使用
         *
         * @param sslSocket 需要检查匹配的socket
         */
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        /**
         * 创建与传入的 SSL 套接字兼容的 [SocketAdapter] 的新实例。
         *
         * @param sslSocket 一个新创建的套接字。
         * @return SocketAdapter 新建的实例
         */
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
