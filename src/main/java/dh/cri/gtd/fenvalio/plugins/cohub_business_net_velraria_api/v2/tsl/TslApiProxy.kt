package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.tsl

import app.netsdk.TslDeviceService
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.CallResult
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.ProxyBase
import login.TslLoginModel
import netdevice.login.TslLoginParam

/**
 * The v2 APIs' entry to the TSL device service: runs the service call that the request's type
 * stands for and reports it as a [CallResult] with its duration.
 */
class TslApiProxy private constructor() : ProxyBase<TslDeviceService>(TslDeviceService, "TslApiProxy") {

    /**
     * A login request registers the device with the service and logs in; the model carries the
     * handle that later calls take.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P, R> fetchDevice(param: P): CallResult<R> {
        val start = System.currentTimeMillis()
        val result: CallResult<Any> = try {
            when (param) {
                is TslLoginParam -> {
                    val handle = delegate.registerDevice(
                        param.username, param.password, param.deviceIP, param.port, param.segment
                    )
                    if (handle != null) CallResult.success(TslLoginModel(handle))
                    else CallResult(errorCode = -1, errorMsg = delegate.getLastError())
                }
                else -> CallResult(errorCode = -1, errorMsg = "Unsupported TSL request: ${param?.let { it::class.simpleName }}")
            }
        } catch (e: Exception) {
            logError("fetchDevice", e)
            CallResult(errorCode = -1, errorMsg = e.message ?: "")
        }
        return postProcess(result.copy(apiCallTime = (System.currentTimeMillis() - start).toInt())) as CallResult<R>
    }

    override fun <R> postProcess(result: CallResult<R>): CallResult<R> {
        if (result.success) logSuccess("fetchDevice", result.apiCallTime)
        else logFailure("fetchDevice", result.errorCode, result.errorMsg)
        return result
    }

    companion object {
        val instance: TslApiProxy by lazy { TslApiProxy() }
    }
}
