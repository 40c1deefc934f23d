/*
 * Lists the three over-exposure target types. Each constant's typeName holds a lowercase string,
 * so LIGHT_OVER_TYPE_VEHICLE gives "vehicle".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * desc   : 白光过度曝光枚举 {关闭，人，车辆}
 */
enum class LightOverExposureTypeEnum(val typeName: String) {
    LIGHT_OVER_TYPE_OFF("off"),
    LIGHT_OVER_TYPE_HUMAN("human"),
    LIGHT_OVER_TYPE_VEHICLE("vehicle");
}
