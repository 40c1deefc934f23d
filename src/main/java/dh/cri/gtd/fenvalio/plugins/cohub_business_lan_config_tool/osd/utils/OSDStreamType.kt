/*
 * Maps the two kinds of video stream to their integer codes, 0 and 1.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.utils

enum class OSDStreamType(val value: Int) {
    MAIN_STREAM(0),  // 主码流
    SUB_STREAM(1)    // 辅码流
}
