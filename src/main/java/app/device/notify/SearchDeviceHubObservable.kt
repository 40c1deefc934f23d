/*
 * Singleton observable for SearchDeviceDTO events that uses the base class's locked, ID-keyed
 * registry.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

object SearchDeviceHubObservable : Observable2<SearchDeviceDTO>()
