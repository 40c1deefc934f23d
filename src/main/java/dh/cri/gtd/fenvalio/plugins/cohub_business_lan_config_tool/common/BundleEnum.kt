/*
 * Names a bundle key; its one constant carries the key string for advanced config web parameters.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.common

enum class BundleEnum(val key: String) {

    PLAY_BUNDLE_ADVANCED_CONFIG_WEB_PARAMS("play_advanced_config_web_params")
}
