/*
 * Lists four Flutter pages, each paired with the fixed pageName string that identifies that page.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.router

enum class FlutterPageRoutes(val pageName: String) {
    ADVANCED_CONFIG_PAGE("lan_config_tool_advance_web_plugin_page"),
    SET_NEW_PASSWORD_PAGE("lan_config_tool_set_new_password_page"),
    EMAIL_SETTING_PAGE("lan_config_preview_plugin_email_setting_page"),
    PERIMETER_CONFIG_COMPLETE_PAGE("lan_config_tool_perimeter_config_complete_page"),
}
