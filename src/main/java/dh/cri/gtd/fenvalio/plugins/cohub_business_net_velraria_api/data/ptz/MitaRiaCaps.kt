package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

/**
 * Ptz OSD能力集信息
 */
data class MitaRiaCaps(
    var nChannel: Int = 0,//最多支持OSD个数，若bSupportOneClickLockOSD为 TRUE，则实际支持 nChannel  - 1个OSD
    var bSupportOneClickLockOSD: Boolean = true//OSD1（索引为0的OSD）是否为固定OSD
)
