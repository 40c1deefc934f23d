/*
 * When the Single emits, the consumer ignores the emitted Int, serializes the response DTO with
 * Gson and sends the JSON on ResponseEventChannel. It then disposes the subscription stored in the
 * shared Ref, which the subscriber fills in after subscribe returns.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

import io.reactivex.rxjava3.functions.Consumer
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ResponseEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref

internal class ErrorResultConsumer(
    val result: BaseResponseDTO<*>,
    private val disposable: Ref.ObjectRef<Disposable>
) :
    Consumer<Int> {
    override fun accept(t: Int) {
        ResponseEventChannel.send(Gson().toJson(result).toString())
        disposable.element?.dispose()
    }
}
