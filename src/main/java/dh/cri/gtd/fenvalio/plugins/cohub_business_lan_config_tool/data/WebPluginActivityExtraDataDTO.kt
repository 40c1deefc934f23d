/*
 * Plain holder for three web plugin strings, with no serialization annotations.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

class WebPluginActivityExtraDataDTO {
    var webPluginPath: String = ""
    var webPluginRoutePath: String = ""
    var webPluginParam: String = ""
}
