/*
 * Maps SCENE_SUPPORT_RULE to SceneSupportRulePartial and back. The struct describes the rule,
 * object types, actions, detect types, face types, trigger flags and features a scene supports.
 * Both directions move all fourteen fields by plain assignment. Unlike the mappers here that use
 * copyInto, toSdk sets fields such as szObjectTypeName to the partial's value directly instead of
 * filling what the constructor built. Any Exception along the way becomes a DataConversionError
 * tagged with the stage and both type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.SCENE_SUPPORT_RULE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SceneSupportRulePartial

/**
 * SCENE_SUPPORT_RULE 映射器
 */
object SceneSupportRulePartialMapper {

    /**
     * Each count, such as nSupportedObjectTypeNum, travels as its own value beside the field it
     * counts. Nothing here checks one against the other, so the partial reports whatever count the
     * struct held.
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: SCENE_SUPPORT_RULE): SceneSupportRulePartial {
        try {
            return SceneSupportRulePartial(
                dwSupportedRule = sdkData.dwSupportedRule,
                nSupportedObjectTypeNum = sdkData.nSupportedObjectTypeNum,
                szObjectTypeName = sdkData.szObjectTypeName,
                nSupportedActionsNum = sdkData.nSupportedActionsNum,
                szSupportedActions = sdkData.szSupportedActions,
                nSupportedDetectTypeNum = sdkData.nSupportedDetectTypeNum,
                szSupportedDetectTypes = sdkData.szSupportedDetectTypes,
                nSupportFaceTypeNum = sdkData.nSupportFaceTypeNum,
                szSupportFaceTypes = sdkData.szSupportFaceTypes,
                bTriggerPosition = sdkData.bTriggerPosition,
                bTriggerTrack = sdkData.bTriggerTrack,
                bFaceDetection = sdkData.bFaceDetection,
                nSupportFeactureNum = sdkData.nSupportFeactureNum,
                emFeatureList = sdkData.emFeatureList
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "SCENE_SUPPORT_RULE",
                targetType = "SceneSupportRulePartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: SceneSupportRulePartial): SCENE_SUPPORT_RULE {
        try {
            // The new struct gets every field from the partial, in the same order fromSdk reads
            // them, overwriting whatever the no-argument constructor set. No count such as
            // nSupportFeactureNum is recomputed from emFeatureList.
            val sdkData = SCENE_SUPPORT_RULE()
            sdkData.dwSupportedRule = partial.dwSupportedRule
            sdkData.nSupportedObjectTypeNum = partial.nSupportedObjectTypeNum
            sdkData.szObjectTypeName = partial.szObjectTypeName
            sdkData.nSupportedActionsNum = partial.nSupportedActionsNum
            sdkData.szSupportedActions = partial.szSupportedActions
            sdkData.nSupportedDetectTypeNum = partial.nSupportedDetectTypeNum
            sdkData.szSupportedDetectTypes = partial.szSupportedDetectTypes
            sdkData.nSupportFaceTypeNum = partial.nSupportFaceTypeNum
            sdkData.szSupportFaceTypes = partial.szSupportFaceTypes
            sdkData.bTriggerPosition = partial.bTriggerPosition
            sdkData.bTriggerTrack = partial.bTriggerTrack
            sdkData.bFaceDetection = partial.bFaceDetection
            sdkData.nSupportFeactureNum = partial.nSupportFeactureNum
            sdkData.emFeatureList = partial.emFeatureList
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "SceneSupportRulePartial",
                targetType = "SCENE_SUPPORT_RULE"
            )
        }
    }
}
