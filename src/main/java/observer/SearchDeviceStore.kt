/*
 * Another registry of search results with no members of its own.
 */
package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

object SearchDeviceStore : ObserverRegistry<SearchDeviceDTO>()
