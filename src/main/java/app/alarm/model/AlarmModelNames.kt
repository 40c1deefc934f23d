package app.alarm.model

/*
 * The alarm config models under the names that the tripwire rule model and the v2 rule-config
 * APIs use for them: the same classes as the *Model ones in this package.
 */
typealias AlarmLightLinkageCaps = AlarmLightLinkageCapsModel
typealias AudioLinkageFilePathInfo = AudioLinkageFilePathInfoModel
typealias AudioLinkageRemoteFileInfo = AudioLinkageRemoteFileInfoModel
typealias CommonVideoRuleCaps = CommonVideoRuleCapsModel
/** A point of the tripwire's detect line. */
typealias DetectPoint = DetectLineModel
/** The tripwire rule's alarm handling (event handler). */
typealias ShareViewState = AlarmMsgHandleModel
