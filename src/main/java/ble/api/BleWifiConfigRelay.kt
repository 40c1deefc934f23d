/*
 * Relays BLE Wi-Fi configuration requests to BluetoothWifiApiModule and broadcasts each result as
 * JSON. Callers push requests through publish into a PublishSubject. Its single subscription is
 * built when the object is first initialised. That subscription runs each request on the io
 * scheduler, up to four at a time, then serialises the response with Gson on the main thread and
 * sends it on ResponseEventChannel. Because flatMap merges the inner streams, responses can arrive
 * in a different order from the requests, so the sessionId is what ties each response to its
 * request.
 */
package ble.api

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ResponseEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseSingleRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

object BleWifiConfigRelay {

    private val subject = PublishSubject.create<BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>>()

    init {
        // 依次执行配网请求，结果转为JSON后通过事件通道发送
        subject
            .flatMap({ dto ->
                Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A request without param yields a freshly built empty response, and the
                        // request's sessionId is not copied onto it.
                        val param = dto.param ?: return@map BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>()
                        var deviceMac: String = param.deviceMac
                        val configResp = BluetoothWifiApiModule.configWifiOfBleDevice(param.ssid, param.password, param.devicePassword, deviceMac, param.isDeviceInitialized)
                        // When the module returns no data, its response is passed on with the
                        // sessionId copied, so it can still be matched to its request.
                        val log = configResp.data ?: return@map configResp.also { it.sessionId = dto.sessionId }
                        configResp.sessionId = dto.sessionId
                        log.deviceMac = param.deviceMac
                        return@map configResp
                    }
            }, 4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ResponseEventChannel.send(Gson().toJson(it)) }
    }

    /**
     * Returns at once; the outcome is seen only through ResponseEventChannel, never as a return
     * value.
     */
    fun publish(reqDTO: BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>) {
        subject.onNext(reqDTO)
    }
}
