/*
 * Copies field by field in both directions; any failure in either direction is rethrown as a
 * DataConversionError naming its stage and the two types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CAP_SCENE

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapScenePartial

/**
 * Converts CFG_CAP_SCENE and CfgCapScenePartial both ways; each rule goes through
 * SceneSupportRulePartialMapper.
 */
object CfgCapScenePartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_CAP_SCENE): CfgCapScenePartial {
        return try {
            // The rule array takes the SDK array's length, not the partial's 128-slot default, and
            // nSupportRules is copied as given rather than counted. The scene name array is handed
            // over as is, so the partial and the SDK object share it.
            CfgCapScenePartial(
                szSceneName = sdkData.szSceneName,
                nSupportRules = sdkData.nSupportRules,
                stSpportRules = sdkData.stSpportRules.map { item -> SceneSupportRulePartialMapper.fromSdk(item) }
                    .toTypedArray(),
                nMaxRules = sdkData.nMaxRules,
            )
        } catch (e: Exception) {
            // Any exception, including one from the rule mapper, is wrapped here, with this
            // mapper's stage as the outer one.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_CAP_SCENE",
                targetType = "CfgCapScenePartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgCapScenePartial): CFG_CAP_SCENE {
        return try {
            val data = CFG_CAP_SCENE()
            data.szSceneName = partial.szSceneName
            data.nSupportRules = partial.nSupportRules
            // Replaces the rule array that the CFG_CAP_SCENE constructor made with one as long as
            // the partial's.
            data.stSpportRules =
                partial.stSpportRules.map { item -> SceneSupportRulePartialMapper.toSdk(item) }.toTypedArray()
            data.nMaxRules = partial.nMaxRules
            data
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgCapScenePartial",
                targetType = "CFG_CAP_SCENE",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
