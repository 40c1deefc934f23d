/*
 * Observer registry for search results that adds nothing to ObserverRegistry.
 */
package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

object SearchDeviceRegistry :
    ObserverRegistry<SearchDeviceDTO>()
