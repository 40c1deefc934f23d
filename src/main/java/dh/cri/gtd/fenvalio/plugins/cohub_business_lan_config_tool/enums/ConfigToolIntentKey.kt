/*
 * Maps each intent extra to the literal key string held in key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums

enum class ConfigToolIntentKey(val key: String) {
    /** 进入播放页的参数 */
    PRE_DMSS_PLAY_PARAM("preDmssPlayParam")
}
