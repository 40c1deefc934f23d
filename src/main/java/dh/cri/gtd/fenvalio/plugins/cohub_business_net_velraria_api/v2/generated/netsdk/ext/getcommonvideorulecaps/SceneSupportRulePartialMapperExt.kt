/*
 * Maps one supported rule between the model and its partial, where object type names are held as a
 * two-dimensional byte array. fromModel overlays the model on an existing partial, and toModel
 * builds a new model. Both turn any exception into DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getcommonvideorulecaps

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SceneSupportRulePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SceneSupportRulePartialMapper

import app.device.model.SupportedRule

/**
 * Extension functions for SceneSupportRulePartialMapper
 */

/**
 * Extension function for SceneSupportRulePartialMapper.fromModel
 */
fun SceneSupportRulePartialMapper.fromModel(
  model: SupportedRule,
  existingPartial: SceneSupportRulePartial
): SceneSupportRulePartial {
  return try {
    // The rule type and object type count are copied as given, and the count is not checked
    // against the list; names are packed by TypeConverters with sizes 16 and 128.
    existingPartial.copy(
      dwSupportedRule = model.ruleType,
      nSupportedObjectTypeNum = model.objectTypeCnt,
      szObjectTypeName = TypeConverters.stringListToByteArray2DSized(model.objectTypes, 16, 128)
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "SupportedRuleModel",
      targetType = "SceneSupportRulePartial",
      cause = e,
      stage = "fromModel"
    )
  }
}

/**
 * Extension function for SceneSupportRulePartialMapper.toModel
 */
fun SceneSupportRulePartialMapper.toModel(partial: SceneSupportRulePartial): SupportedRule {
  return try {
    // The decoded list is not limited by nSupportedObjectTypeNum, which is passed through
    // separately.
    SupportedRule(
      ruleType = partial.dwSupportedRule,
      objectTypeCnt = partial.nSupportedObjectTypeNum,
      objectTypes = TypeConverters.byteArray2DToStringList(partial.szObjectTypeName)
    )
  } catch (e: Exception) {
    throw FrameworkError.DataConversionError(
      sourceType = "SceneSupportRulePartial",
      targetType = "SupportedRuleModel",
      cause = e,
      stage = "toModel"
    )
  }
}
