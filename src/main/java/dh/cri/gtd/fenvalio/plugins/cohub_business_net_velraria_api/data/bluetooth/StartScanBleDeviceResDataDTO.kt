package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * start scan ble device response data dto
 */
class StartScanBleDeviceResDataDTO : BaseResponseDataDTO() {

}
