/*
 * Runs Wi-Fi configuration requests asynchronously and pushes each outcome to Flutter as an event.
 * submit feeds a PublishSubject, and each request is mapped to its own IO-thread observable that
 * calls BleManager. At most four of these run at once. Results are moved to the main thread,
 * serialized with Gson and sent to the shared stream handler. Because results arrive as events
 * rather than return values, the sessionId on each response is what ties it back to its request.
 */
package netdevice.ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.FlutterChannels
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseSingleRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceResDataDTO
import app.netsdk.BleManager
import app.rxsingle.RxObservable
import app.rxsingle.RxObservableSource
import com.google.gson.Gson
import function.throwing.ThrowingConsumer
import function.throwing.ThrowingFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import scheduler.MainScheduler

object WifiConfigEmitter {

  /**
   * Created and subscribed once, when the object is initialised, so every later submit flows
   * through the same pipeline.
   */
  private val requestSubject =
    PublishSubject.create<BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>>()

  init {
    // The limit of 4 lets up to four configurations run concurrently, so events can reach Flutter
    // in a different order than the requests were submitted.
    requestSubject
      .flatMap (ConfigWifiFlow, 4)
      .observeOn(MainScheduler.getMainThread())
      .subscribe(ConfigWifiResultPublisher)
  }

  /**
   * Returns immediately; the outcome arrives later on the event stream, not as a return value.
   */
  fun submit(reqDTO: BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>) {
    requestSubject.onNext(reqDTO)
  }

  private object ConfigWifiFlow :
    ThrowingFunction<BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>, RxObservableSource<out BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>>> {
    override fun apply(t: BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>): RxObservableSource<out BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>> {
      // The value 1 only triggers the chain. subscribeOn moves the BleManager call in
      // ConfigWifiStep onto an IO thread.
      return RxObservable.just(1)
        .subscribeOn(Schedulers.io())
        .map(ConfigWifiStep(t))
    }
  }

  private class ConfigWifiStep(private val reqDTO: BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>) :
    ThrowingFunction<Int, BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>> {
    override fun apply(it: Int): BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO> {
      // An empty response is sent when the request has no parameters
      val param = reqDTO.param ?: return BaseResponseDTO()
      val bleDeviceMac = param.deviceMac
      val result = BleManager.configWifiOfBleDevice(
        param.ssid,
        param.password,
        param.devicePassword,
        bleDeviceMac,
        param.isDeviceInitialized
      )
      // When the result has no data, it is returned with only the sessionId set, and the MAC copy
      // below is skipped.
      val data = result.data ?: return result.also { it.sessionId = reqDTO.sessionId }
      // All results share one event stream, so the sessionId lets Flutter match each event to its
      // request. The empty response above carries no sessionId.
      result.sessionId = reqDTO.sessionId
      // Copies the request MAC into the data so that each event also names its device.
      data.deviceMac = param.deviceMac
      return result
    }
  }

  private object ConfigWifiResultPublisher : ThrowingConsumer<BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>> {
    override fun accept(it: BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>) {
      // A new Gson is built per event, and because of observeOn above, sendEvent runs on the main
      // thread.
      FlutterChannels.streamHandler.sendEvent(Gson().toJson(it))
    }
  }

}
