package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/*
*
* 设置设备WiFi接口
* */
class SetDeviceWifiConfigResDataDTO:BaseResponseDataDTO() {
}
