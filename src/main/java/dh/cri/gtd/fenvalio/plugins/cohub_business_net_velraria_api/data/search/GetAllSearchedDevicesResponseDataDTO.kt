/*
 * Carries searched devices in one list, which is empty by default rather than null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

class GetAllSearchedDevicesResponseDataDTO {
    /**
     * 搜索result
     */
    var deviceList: List<SearchDeviceDTO> = mutableListOf()
}
