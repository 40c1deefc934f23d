/*
 * Singleton observable whose dispatch walks the observer map directly, calling each update without
 * taking the lock that notifyObservers uses.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

/**
 * 此处直接实现分发。
 */
object SearchDeviceObservable : Observable2<SearchDeviceDTO>() {

    fun dispatch(data: SearchDeviceDTO) {
        super.getObservers().forEach {
            val observer = it.value
            observer.update(data)
        }
    }

}
