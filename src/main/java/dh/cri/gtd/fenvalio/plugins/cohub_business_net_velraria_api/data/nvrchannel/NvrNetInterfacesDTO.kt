package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

class NvrNetInterfacesDTO {
    var DhcpEnable:Boolean = false
    var IPv4Address :String = ""
}
