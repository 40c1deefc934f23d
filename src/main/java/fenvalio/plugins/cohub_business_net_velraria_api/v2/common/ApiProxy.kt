/*
 * Base for proxies that wrap a delegate of type T: subclasses reach it through getDelegate,
 * post-process each CallResult in handleResult, and report outcomes through the logging helpers,
 * whose messages all begin with proxyName and the method name.
 */
package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.RuntimeLogger

abstract class ApiProxy<T>(
    private val delegate: T,
    private val proxyName: String
) {
    // ==================== 抽象方法：子类实现 ====================

    protected abstract fun <R> handleResult(result: CallResult<R>): CallResult<R>

    // ==================== 通用方法：日志记录 ====================

    protected fun logFailure(method: String, errorCode: Int, errorMsg: String) {
        // Failures that carry an error code are logged at info level; caught exceptions go through
        // logError instead.
        RuntimeLogger.info("$proxyName.$method | failed, errorCode=$errorCode, errorMsg=$errorMsg")
    }

    protected fun logError(method: String, e: Exception) {
        RuntimeLogger.error("$proxyName.$method", e)
    }

    protected fun logSuccess(method: String, duration: Int) {
        // The caller supplies duration already in milliseconds.
        RuntimeLogger.debug("$proxyName.$method | success, duration=${duration}ms")
    }

    // ==================== Protected 方法 ====================

    protected fun getDelegate(): T = delegate
}
