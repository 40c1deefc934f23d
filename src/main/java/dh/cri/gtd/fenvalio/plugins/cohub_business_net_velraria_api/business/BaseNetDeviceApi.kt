/*
 * Base for device APIs called from Flutter. A JSON request string is parsed into a typed request
 * DTO and passed to the subclass's handleRequest off the main thread. The resulting
 * BaseResponseDTO is stamped with the request's sessionId and deviceMac, serialized with Gson and
 * sent through replyToFlutter. isBatch picks the path: in batch mode every paramList entry runs on
 * the ActivityProvider executor and gets its own reply, while single mode uses the io scheduler.
 * The two type arguments are read back by reflection to drive parsing and the empty-data fallback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business

import api.core.NetDeviceApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ResponseEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseBatchRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseSingleRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import org.json.JSONException
import typetoken.BatchRequestType
import typetoken.SingleRequestType
import provider.ActivityProvider

/**
 * Subclasses must extend this class directly with concrete type arguments, as the hub objects do,
 * because both call paths read those arguments from javaClass.genericSuperclass.
 */
abstract class BaseNetDeviceApi<T : BaseRequestParamDTO, K : BaseResponseDataDTO> :
    DeviceApi, NetDeviceApi {

    /** In the registry (NetDeviceApi) an API is found by the name that getLogTag gives. */
    override fun getApiName(): String = getLogTag()

    /**
     * This is the registry entry point; it only forwards to callFromFlutter, which makes the batch
     * or single choice.
     */
    override fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result) =
        callFromFlutter(requestJsonString, methodChannelResult)

    abstract fun isBatch(): Boolean

    private var disposable: Disposable? = null

    /**
     * Called on a worker thread, once per param; the response it returns is then modified in place
     * by the caller.
     */
    @Throws(InterruptedException::class, JSONException::class)
    abstract fun handleRequest(requestParam: T): BaseResponseDTO<K>

    override fun callFromFlutter(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        if (isBatch()) {
            // Both paths reply through replyToFlutter, so overriding that method changes where
            // every response goes.
            CallBatch(requestJsonString) { replyToFlutter(it, methodChannelResult) }
        } else {
            CallSingle(requestJsonString) { replyToFlutter(it, methodChannelResult) }
        }
    }

    protected open fun callFromNative(responseJsonString: String) {
        Gson().fromJson<JsonObject>(responseJsonString, JsonObject::class.java)
    }

    protected open fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {

        // Responses are delivered as events on ResponseEventChannel.
        ResponseEventChannel.send(responseJsonString)
    }

    private fun CallBatch(requestJsonString: String, callback: (String) -> Unit) {
        try {
            // The subclass's type arguments give the request param class and the response data class
            val requestType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val resultType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]

            // BatchRequestType wraps the request class so Gson builds paramList entries of that
            // class. For example, with ApiAddCameraImpl each entry becomes an
            // AddCameraReqParamDTO.
            val baseRequest = Gson().fromJson(requestJsonString, BatchRequestType(requestType!!)) as BaseBatchRequestDTO<T>
            val paramList = baseRequest.paramList

            // A missing paramList reports INVALID_PARAM and sends no reply. An empty list passes
            // this check and simply emits nothing.
            if (paramList == null) {
                CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
                return
            }

            // parallel spreads the params over rails that run on the executor, so handleRequest
            // calls can overlap. sequential merges the rails, and replies may arrive in a
            // different order from paramList.
            disposable = Flowable.fromIterable(paramList)
                .parallel()
                .runOn(Schedulers.from(ActivityProvider.getExecutor()))
                .map(Function {
                    val result = it
                    val response: BaseResponseDTO<K> = handleRequest(result)
                    response.sessionId = baseRequest.sessionId
                    // When data is null, a new instance of the second type argument takes its
                    // place so deviceMac has a target. That class needs a no-arg constructor. Only
                    // ClassCastException is caught here; other reflection failures end the stream
                    // in the error handler.
                    if (response.data == null) {
                        try {
                            // Fall back to an empty instance of the response data class
                            response.data = (resultType as Class<K>).getDeclaredConstructor().newInstance()
                        } catch (e: ClassCastException) {
                            CHBLogUtil.logException("BaseNetDeviceApi CallBatch", e)
                        }
                    }
                    // For example, three params for three devices give three replies, each
                    // carrying its own param's deviceMac.
                    response.data?.deviceMac = it.deviceMac
                    CHBLogUtil.logDebug("${getLogTag()} | response display down 👇")
                    CHBLogUtil.logWarning(Gson().toJson(response))
                    response

                })
                .sequential()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatchResponseCallback(callback)) { error -> error.printStackTrace() }
        } catch (e1: java.lang.Exception) {
            // Reflection or parse failures before subscribing are only printed and produce no
            // reply.
            e1.printStackTrace()
        }
    }

    private fun CallSingle(requestJsonString: String, callback: (String) -> Unit) {
        try {
            val requestType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val resultType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]

            // SingleRequestType plays the same role for the one-param envelope.
            val baseRequest = Gson().fromJson(requestJsonString, SingleRequestType(requestType!!)) as BaseSingleRequestDTO<T>
            var requestParam: T? = baseRequest.param as T
            // A null param reports INVALID_PARAM without replying.
            if (requestParam == null) {
                CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
                return
            }

            // subscribeOn(io) runs handleRequest on an io thread, and exactly one reply is made on
            // the main thread.
            disposable = Single.just(requestParam)
                .subscribeOn(Schedulers.io())
                .map(Function {
                    val result = it
                    val response: BaseResponseDTO<K> = handleRequest(result)
                    response.sessionId = baseRequest.sessionId
                    if (response.data == null) {
                        try {
                            response.data = (resultType as Class<K>).getDeclaredConstructor().newInstance()
                        } catch (e: ClassCastException) {
                            CHBLogUtil.logException("BaseNetDeviceApi CallSingle", e)
                        }
                    }
                    response.data?.deviceMac = it.deviceMac
                    CHBLogUtil.logDebug("${getLogTag()} | response display down 👇")
                    CHBLogUtil.logWarning(Gson().toJson(response))
                    response

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SingleResponseCallback(callback)) { error -> error.printStackTrace() }
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }
    }


    protected fun getLocalIp(): String {
        val phoneNetworkConnection = NetworkUtil.getPhoneNetworkConnection()
        // Comparing with true counts a null connected flag as not connected.
        val isEth = phoneNetworkConnection.ethInfo.connected == true
        val isRndis = phoneNetworkConnection.rndisInfo.connected == true

        // RNDIS is preferred over Ethernet; WLAN is used only when neither is connected
        return if (isEth || isRndis) {
            // For example, Ethernet and RNDIS both connected gives the RNDIS address, only
            // Ethernet gives the Ethernet address, and neither gives the WLAN address.
            if (isRndis) phoneNetworkConnection.rndisInfo.ip else phoneNetworkConnection.ethInfo.ip
        } else {
            phoneNetworkConnection.wlanInfo.ip
        }
    }


    /**
     * Picks the interface by the same rule as getLocalIp but returns its IPv6 address.
     */
    fun getLocalIpv6(): String {
        val phoneNetworkConnection = NetworkUtil.getPhoneNetworkConnection()
        val isEth = phoneNetworkConnection.ethInfo.connected == true
        val isRndis = phoneNetworkConnection.rndisInfo.connected == true

        return if (isEth || isRndis) {
            if (isRndis) phoneNetworkConnection.rndisInfo.ipv6 else phoneNetworkConnection.ethInfo.ipv6
        } else {
            phoneNetworkConnection.wlanInfo.ipv6
        }
    }

    /**
     * Serializes each batch item's response with Gson and passes the string to the reply callback.
     */
    private class BatchResponseCallback internal constructor(private val callback: (String) -> Unit) :
        Consumer<BaseResponseDTO<*>> {
        fun sendResponse(it: BaseResponseDTO<*>) {
            val response = Gson().toJson(it).toString()

            callback(response)
        }

        override fun accept(o: BaseResponseDTO<*>) {
            sendResponse(o)
        }

    }

    /**
     * Same as BatchResponseCallback, but for the single path's one response.
     */
    private class SingleResponseCallback internal constructor(private val callback: (String) -> Unit) :
        Consumer<BaseResponseDTO<*>> {
        fun sendResponse(it: BaseResponseDTO<*>) {
            val response = Gson().toJson(it).toString()

            callback(response)

        }

        override fun accept(o: BaseResponseDTO<*>) {
            sendResponse(o)
        }

    }

    private class CallFromNative1(
        private val client: BaseNetDeviceApi<BaseRequestParamDTO, BaseResponseDataDTO>,
    ) : Function1<String, Unit> {
        override fun invoke(it: String) {
            client.callFromNative(it)
        }
    }

    private class CallFromNative2(
        private val client: BaseNetDeviceApi<BaseRequestParamDTO, BaseResponseDataDTO>,
    ) : Function1<String, Unit> {
        override fun invoke(it: String) {
            client.callFromNative(it)
        }
    }


}
