package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

/**
 * @ClassName PtzOneClickLockOsd
 * @Description 锁定OSD信息
 */
data class PtzOneClickLockOsd(
    /**
     * 是否显示预览Blend外部视频输入的OSD信息	true:表示显示
     */
    var bPreviewBlend: Boolean = true,
    /**
     * 是否叠加extra1编码码流的OSD信息	true:表示叠加
     */
    var bEncodeBlendExtra1: Boolean = true,
    /**
     * 是否叠加extra2编码码流的OSD信息	true:表示叠加
     */
    var bEncodeBlendExtra2: Boolean = true,
    /**
     * 是否叠加extra3编码码流的OSD信息	true:表示叠加
     */
    var bEncodeBlendExtra3: Boolean = true,
    /**
     * 是否叠加编码抓图的OSD信息	true:表示叠加
     */
    var bEncodeBlendSnapshot: Boolean = true
)
