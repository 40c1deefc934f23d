package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/**
 * desc ： 自定义错误信息敏感类型枚举
 */
enum class CustomErrorCodeEnum(val code: Int) {
    INVALID_PARAM(10085),
    DEVICE_DOES_NOT_EXIST(10086),
    ;


    /**
     * 异常后通过 channel 告知请求方异常原因。
     */
    fun errorProcess() {
        // Always a failed response; only errorCode tells the causes apart, e.g.
        // DEVICE_DOES_NOT_EXIST sends 10086.
        val result: BaseResponseDTO<Any?> = BaseResponseDTO(false)
        result.errorCode = code
        // Holder so the consumer can dispose the subscription once it has been assigned
        val disposable = Ref.ObjectRef<Disposable>()
        // The holder is assigned only after subscribing, so an earlier consumer call finds it null
        // and skips disposal.
        disposable.element = Single.just(0).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ErrorResultConsumer(result, disposable))
    }
}
