/*
 * A singleton wrapper that lazily builds a DeviceApi proxy from EventApiClient and sends
 * event-tracking and event-config requests through ApiCallExecutor, returning each response
 * directly. Every request method calls ensureApi first, so callers need not call initApi
 * beforehand. Calling initApi again replaces the current proxy with a new one.
 */
package com.galtedex.protocol.projson

import com.talberel.autonet.smbcommonandroid.bean.EventTrackingParam
import com.talberel.autonet.smbcommonandroid.bean.EventTrackingResp
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigParam
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigResp
import com.talberel.retrofitlib.api.ApiCallExecutor
import com.talberel.retrofitlib.api.EventApiClient
import device.api3.DeviceApi

class YLEventApi {

    private var api: DeviceApi? = null

    private fun ensureApi() {
        if (api == null) {
            initApi()
        }
    }

    fun trackEvent(content: String, protocolFunction: String, protocolNonce: String): EventTrackingResp {
        ensureApi()
        val param = EventTrackingParam().apply {
            this.content = content
            this.protocolFunction = protocolFunction
            this.protocolNonce = protocolNonce
        }
        val call = api!!.eventTracking(param)
        // The !! turns a null result from executeWithHandler into a NullPointerException thrown to
        // the caller. getEventConfig does the same.
        return ApiCallExecutor.executeWithHandler(call)!!
    }

    fun getEventConfig(productType: String): GetEventConfigResp {
        ensureApi()
        val param = GetEventConfigParam().apply {
            this.productType = productType
        }
        val call = api!!.getEventConfig(param)
        return ApiCallExecutor.executeWithHandler(call)!!
    }

    fun initApi() {
        api = EventApiClient.getInstance().retrofit.create(DeviceApi::class.java)
    }

    companion object {
        /**
         * The single instance is created on the first read of instance, and the default lazy mode
         * synchronizes that creation.
         */
        private val instanceHolder = lazy { YLEventApi() }

        val instance: YLEventApi
            get() = instanceHolder.value
    }
}
