/*
 * Translates video analysis capability data between CFG_CAP_ANALYSE_INFO and
 * CfgCapAnalyseInfoPartial in both directions. Plain fields are assigned one-to-one. Nested
 * structures go to their own mappers: supported scenes, full and dynamic caps, and the arrays of
 * supported components, extended components and number-statistic entries, which are mapped element
 * by element. fromSdk reads an existing SDK object, while toSdk fills a fresh one built with the
 * no-arg constructor. Both methods hold no state and wrap any Exception in
 * FrameworkError.DataConversionError, naming the stage and the two types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CAP_ANALYSE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapAnalyseInfoPartial

/**
 * Bidirectional mapper between CFG_CAP_ANALYSE_INFO and its partial model.
 */
public object CfgCapAnalyseInfoPartialMapper {
    public fun fromSdk(sdkData: CFG_CAP_ANALYSE_INFO): CfgCapAnalyseInfoPartial {
        return try {
            // Each array here is sized from the SDK array's actual length, not from its companion
            // count field such as nSupportedComp or nMaxNumberStatMultNum. For example, with an
            // SDK array of length 8 and nSupportedComp of 2, all 8 elements are mapped, index i to
            // index i, and the count is copied as a separate value.
            CfgCapAnalyseInfoPartial(
                nSupportedSceneNum = sdkData.nSupportedSceneNum,
                szSceneName = sdkData.szSceneName,
                nMaxMoudles = sdkData.nMaxMoudles,
                nSupportedObjectTypeNum = sdkData.nSupportedObjectTypeNum,
                szObjectTypeName = sdkData.szObjectTypeName,
                nMaxRules = sdkData.nMaxRules,
                nSupportedRulesNum = sdkData.nSupportedRulesNum,
                dwRulesType = sdkData.dwRulesType,
                nMaxStaffs = sdkData.nMaxStaffs,
                nMaxPointOfLine = sdkData.nMaxPointOfLine,
                nMaxPointOfRegion = sdkData.nMaxPointOfRegion,
                nMaxInternalOptions = sdkData.nMaxInternalOptions,
                bComplexSizeFilter = sdkData.bComplexSizeFilter,
                bSpecifiedObjectFilter = sdkData.bSpecifiedObjectFilter,
                nMaxExcludeRegionNum = sdkData.nMaxExcludeRegionNum,
                nMaxCalibrateBoxNum = sdkData.nMaxCalibrateBoxNum,
                nMinCalibrateBoxNum = sdkData.nMinCalibrateBoxNum,
                nMaxSepcialDetectRegions = sdkData.nMaxSepcialDetectRegions,
                nSupportedTimeSectionNum = sdkData.nSupportedTimeSectionNum,
                nSpecialDetectPropertyNum = sdkData.nSpecialDetectPropertyNum,
                nSupportedSpecialDetectPropertys = sdkData.nSupportedSpecialDetectPropertys,
                nSupportedVideoChannelType = sdkData.nSupportedVideoChannelType,
                bSupportMultiSceneSwitch = sdkData.bSupportMultiSceneSwitch,
                stSupportScenes = CfgVacapSupportedscenesPartialMapper.fromSdk(sdkData.stSupportScenes),
                nSupportedComp = sdkData.nSupportedComp,
                stuSupportedComp = Array(sdkData.stuSupportedComp.size) { i -> CfgSupportedCompPartialMapper.fromSdk(sdkData.stuSupportedComp[i]) },
                byFilterMask = sdkData.byFilterMask,
                emDisCameraAngleType = sdkData.emDisCameraAngleType,
                nMaxNumberStatMultNum = sdkData.nMaxNumberStatMultNum,
                stuNumberStatMult = Array(sdkData.stuNumberStatMult.size) { i -> CfgNumberstatMultInfoPartialMapper.fromSdk(sdkData.stuNumberStatMult[i]) },
                stuFullCaps = VaCapsInfoPartialMapper.fromSdk(sdkData.stuFullCaps),
                stuDynamicCaps = VaDynamicCapsInfoPartialMapper.fromSdk(sdkData.stuDynamicCaps),
                szSupportedObjectTypes = sdkData.szSupportedObjectTypes,
                nSupportedObjectTypesNum = sdkData.nSupportedObjectTypesNum,
                nSupportedCompEx = sdkData.nSupportedCompEx,
                stuSupportedCompEx = Array(sdkData.stuSupportedCompEx.size) { i -> CfgSupportedCompPartialMapper.fromSdk(sdkData.stuSupportedCompEx[i]) },
                nSupportGlobalDeviceParam = sdkData.nSupportGlobalDeviceParam,
            )
        } catch (e: Exception) {
            // Reports the stage as fromSdk so the error shows which direction failed. The cause e
            // holds the failure from the field read or the nested mapper.
            throw FrameworkError.DataConversionError(
                stage = "fromSdk",
                sourceType = "CFG_CAP_ANALYSE_INFO",
                targetType = "CfgCapAnalyseInfoPartial",
                cause = e,
            )
        }
    }

