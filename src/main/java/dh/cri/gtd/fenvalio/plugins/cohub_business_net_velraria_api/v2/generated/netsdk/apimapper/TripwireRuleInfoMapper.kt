/*
 * Converts tripwire (cross line) rule settings between the SDK struct, its partial and the app
 * model. toPartial and toSdk hand the SDK step to CfgCrosslineInfoPartialMapper. toModel and
 * fromModel do the partial-to-model step: polylines and time sections go to their partial mappers,
 * and the alarm handler and its lighting link go through private overloads with the same names. A
 * write is read-modify-write: the partial read from the device becomes a model, is edited, and is
 * then passed back to fromModel as existing, whose result goes to toSdk.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import app.alarm.model.TripwireRuleInfoModel
import app.device.model.AlarmMsgHandleModel
import app.device.model.LightingLinkInfo
import com.company.NetSDK.CFG_CROSSLINE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.tripwireruleinfo.fromModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.tripwireruleinfo.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgAlarmMsgHandlePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCrosslineInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgLightingLinkInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTimeSectionPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCrosslineInfoPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgPolylinePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgTimeSectionPartialMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * The tripwire rule API's conversion: the SDK's cross line rule to its partial and the model, and a
 * model merged back into the partial it was read from (fields the model has not are kept).
 */
object TripwireRuleInfoMapper {

    /**
     * No convert wrapper here, so whatever the partial mapper throws reaches the caller unchanged.
     */
    fun toPartial(sdk: CFG_CROSSLINE_INFO): CfgCrosslineInfoPartial = CfgCrosslineInfoPartialMapper.fromSdk(sdk)

    fun toSdk(partial: CfgCrosslineInfoPartial): CFG_CROSSLINE_INFO = CfgCrosslineInfoPartialMapper.toSdk(partial)

    /**
     * Any failure while building the model surfaces as a DataConversionError with stage "toModel".
     */
    fun toModel(partial: CfgCrosslineInfoPartial): TripwireRuleInfoModel = convert("toModel") {
        // Counts are copied as stored, not derived. detectLines maps every polyline slot of the
        // partial, used or not, while detectLinePointCount just carries nDetectLinePoint. Both
        // week grids keep the partial's day and section counts.
        TripwireRuleInfoModel(
            direction = partial.nDirection,
            detectLinePointCount = partial.nDetectLinePoint,
            detectLines = partial.stuDetectLine.map { CfgPolylinePartialMapper.toModel(it) },
            objectTypeNum = partial.nObjectTypeNum,
            objectTypes = TypeConverters.byteArray2DToStringList(partial.szObjectTypes),
            ruleEnable = partial.bRuleEnable,
            eventHandler = toModel(partial.stuEventHandler),
            timeSections = toModel(partial.stuTimeSection),
            sensitivity = partial.nSensitivity,
        )
    }

    /**
     * existing should be the partial the model was read from: it supplies every field the model
     * does not carry and fixes the size of each array written back.
     */
    fun fromModel(model: TripwireRuleInfoModel, existing: CfgCrosslineInfoPartial): CfgCrosslineInfoPartial =
        convert("fromModel") {
            // Detect lines keep existing's slot count. With, say, 20 slots and a model of 2 lines,
            // slots 0 and 1 are merged from the model and slots 2 to 19 stay as read; model lines
            // past the last slot are dropped. Object type names are packed into existing's row
            // count and row length, so an existing with no rows fails at index 0 and convert
            // reports it. objectTypeNum is written as given, not checked against objectTypes.
            existing.copy(
                nDirection = model.direction,
                nDetectLinePoint = model.detectLinePointCount,
                stuDetectLine = Array(existing.stuDetectLine.size) { i ->
                    model.detectLines.getOrNull(i)?.let { CfgPolylinePartialMapper.fromModel(it, existing.stuDetectLine[i]) }
                        ?: existing.stuDetectLine[i]
                },
                nObjectTypeNum = model.objectTypeNum,
                szObjectTypes = TypeConverters.stringListToByteArray2DSized(
                    model.objectTypes, existing.szObjectTypes.size, existing.szObjectTypes[0].size
                ),
                bRuleEnable = model.ruleEnable,
                stuEventHandler = fromModel(model.eventHandler, existing.stuEventHandler),
                stuTimeSection = fromModel(model.timeSections, existing.stuTimeSection),
                nSensitivity = model.sensitivity,
            )
        }

    /**
     * Each ab* flag of the handler goes to the matching *Valid field beside its value. The
     * lighting link is mapped by the LightingLinkInfo overload, which is chosen by the parameter
     * type.
     */
    private fun toModel(handler: CfgAlarmMsgHandlePartial) = AlarmMsgHandleModel(
        recordEnableValid = handler.abRecordEnable,
        recordEnable = handler.bRecordEnable,
        recordLatchValid = handler.abRecordLatch,
        recordLatch = handler.nRecordLatch,
        audioFileNameValid = handler.abAudioFileName,
        audioFileName = TypeConverters.byteArrayToString(handler.szAudioFileName),
        audioPlayTimesValid = handler.abAudioPlayTimes,
        audioPlayTimes = handler.nAudioPlayTimes,
        voiceEnableValid = handler.abVoiceEnable,
        voiceEnable = handler.bVoiceEnable,
        alarmOutEnableValid = handler.abAlarmOutEn,
        alarmOutEnable = handler.bAlarmOutEn,
        alarmOutLatchValid = handler.abAlarmOutLatch,
        alarmOutLatch = handler.nAlarmOutLatch,
        mailEnableValid = handler.abMailEnable,
        mailEnable = handler.bMailEnable,
        snapshotEnableValid = handler.abSnapshotEn,
        snapshotEnable = handler.bSnapshotEn,
        lightingLinkEnable = handler.bLightingLink,
        lightingLinkInfo = toModel(handler.stuLightingLink),
    )

