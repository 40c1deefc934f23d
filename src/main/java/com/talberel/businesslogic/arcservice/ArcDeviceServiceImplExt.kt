/*
 * Extension functions that send requests of three client families through their singleton clients
 * and cast the reply to the caller's response type. Each send goes through _request, which turns a
 * null reply or a caught BusinessException into BusinessException(9). The CheckError variants then
 * pass the response to ArcRequest.checkRightErr for permission-error handling.
 */
package com.talberel.businesslogic.arcservice

import app.civil.DeviceApiUtils
import app.civil.TelberenApiClient
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.telberen.ecloud.client.TelberenRequest
import com.telberen.ecloud.client.TelberenResponse
import com.lorreno.opensdk.api.client.BaseRequest
import com.lorreno.opensdk.api.client.BaseResponse
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.sassmodule.CivilClient

/**
 * Timeout value passed to both TelberenApiClient.sendWithTimeout and DeviceApiUtils.request.
 */
private const val SECOND_15 = 15000

/**
 * Runs the send on the receiver and guarantees a non-null result or a BusinessException.
 */
@Throws(BusinessException::class)
private fun <I, O> I._request(function: (I) -> O?): O {
    return try {
        function.invoke(this)
    } catch (e: BusinessException) {
        LogUtil.e(e.stackTraceToString())
        throw BusinessException(9)
    } ?: throw BusinessException(9)
}

@Throws(BusinessException::class)
fun <I : SaasApiRequest, O : SaasApiResponse> I.arcRequest(): O {
    return _request {
        CivilClient.instance().request(this) as O
    }
}

@Throws(BusinessException::class)
fun <I : TelberenRequest, O : TelberenResponse> I.arcRequestCheckError(
    deviceId: String
): O {
    // The permission check runs only after a non-null response was received.
    val response = arcRequest<I, O>()
    try {
        ArcRequest.checkRightErr(deviceId, response)
    } catch (e: NumberFormatException) {
        // A NumberFormatException from the check is rethrown with code 22030 and the server's
        // apiRetCode.
        throw BusinessException(
            22030,
            response.apiRetCode
        )
    }

    return response
}

@Throws(BusinessException::class)
fun <I : TelberenRequest, O : TelberenResponse> I.arcRequest(): O {
    return _request {
        TelberenApiClient.getInstance().sendWithTimeout(this, SECOND_15) as O
    }
}

/**
 * @receiver 请求类
 * @param deviceId 设备Id
 * @return 返回真实数据[O]和是否已处理的错误[Boolean]
 */
@Throws(BusinessException::class)
fun <I : BaseRequest, O : BaseResponse> I.arcRequestCheckError(
    deviceId: String
): Pair<O, Boolean> {
    val response = arcRequest<I, O>()
    // The Boolean is true only when the permission-error code matched and was handled.
    return response to ArcRequest.checkRightErr(deviceId, response)
}

@Throws(BusinessException::class)
fun <I : BaseRequest, O : BaseResponse> I.arcRequest(): O {
    return _request {
        DeviceApiUtils.request(this, SECOND_15) as O
    }
}
