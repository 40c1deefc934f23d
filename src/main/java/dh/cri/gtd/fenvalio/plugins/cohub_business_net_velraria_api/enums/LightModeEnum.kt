/*
 * Lists the four light-control modes. Each constant's modeName holds a lowercase string, so
 * LIGHT_MODE_INFRARED gives "infrared".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * 灯控模式枚举 {白光，夜视，AI, 关闭}
 */
enum class LightModeEnum(val modeName: String) {
    LIGHT_MODE_WHITE("white"),
    LIGHT_MODE_INFRARED("infrared"),
    LIGHT_MODE_AI("ai"),
    LIGHT_MODE_OFF("off"),
}