    /**
     * Starts from a copy of existing, so handler fields without a model counterpart keep their
     * read values. The audio file name is encoded into a buffer as long as the existing one.
     */
    private fun fromModel(model: AlarmMsgHandleModel, existing: CfgAlarmMsgHandlePartial) = existing.copy(
        abRecordEnable = model.recordEnableValid,
        bRecordEnable = model.recordEnable,
        abRecordLatch = model.recordLatchValid,
        nRecordLatch = model.recordLatch,
        abAudioFileName = model.audioFileNameValid,
        szAudioFileName = TypeConverters.stringToByteArray(model.audioFileName, existing.szAudioFileName.size),
        abAudioPlayTimes = model.audioPlayTimesValid,
        nAudioPlayTimes = model.audioPlayTimes,
        abVoiceEnable = model.voiceEnableValid,
        bVoiceEnable = model.voiceEnable,
        abAlarmOutEn = model.alarmOutEnableValid,
        bAlarmOutEn = model.alarmOutEnable,
        abAlarmOutLatch = model.alarmOutLatchValid,
        nAlarmOutLatch = model.alarmOutLatch,
        abMailEnable = model.mailEnableValid,
        bMailEnable = model.mailEnable,
        abSnapshotEn = model.snapshotEnableValid,
        bSnapshotEn = model.snapshotEnable,
        bLightingLink = model.lightingLinkEnable,
        stuLightingLink = fromModel(model.lightingLinkInfo, existing.stuLightingLink),
    )

    private fun toModel(link: CfgLightingLinkInfoPartial) = LightingLinkInfo(
        enable = link.bEnable,
        flickerLightType = link.emFilckerLightType,
        lightlinkType = link.emLightlinkType,
        flickerIntervalTime = link.fFilckerIntevalTime,
        flickerTimes = link.nFilckerTimes,
        lightDuration = link.nLightDuration,
        lightBright = link.nLightBright,
        whiteLightTimeSections = toModel(link.stuWhiteLightTimeSection),
        whiteTimeSectionEnable = link.bWLTimeSectionEnable,
        eventUpAuto = link.bEventUpAuto,
    )

    /**
     * The white-light week is merged into existing's grid, so its shape stays that of the read
     * data even when the model's lists differ in length.
     */
    private fun fromModel(model: LightingLinkInfo, existing: CfgLightingLinkInfoPartial) = existing.copy(
        bEnable = model.enable,
        emFilckerLightType = model.flickerLightType,
        emLightlinkType = model.lightlinkType,
        fFilckerIntevalTime = model.flickerIntervalTime,
        nFilckerTimes = model.flickerTimes,
        nLightDuration = model.lightDuration,
        nLightBright = model.lightBright,
        stuWhiteLightTimeSection = fromModel(model.whiteLightTimeSections, existing.stuWhiteLightTimeSection),
        bWLTimeSectionEnable = model.whiteTimeSectionEnable,
        bEventUpAuto = model.eventUpAuto,
    )

    /** A week of time sections: one list a day. */
    private fun toModel(week: Array<Array<CfgTimeSectionPartial>>) =
        week.map { day -> day.map { CfgTimeSectionPartialMapper.toModel(it) } }

    /**
     * Builds a grid of existing's shape, slot by slot. For example, with 7 days of 6 sections and
     * a model whose days hold 4 sections, sections 0 to 3 of each day are merged from the model
     * and sections 4 and 5 stay as read. Days or sections the model has beyond existing are
     * dropped, and days the model lacks are kept whole.
     */
    private fun fromModel(week: List<List<app.device.model.TimeSection2>>, existing: Array<Array<CfgTimeSectionPartial>>) =
        Array(existing.size) { d ->
            Array(existing[d].size) { s ->
                week.getOrNull(d)?.getOrNull(s)?.let { CfgTimeSectionPartialMapper.fromModel(it, existing[d][s]) }
                    ?: existing[d][s]
            }
        }

    /**
     * Source and target types are fixed for both directions, so only the stage string tells
     * toModel from fromModel in a reported error.
     */
    private inline fun <T> convert(stage: String, block: () -> T): T = try {
        block()
    } catch (e: FrameworkError.DataConversionError) {
        // A DataConversionError raised inside, such as one from a partial mapper, is rethrown as
        // is, so it keeps its own stage and types instead of being wrapped twice.
        throw e
    } catch (e: Exception) {
        // Any other exception, for example an index error from a short array, becomes a
        // DataConversionError with the original as its cause.
        throw FrameworkError.DataConversionError(
            cause = e, stage = stage, sourceType = "CfgCrosslineInfoPartial", targetType = "TripwireRuleInfoModel"
        )
    }
}
