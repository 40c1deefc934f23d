/*
 * Converts the video rule capability model to and from its partial form. fromModel overlays model
 * values on an existing partial through copy, and hands the nested scene list and the existing
 * nested partial to the supported-scenes mapper. toModel builds a new model from the partial. In
 * both directions, an exception from any step, nested mappers included, is rethrown as
 * DataConversionError carrying the cause and the stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getcommonvideorulecaps

import app.device.model.CommonVideoRuleCapsModel
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapAnalyseInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapAnalyseInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgVacapSupportedscenesPartialMapper

/**
 * Extension functions for CfgCapAnalyseInfoPartialMapper
 */

/**
 * Extension function for CfgCapAnalyseInfoPartialMapper.fromModel
 */
fun CfgCapAnalyseInfoPartialMapper.fromModel(
  model: CommonVideoRuleCapsModel,
  existingPartial: CfgCapAnalyseInfoPartial
): CfgCapAnalyseInfoPartial {
  return try {
    // Counts and limits are taken as given, so nSupportedSceneNum is not derived from the size of
    // the scene list.
    existingPartial.copy(
      nSupportedSceneNum = model.supportedSceneCapCnt,
      nMaxRules = model.maxTotalRuleCnt,
      stSupportScenes = CfgVacapSupportedscenesPartialMapper.fromModel(model.supportedSceneCaps, existingPartial.stSupportScenes)
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "CommonVideoRuleCapsModel",
      targetType = "CfgCapAnalyseInfoPartial",
      cause = e,
      stage = "fromModel"
    )
  }
}

/**
 * Extension function for CfgCapAnalyseInfoPartialMapper.toModel
 */
fun CfgCapAnalyseInfoPartialMapper.toModel(partial: CfgCapAnalyseInfoPartial): CommonVideoRuleCapsModel {
  return try {
    CommonVideoRuleCapsModel(
      supportedSceneCapCnt = partial.nSupportedSceneNum,
      maxTotalRuleCnt = partial.nMaxRules,
      supportedSceneCaps = CfgVacapSupportedscenesPartialMapper.toModel(partial.stSupportScenes)
    )
  } catch (e: Exception) {
    // The stage value separates a toModel failure from a fromModel one, since both throw the same
    // error type with the cause attached.
    throw FrameworkError.DataConversionError(
      sourceType = "CfgCapAnalyseInfoPartial",
      targetType = "CommonVideoRuleCapsModel",
      cause = e,
      stage = "toModel"
    )
  }
}
