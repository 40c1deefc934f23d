package app.device.model

import app.alarm.model.LightingLinkInfoModel
import app.alarm.model.NetTimeModel
import app.alarm.model.RemoteFileInfoModel
import app.alarm.model.SceneCapModel
import app.alarm.model.SupportedRuleModel
import app.alarm.model.SupportedSceneCapsModel
import app.alarm.model.TimeSectionModel

/*
 * The alarm config models that this package's callers (the NetSDK partial mappers, the boundary
 * tool) name without the Model suffix: the same classes as in app.alarm.model.
 */
typealias LightingLinkInfo = LightingLinkInfoModel
typealias NetTime2 = NetTimeModel
typealias RemoteFileInfo = RemoteFileInfoModel
typealias SceneCap = SceneCapModel
typealias SupportedRule = SupportedRuleModel
typealias SupportedSceneCaps = SupportedSceneCapsModel
typealias TimeSection2 = TimeSectionModel
