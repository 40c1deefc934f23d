/*
 * Two loading styles, NORMAL and LIGHT; nothing here defines how either looks.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums

enum class LoadingType {
    NORMAL,
    LIGHT,
}
