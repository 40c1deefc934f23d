/*
 * Serializes each single response with Gson and hands the JSON to the callback.
 * BaseNetDeviceHandler subscribes it on the main thread, so it runs at most once per request.
 */
package api.core

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import io.reactivex.rxjava3.functions.Consumer as ThrowingConsumer

internal class SingleResponseConsumer(
    private val responseCallback: (String) -> Unit
) : ThrowingConsumer<BaseResponseDTO<*>> {

    override fun accept(it: BaseResponseDTO<*>) {
        this.onResponse(it)
    }

    private fun onResponse(it: BaseResponseDTO<*>) {
        responseCallback(Gson().toJson(it).toString())
    }
}
