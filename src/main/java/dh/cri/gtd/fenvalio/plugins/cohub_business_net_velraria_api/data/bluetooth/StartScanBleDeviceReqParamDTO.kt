package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

/**
 * start scan ble device request dto
 */
class StartScanBleDeviceReqParamDTO : BaseRequestParamDTO() {

}
