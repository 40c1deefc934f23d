/*
 * Maps one scene capability between the model and a partial that holds its rules in a fixed array
 * of slots. fromModel rebuilds that array over the existing partial, and toModel converts every
 * slot back through the rule mapper. Failures in either direction become DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getcommonvideorulecaps

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapScenePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapScenePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SceneSupportRulePartialMapper

import app.device.model.SceneCap

/**
 * Extension functions for CfgCapScenePartialMapper
 */

/**
 * Extension function for CfgCapScenePartialMapper.fromModel
 */
fun CfgCapScenePartialMapper.fromModel(
  model: SceneCap,
  existingPartial: CfgCapScenePartial
): CfgCapScenePartial {
  return try {
    // The name is encoded with a buffer length of 260, and nSupportRules copies the model's count
    // rather than the size of the list.
    existingPartial.copy(
      szSceneName = TypeConverters.stringToByteArray(model.sceneName, 260),
      nSupportRules = model.supportedRuleCnt,
      stSpportRules = Array(128) { index ->
        if (index < model.supportedRules.size) {
          // Example: with 3 model rules, slots 0 to 2 are mapped onto their existing entries and
          // slots 3 to 127 are kept as they were; a 129th rule would be dropped.
          SceneSupportRulePartialMapper.fromModel(model.supportedRules[index], existingPartial.stSpportRules[index])
        } else {
          // existingPartial.stSpportRules must hold at least 128 entries, or the index error is
          // wrapped by the catch below.
          existingPartial.stSpportRules[index]
        }
      },
      nMaxRules = model.maxCntPerRuleType
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "SceneCapModel",
      targetType = "CfgCapScenePartial",
      cause = e,
      stage = "fromModel"
    )
  }
}

/**
 * Extension function for CfgCapScenePartialMapper.toModel
 */
fun CfgCapScenePartialMapper.toModel(partial: CfgCapScenePartial): SceneCap {
  return try {
    // All slots are converted regardless of nSupportRules, so a 128-slot array gives 128 rules.
    SceneCap(
      sceneName = TypeConverters.byteArrayToString(partial.szSceneName),
      supportedRuleCnt = partial.nSupportRules,
      supportedRules = partial.stSpportRules.map { item ->
        SceneSupportRulePartialMapper.toModel(item)
      },
      maxCntPerRuleType = partial.nMaxRules
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "CfgCapScenePartial",
      targetType = "SceneCapModel",
      cause = e,
      stage = "toModel"
    )
  }
}
