/*
 * Search-result registry whose notifyAll calls each registered observer's update in insertion
 * order.
 */
package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

/**
 * 搜索设备的通知器
 */
object SearchDeviceNotifier : ObserverRegistry<SearchDeviceDTO>() {

    /**
     * 通知全部注册的observer更新
     *
     * @param data 最新数据
     */
    fun notifyAll(data: SearchDeviceDTO) {
        // Unlike notifyObservers, this loop runs without taking the registry lock.
        for (observer in getObservers().values) {
            observer.update(data)
        }
    }

}
