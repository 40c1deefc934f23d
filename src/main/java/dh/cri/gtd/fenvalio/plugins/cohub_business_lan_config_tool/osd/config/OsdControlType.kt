/*
 * Lists the two OSD control kinds, each carrying an integer code.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config

enum class OsdControlType(value: Int){
    Switch(0),
    Edit(1)
}
