/*
 * Singleton observable for relayed SearchDeviceDTO events, built on the shared locked registry.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

object SearchDeviceRelayObservable : Observable2<SearchDeviceDTO>()