    /**
     * Produces a new SDK object rather than updating one passed in, so any SDK field the partial
     * does not set keeps its default from CFG_CAP_ANALYSE_INFO().
     */
    public fun toSdk(partial: CfgCapAnalyseInfoPartial): CFG_CAP_ANALYSE_INFO {
        return try {
            CFG_CAP_ANALYSE_INFO().also {
                // Assignments run in the order written. If one throws, the partly filled object is
                // discarded and never returned.
                it.nSupportedSceneNum = partial.nSupportedSceneNum
                it.szSceneName = partial.szSceneName
                it.nMaxMoudles = partial.nMaxMoudles
                it.nSupportedObjectTypeNum = partial.nSupportedObjectTypeNum
                it.szObjectTypeName = partial.szObjectTypeName
                it.nMaxRules = partial.nMaxRules
                it.nSupportedRulesNum = partial.nSupportedRulesNum
                it.dwRulesType = partial.dwRulesType
                it.nMaxStaffs = partial.nMaxStaffs
                it.nMaxPointOfLine = partial.nMaxPointOfLine
                it.nMaxPointOfRegion = partial.nMaxPointOfRegion
                it.nMaxInternalOptions = partial.nMaxInternalOptions
                it.bComplexSizeFilter = partial.bComplexSizeFilter
                it.bSpecifiedObjectFilter = partial.bSpecifiedObjectFilter
                it.nMaxExcludeRegionNum = partial.nMaxExcludeRegionNum
                it.nMaxCalibrateBoxNum = partial.nMaxCalibrateBoxNum
                it.nMinCalibrateBoxNum = partial.nMinCalibrateBoxNum
                it.nMaxSepcialDetectRegions = partial.nMaxSepcialDetectRegions
                it.nSupportedTimeSectionNum = partial.nSupportedTimeSectionNum
                it.nSpecialDetectPropertyNum = partial.nSpecialDetectPropertyNum
                it.nSupportedSpecialDetectPropertys = partial.nSupportedSpecialDetectPropertys
                it.nSupportedVideoChannelType = partial.nSupportedVideoChannelType
                it.bSupportMultiSceneSwitch = partial.bSupportMultiSceneSwitch
                // Scene support is converted back through its mapper, so the SDK field receives an
                // SDK-typed object rather than the partial one.
                it.stSupportScenes = CfgVacapSupportedscenesPartialMapper.toSdk(partial.stSupportScenes)
                it.nSupportedComp = partial.nSupportedComp
                // The array length follows partial.stuSupportedComp.size, not the nSupportedComp
                // value assigned just above, so the SDK side receives exactly as many elements as
                // the partial holds. An empty partial array yields an empty SDK array.
                it.stuSupportedComp = Array(partial.stuSupportedComp.size) { i -> CfgSupportedCompPartialMapper.toSdk(partial.stuSupportedComp[i]) }
                it.byFilterMask = partial.byFilterMask
                it.emDisCameraAngleType = partial.emDisCameraAngleType
                it.nMaxNumberStatMultNum = partial.nMaxNumberStatMultNum
                // Uses the same per-index mapping as stuSupportedComp, with
                // CfgNumberstatMultInfoPartialMapper as the element mapper. nMaxNumberStatMultNum
                // is written separately and is not checked against this length.
                it.stuNumberStatMult = Array(partial.stuNumberStatMult.size) { i -> CfgNumberstatMultInfoPartialMapper.toSdk(partial.stuNumberStatMult[i]) }
                it.stuFullCaps = VaCapsInfoPartialMapper.toSdk(partial.stuFullCaps)
                it.stuDynamicCaps = VaDynamicCapsInfoPartialMapper.toSdk(partial.stuDynamicCaps)
                it.szSupportedObjectTypes = partial.szSupportedObjectTypes
                it.nSupportedObjectTypesNum = partial.nSupportedObjectTypesNum
                it.nSupportedCompEx = partial.nSupportedCompEx
                // The extended component array reuses CfgSupportedCompPartialMapper, the same
                // element mapper as stuSupportedComp, and is sized from the partial's array alone.
                it.stuSupportedCompEx = Array(partial.stuSupportedCompEx.size) { i -> CfgSupportedCompPartialMapper.toSdk(partial.stuSupportedCompEx[i]) }
                it.nSupportGlobalDeviceParam = partial.nSupportGlobalDeviceParam
            }
        } catch (e: Exception) {
            // Wraps errors the same way as fromSdk, but with the stage set to toSdk and the source
            // and target names swapped to match this direction.
            throw FrameworkError.DataConversionError(
                stage = "toSdk",
                targetType = "CFG_CAP_ANALYSE_INFO",
                sourceType = "CfgCapAnalyseInfoPartial",
                cause = e,
            )
        }
    }
}
