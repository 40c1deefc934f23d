package app.alarm.model

import app.device.model.AlarmLightLinkageCapsModel as DeviceAlarmLightLinkageCapsModel
import app.device.model.AlarmMsgHandleModel as DeviceAlarmMsgHandleModel
import app.device.model.AudioLinkageFilePathInfoModel as DeviceAudioLinkageFilePathInfoModel
import app.device.model.AudioLinkageRemoteFileInfoModel as DeviceAudioLinkageRemoteFileInfoModel
import app.device.model.CommonVideoRuleCapsModel as DeviceCommonVideoRuleCapsModel
import app.device.model.DetectLineModel as DeviceDetectLineModel

/*
 * The names that the tripwire rule model and the v2 rule-config APIs use for the rule-config
 * models: the app.device.model classes, which the NetSDK model mappers build and the boundary
 * tool reads.
 */
typealias AlarmLightLinkageCaps = DeviceAlarmLightLinkageCapsModel
typealias AudioLinkageFilePathInfo = DeviceAudioLinkageFilePathInfoModel
typealias AudioLinkageRemoteFileInfo = DeviceAudioLinkageRemoteFileInfoModel
typealias CommonVideoRuleCaps = DeviceCommonVideoRuleCapsModel
/** A point of the tripwire's detect line. */
typealias DetectPoint = DeviceDetectLineModel
/** The tripwire rule's alarm handling (event handler). */
typealias ShareViewState = DeviceAlarmMsgHandleModel
