/*
 * Reply holding the network interfaces. The property is a read-only reference to a mutable list,
 * so entries are changed in place and the list itself is never swapped.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

import java.util.ArrayList

class GetAllNetInterfacesResponseDataDTO : BaseResponseDataDTO() {
    val netInterfacesList: MutableList<NvrNetInterfacesDTO> = ArrayList<NvrNetInterfacesDTO>()
}
