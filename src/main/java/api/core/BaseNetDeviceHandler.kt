/*
 * Turns a JSON request into calls of the subclass's callApi, runs them off the main thread and
 * sends each serialized response on. usesBatch picks one of two paths: the batch path fans a
 * parameter list out over an executor, and the single path runs one parameter on the io scheduler.
 * Both paths use reflection to read the T and K that the subclass fixes, so Gson can deserialize T
 * and an empty K can be built. Each response is stamped with the request's session id and the
 * parameter's device MAC. On the main thread it goes to a consumer and then to sendResult. The IP
 * helpers pick the address of the preferred active link.
 */
package api.core

import provider.ActivityProvider
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ResponseEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseBatchRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseSingleRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.RuntimeLogger
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import org.json.JSONException
import typetoken.BatchRequestType
import typetoken.SingleRequestType

/**
 * The concrete subclass must name T and K directly in its supertype, because both dispatch paths
 * cast genericSuperclass to ParameterizedType. If it does not, the ClassCastException is caught by
 * the outer try and only printed, and no response is sent.
 */
abstract class BaseNetDeviceHandler<T : BaseRequestParamDTO, K : BaseResponseDataDTO> : NetDeviceApi {
    /**
     * Holds only the pipeline started by the latest dispatch. Each call overwrites it, so a
     * handler instance shared across requests keeps a reference to the newest one alone.
     */
    private var pendingSubscription: Disposable? = null

    /**
     * When true, the request JSON must carry paramList and goes through dispatchBatch. When false,
     * it must carry param and goes through dispatchSingle.
     */
    abstract fun usesBatch(): Boolean

    /**
     * Called on a worker thread and may block. An exception thrown here ends that request's stream
     * instead of producing a response.
     */
    @Throws(InterruptedException::class, JSONException::class)
    abstract fun callApi(requestParam: T): BaseResponseDTO<K>

    /**
     * Both paths hand the same MethodChannel.Result to sendResult, once for each response
     * produced.
     */
    override fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        if (usesBatch()) {
            dispatchBatch(requestJsonString) { sendResult(it, methodChannelResult) }
            return
        }

