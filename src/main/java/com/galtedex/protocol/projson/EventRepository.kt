/*
 * Singleton that sends event tracking records and fetches per-product event configuration through
 * a ProjsonApi service built on the RetrofitClient instance. The service is created on first use
 * by either request, or ahead of time through initApi. Both requests return the parsed response
 * and throw if the call yields null.
 */
package com.galtedex.protocol.projson

import api.ProjsonApi
import com.talberel.autonet.smbcommonandroid.bean.EventTrackingParam
import com.talberel.autonet.smbcommonandroid.bean.EventTrackingResp
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigParam
import com.talberel.autonet.smbcommonandroid.bean.GetEventConfigResp
import com.talberel.retrofitlib.api.RetrofitClient
import com.talberel.retrofitlib.api.RetrofitHelper

class EventRepository private constructor() {

    /**
     * Stays null until initApi runs. Calling initApi again replaces it with a newly created
     * service.
     */
    private var api: ProjsonApi? = null

    companion object {
        private val instanceHolder = lazy { createInstance() }

        fun getInstance(): EventRepository {
            return instanceHolder.value
        }

        private fun createInstance(): EventRepository {
            return EventRepository()
        }
    }

    /**
     * Lets each request initialise the service itself, so callers do not have to call initApi
     * first.
     */
    private fun ensureApi() {
        if (api == null) {
            initApi()
        }
    }

    fun initApi() {
        val retrofit = RetrofitClient.getInstance().retrofit
        api = retrofit.create(ProjsonApi::class.java)
    }

    fun trackEvent(content: String, protocolFunction: String, protocolNonce: String): EventTrackingResp {
        ensureApi()
        val call = api!!.eventTracking(EventTrackingParam().apply {
            this.content = content
            this.protocolFunction = protocolFunction
            this.protocolNonce = protocolNonce
        })
        // If executeCall returns null, the !! turns that into a NullPointerException instead of
        // returning null to the caller.
        return RetrofitHelper.executeCall<EventTrackingResp>(call)!!
    }

    /**
     * Follows the same flow as trackEvent, with the request keyed only by product type.
     */
    fun getEventConfig(productType: String): GetEventConfigResp {
        ensureApi()
        val call = api!!.getEventConfig(GetEventConfigParam().apply {
            this.productType = productType
        })
        return RetrofitHelper.executeCall<GetEventConfigResp>(call)!!
    }
}
