/*
 * Holds the text and the control type for a single OSD control entry.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config

data class OsdControlDTO(
    /*
        上面文本
     */
    val text : String,
    /*
        类型
     */
    val type : OsdControlType = OsdControlType.Switch,
)
