package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO

/**
 * 多个设备的多路抓拍图片回调通知器
 */
object SnapPicRegistry : ObserverRegistry<SnapPicInfoRawDO>()
