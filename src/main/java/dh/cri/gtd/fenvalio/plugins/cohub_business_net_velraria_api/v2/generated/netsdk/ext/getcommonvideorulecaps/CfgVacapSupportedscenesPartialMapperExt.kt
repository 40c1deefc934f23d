/*
 * Maps the supported-scene list between the model and a partial with 32 scene slots. fromModel
 * rebuilds the slots over the existing partial through the scene mapper. toModel converts every
 * slot back, and failures in either direction become DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getcommonvideorulecaps

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgVacapSupportedscenesPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapScenePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgVacapSupportedscenesPartialMapper

import app.device.model.SupportedSceneCaps

/**
 * Extension functions for CfgVacapSupportedscenesPartialMapper
 */

/**
 * Extension function for CfgVacapSupportedscenesPartialMapper.fromModel
 */
fun CfgVacapSupportedscenesPartialMapper.fromModel(
  model: SupportedSceneCaps,
  existingPartial: CfgVacapSupportedscenesPartial
): CfgVacapSupportedscenesPartial {
  return try {
    // nScenes copies sceneCapCnt as given, so it can differ from the number of filled slots.
    existingPartial.copy(
      nScenes = model.sceneCapCnt,
      stScenes = Array(32) { index ->
        if (index < model.sceneCaps.size) {
          // Example: with 5 scenes, slots 0 to 4 are converted and slots 5 to 31 are kept from
          // existingPartial; scenes past index 31 are dropped.
          CfgCapScenePartialMapper.fromModel(model.sceneCaps[index], existingPartial.stScenes[index])
        } else {
          // existingPartial.stScenes must have at least 32 entries, or the index error ends up as
          // DataConversionError.
          existingPartial.stScenes[index]
        }
      }
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "SupportedSceneCapsModel",
      targetType = "CfgVacapSupportedscenesPartial",
      cause = e,
      stage = "fromModel"
    )
  }
}

/**
 * Extension function for CfgVacapSupportedscenesPartialMapper.toModel
 */
fun CfgVacapSupportedscenesPartialMapper.toModel(partial: CfgVacapSupportedscenesPartial): SupportedSceneCaps {
  return try {
    // Every slot is mapped, not only the first nScenes, so the length of the list follows the size
    // of the array.
    SupportedSceneCaps(
      sceneCapCnt = partial.nScenes,
      sceneCaps = partial.stScenes.map { item ->
        CfgCapScenePartialMapper.toModel(item)
      }
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "CfgVacapSupportedscenesPartial",
      targetType = "SupportedSceneCapsModel",
      cause = e,
      stage = "toModel"
    )
  }
}
