package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil

/**
 * 代理基类
 *
 * 封装 Proxy 的通用能力：
 * - 委托对象持有
 * - 方法调用日志
 * - 结果后处理钩子
 *
 * @param T 委托对象类型（真实协议 API）
 * @param delegate 委托对象实例
 * @param proxyName 代理名称（用于日志标识）
 */
abstract class ProxyBase<T>(
    protected val delegate: T,
    private val proxyName: String
) {

    /**
     * 日志模板：失败。
     *
     * @param method 方法名
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    protected fun logFailure(method: String, errorCode: Int, errorMsg: String) {
        // Failures are logged at info level with no throwable. Only logError passes an exception
        // to the logger.
        CHBLogUtil.logInfo("$proxyName.$method | failed, errorCode=$errorCode, errorMsg=$errorMsg")
    }

    /**
     * 日志模板：异常。
     *
     * @param method 方法名
     * @param exception 异常
     */
    protected fun logError(method: String, exception: Exception) {
        CHBLogUtil.logException("$proxyName.$method", exception)
    }

    /**
     * 日志模板：成功。
     *
     * @param method 方法名
     * @param duration 耗时
     */
    protected fun logSuccess(method: String, duration: Int) {
        // The log prints the value with an "ms" suffix, so callers pass milliseconds.
        CHBLogUtil.logDebug("$proxyName.$method | success, duration=${duration}ms")
    }

    /**
     * 结果后处理钩子，由子类实现。
     *
     * @param result 调用结果
     * @return 处理后的结果
     */
    protected abstract fun <R> postProcess(result: CallResult<R>): CallResult<R>
}