        dispatchSingle(requestJsonString) { sendResult(it, methodChannelResult) }
    }

    @Suppress("UNCHECKED_CAST", "CheckResult")
    private fun dispatchBatch(requestJsonString: String, responseCallback: (String) -> Unit) {
        try {
            // T and K as declared by the concrete subclass
            val argType0 = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val argType1 = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]

            val gson = Gson()
            // Gson needs the full generic envelope type to build T elements rather than untyped
            // maps, so the element type argType0 is passed into BatchRequestType.
            val batchRequest: BaseBatchRequestDTO<T> = gson.fromJson(requestJsonString, BatchRequestType(argType0))
            val paramList = batchRequest.paramList
            // A missing list only triggers errorProcess, and the callback is never called. An
            // empty list passes this check, completes with no items and also produces no response.
            if (paramList == null) {
                CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
                return
            }

            // parallel splits the items into rails (one per CPU by default), runOn runs each rail
            // on the activity executor, and sequential merges them. Responses therefore arrive in
            // completion order, not list order. For example, with params [A, B], if B's call
            // finishes first, B's JSON is sent first, and deviceMac tells them apart.
            pendingSubscription = Flowable
                .fromIterable(paramList)
                .parallel()
                .runOn(Schedulers.from(ActivityProvider.getExecutor()))
                .map<BaseResponseDTO<K>> {
                    val dto = this.callApi(it)
                    // Every response in the batch gets the same session id, taken from the
                    // envelope, not from the individual parameter.
                    dto.sessionId = batchRequest.sessionId

                    // Gives the caller a data object to carry deviceMac even when the API returned
                    // none.
                    if (dto.data == null) {
                        try {
                            // Fall back to an empty K when the API returned no data
                            dto.data = (argType1 as Class<K>).getDeclaredConstructor().newInstance()
                        } catch (e: ClassCastException) {
                            RuntimeLogger.error("BaseNetDeviceApi CallBatch", e)
                        }
                    }

                    // The safe call leaves the response without a MAC when data is still null
                    // after the fallback.
                    dto.data?.deviceMac = it.deviceMac
                    RuntimeLogger.debug("${getApiName()} | response display down \uD83D\uDC47")
                    // Logs the whole serialized response at warn level for every item.
                    RuntimeLogger.warn(Gson().toJson(dto))
                    dto
                }
                .sequential()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatchResponseConsumer(responseCallback)) { error -> error.printStackTrace() }
        } catch (e: Exception) {
            // Catches synchronous failures before subscription, such as malformed JSON or the
            // reflection casts. They are only printed, so the caller gets no reply.
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST", "CheckResult")
    private fun dispatchSingle(requestJsonString: String, responseCallback: (String) -> Unit) {
        try {
            // T and K as declared by the concrete subclass
            val argType0 = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val argType1 = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]

            val gson = Gson()
            // The same envelope parsing as the batch path, but with a single param field typed by
            // argType0.
            val singleRequest: BaseSingleRequestDTO<T> = gson.fromJson(requestJsonString, SingleRequestType(argType0))
            val param = singleRequest.param
            // A missing param only triggers errorProcess, and no response is sent.
            if (param == null) {
                CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
                return
            }

            // Single.just captures the already parsed param. subscribeOn moves callApi onto the io
            // scheduler.
            pendingSubscription = Single.just(param)
                .subscribeOn(Schedulers.io())
                .map<BaseResponseDTO<K>> {
                    val dto = this.callApi(it)
                    // The session id comes from the envelope.
                    dto.sessionId = singleRequest.sessionId

                    if (dto.data == null) {
                        try {
                            // Fall back to an empty K when the API returned no data
                            dto.data = (argType1 as Class<K>).getDeclaredConstructor().newInstance()
                        } catch (e: ClassCastException) {
                            RuntimeLogger.error("BaseNetDeviceApi CallSingle", e)
                        }

                    }
                    dto.data?.deviceMac = it.deviceMac
                    RuntimeLogger.debug("${getApiName()} | response display down \uD83D\uDC47")
                    RuntimeLogger.warn(Gson().toJson(dto))
                    dto
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SingleResponseConsumer(responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preference order is RNDIS, then Ethernet, then WLAN; a null connected flag counts as false.
     * For example, with Ethernet and RNDIS both up, the RNDIS IP is returned. With neither up, the
     * WLAN IP is returned whether or not WLAN is connected, and it may be null.
     */
    protected fun getLocalIp(): String? {
        val connection = NetworkUtil.getPhoneNetworkConnection()
        val ethConnected = connection.ethInfo.connected == true
        val rndisConnected = connection.rndisInfo.connected == true

        if (!ethConnected && !rndisConnected) {
            return connection.wlanInfo.ip
        }

        return if (rndisConnected)
            connection.rndisInfo.ip
        else
            connection.ethInfo.ip
    }

    /**
     * Uses the same link preference as getLocalIp but returns the IPv6 address. It is public,
     * while getLocalIp is protected.
     */
    fun getLocalIpv6(): String? {
        val connection = NetworkUtil.getPhoneNetworkConnection()
        val ethConnected = connection.ethInfo.connected == true
        val rndisConnected = connection.rndisInfo.connected == true

        if (!ethConnected && !rndisConnected) {
            return connection.wlanInfo.ipv6
        }

        return if (rndisConnected)
            connection.rndisInfo.ipv6
        else
            connection.ethInfo.ipv6
    }

    /**
     * By default, posts the JSON to ResponseEventChannel and leaves methodChannelResult untouched.
     * An override can answer the method call directly instead.
     */
    protected open fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        ResponseEventChannel.send(responseJsonString)
    }
}
