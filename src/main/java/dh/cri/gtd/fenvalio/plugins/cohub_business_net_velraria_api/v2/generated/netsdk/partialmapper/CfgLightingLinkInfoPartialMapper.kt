/*
 * Converts lighting-link settings in both directions between the NetSDK CFG_LIGHTING_LINK_INFO
 * structure and CfgLightingLinkInfoPartial. Scalar fields are copied one to one. The two-level
 * array of white-light time sections is converted cell by cell through
 * CfgTimeSectionPartialMapper. Each direction wraps any exception in a DataConversionError that
 * names the source type, the target type and the stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_LIGHTING_LINK_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgLightingLinkInfoPartial

/**
 * Bidirectional mapper for NetSDK CFG_LIGHTING_LINK_INFO <-> CfgLightingLinkInfoPartial
 */
object CfgLightingLinkInfoPartialMapper {
    
    /**
     * Convert NetSDK CFG_LIGHTING_LINK_INFO to CfgLightingLinkInfoPartial
     * 
     * @param sdkData NetSDK structure to convert
     * @return Partial containing converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_LIGHTING_LINK_INFO): CfgLightingLinkInfoPartial {
        try {
            // The outer map walks the rows and the inner map walks the sections in each row, so
            // the result keeps the input's shape: 7 rows of 6 sections become 7 arrays of 6
            // partials.
            return CfgLightingLinkInfoPartial(
                bEnable = sdkData.bEnable,
                emFilckerLightType = sdkData.emFilckerLightType,
                emLightlinkType = sdkData.emLightlinkType,
                fFilckerIntevalTime = sdkData.fFilckerIntevalTime,
                nFilckerTimes = sdkData.nFilckerTimes,
                nLightDuration = sdkData.nLightDuration,
                nLightBright = sdkData.nLightBright,
                stuWhiteLightTimeSection = sdkData.stuWhiteLightTimeSection.map { inner ->
                    inner.map { CfgTimeSectionPartialMapper.fromSdk(it) }.toTypedArray()
                }.toTypedArray(),
                bWLTimeSectionEnable = sdkData.bWLTimeSectionEnable,
                bEventUpAuto = sdkData.bEventUpAuto,
            )
        } catch (e: Exception) {
            // Any Exception thrown by the constructor or by the nested time-section mapper ends up
            // here as the cause, so callers see only one error type.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_LIGHTING_LINK_INFO",
                targetType = "CfgLightingLinkInfoPartial",
                cause = e,
                stage = "fromSdk"
            )
        }
    }
    
    /**
     * Convert CfgLightingLinkInfoPartial to NetSDK CFG_LIGHTING_LINK_INFO
     * 
     * @param partial Partial to convert
     * @return NetSDK structure with converted data
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgLightingLinkInfoPartial): CFG_LIGHTING_LINK_INFO {
        try {
            // Starts from a newly constructed struct, so any of its fields not set below keeps the
            // value the constructor gave it.
            return CFG_LIGHTING_LINK_INFO().apply {
                bEnable = partial.bEnable
                emFilckerLightType = partial.emFilckerLightType
                emLightlinkType = partial.emLightlinkType
                fFilckerIntevalTime = partial.fFilckerIntevalTime
                nFilckerTimes = partial.nFilckerTimes
                nLightDuration = partial.nLightDuration
                nLightBright = partial.nLightBright
                // The field is replaced with new arrays instead of being filled in place, so its
                // dimensions follow the partial's and not the struct's defaults.
                stuWhiteLightTimeSection = partial.stuWhiteLightTimeSection.map { inner ->
                    inner.map { CfgTimeSectionPartialMapper.toSdk(it) }.toTypedArray()
                }.toTypedArray()
                bWLTimeSectionEnable = partial.bWLTimeSectionEnable
                bEventUpAuto = partial.bEventUpAuto
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgLightingLinkInfoPartial",
                targetType = "CFG_LIGHTING_LINK_INFO",
                cause = e,
                stage = "toSdk"
            )
        }
    }
}
