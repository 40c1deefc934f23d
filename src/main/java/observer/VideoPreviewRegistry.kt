package observer

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video.VideoPreviewDO

/**
 * 视频预览数据观察者注册表
 */
object VideoPreviewRegistry : ObserverRegistry<VideoPreviewDO>()
