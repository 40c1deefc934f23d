/*
 * Converts alarm message handling configuration between the SDK structure CFG_ALARM_MSG_HANDLE and
 * the CfgAlarmMsgHandlePartial holder, in both directions. fromSdk builds a new partial from the
 * listed SDK fields, and toSdk fills a freshly constructed SDK object from a partial. Nested
 * structures and arrays of structures are passed to per-type mappers such as
 * CfgPtzLinkPartialMapper, which are called once per element. Any exception raised while copying,
 * including one from a nested mapper, is rethrown as FrameworkError.DataConversionError tagged
 * with the direction and both type names. The mapper keeps no state, so the two functions can be
 * called in any order and neither depends on the other.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_ALARM_MSG_HANDLE

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgAlarmMsgHandlePartial

/**
 * Declared as an object with no fields, so each call works only on its argument and its own new
 * result, and callers share nothing between calls.
 */
object CfgAlarmMsgHandlePartialMapper {

    /**
     * The whole partial is built in a single constructor call with named arguments, so each
     * argument must match a constructor parameter name, but their order does not matter. Nested
     * mappers run while the arguments are evaluated. If one of them throws, no partial is created
     * and the caller gets the wrapped error instead.
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_ALARM_MSG_HANDLE): CfgAlarmMsgHandlePartial {
        // The try covers the whole constructor expression, so a failure in any field or nested
        // mapper ends up in the same catch below.
        return try {
            // Struct arrays are converted with map followed by toTypedArray, which yields a new
            // array of the same length as the SDK array. For example, an SDK stuTour with 4
            // elements gives a partial stuTour with 4 converted elements, and an empty SDK array
            // gives an empty array. Plain values and the remaining arrays are passed on as read,
            // with no conversion here.
            CfgAlarmMsgHandlePartial(
                abRecordMask = sdkData.abRecordMask,
                abRecordEnable = sdkData.abRecordEnable,
                abRecordLatch = sdkData.abRecordLatch,
                abAlarmOutMask = sdkData.abAlarmOutMask,
                abAlarmOutEn = sdkData.abAlarmOutEn,
                abAlarmOutLatch = sdkData.abAlarmOutLatch,
                abExAlarmOutMask = sdkData.abExAlarmOutMask,
                abExAlarmOutEn = sdkData.abExAlarmOutEn,
                abPtzLinkEn = sdkData.abPtzLinkEn,
                abTourMask = sdkData.abTourMask,
                abTourEnable = sdkData.abTourEnable,
                abSnapshot = sdkData.abSnapshot,
                abSnapshotEn = sdkData.abSnapshotEn,
                abSnapshotPeriod = sdkData.abSnapshotPeriod,
                abSnapshotTimes = sdkData.abSnapshotTimes,
                abTipEnable = sdkData.abTipEnable,
                abMailEnable = sdkData.abMailEnable,
                abMessageEnable = sdkData.abMessageEnable,
                abBeepEnable = sdkData.abBeepEnable,
                abVoiceEnable = sdkData.abVoiceEnable,
                abMatrixMask = sdkData.abMatrixMask,
                abMatrixEnable = sdkData.abMatrixEnable,
                abEventLatch = sdkData.abEventLatch,
                abLogEnable = sdkData.abLogEnable,
                abDelay = sdkData.abDelay,
                abVideoMessageEn = sdkData.abVideoMessageEn,
                abMMSEnable = sdkData.abMMSEnable,
                abMessageToNetEn = sdkData.abMessageToNetEn,
                abTourSplit = sdkData.abTourSplit,
                abSnapshotTitleEn = sdkData.abSnapshotTitleEn,
                abChannelCount = sdkData.abChannelCount,
                abAlarmOutCount = sdkData.abAlarmOutCount,
                abPtzLinkEx = sdkData.abPtzLinkEx,
                abSnapshotTitle = sdkData.abSnapshotTitle,
                abMailDetail = sdkData.abMailDetail,
                abVideoTitleEn = sdkData.abVideoTitleEn,
                abVideoTitle = sdkData.abVideoTitle,
                abTour = sdkData.abTour,
                abDBKeys = sdkData.abDBKeys,
                abJpegSummary = sdkData.abJpegSummary,
                abFlashEn = sdkData.abFlashEn,
                abFlashLatch = sdkData.abFlashLatch,
                nChannelCount = sdkData.nChannelCount,
                nAlarmOutCount = sdkData.nAlarmOutCount,
                dwRecordMask = sdkData.dwRecordMask,
                bRecordEnable = sdkData.bRecordEnable,
                nRecordLatch = sdkData.nRecordLatch,
                dwAlarmOutMask = sdkData.dwAlarmOutMask,
                bAlarmOutEn = sdkData.bAlarmOutEn,
                nAlarmOutLatch = sdkData.nAlarmOutLatch,
                dwExAlarmOutMask = sdkData.dwExAlarmOutMask,
                bExAlarmOutEn = sdkData.bExAlarmOutEn,
                stuPtzLink = sdkData.stuPtzLink.map { CfgPtzLinkPartialMapper.fromSdk(it) }.toTypedArray(),
                bPtzLinkEn = sdkData.bPtzLinkEn,
                dwTourMask = sdkData.dwTourMask,
                bTourEnable = sdkData.bTourEnable,
                dwSnapshot = sdkData.dwSnapshot,
                bSnapshotEn = sdkData.bSnapshotEn,
                nSnapshotPeriod = sdkData.nSnapshotPeriod,
                nSnapshotTimes = sdkData.nSnapshotTimes,
                bTipEnable = sdkData.bTipEnable,
                bMailEnable = sdkData.bMailEnable,
                bMessageEnable = sdkData.bMessageEnable,
                bBeepEnable = sdkData.bBeepEnable,
                bVoiceEnable = sdkData.bVoiceEnable,
                dwMatrixMask = sdkData.dwMatrixMask,
                bMatrixEnable = sdkData.bMatrixEnable,
                nEventLatch = sdkData.nEventLatch,
                bLogEnable = sdkData.bLogEnable,
                nDelay = sdkData.nDelay,
                bVideoMessageEn = sdkData.bVideoMessageEn,
                bMMSEnable = sdkData.bMMSEnable,
                bMessageToNetEn = sdkData.bMessageToNetEn,
                nTourSplit = sdkData.nTourSplit,
                bSnapshotTitleEn = sdkData.bSnapshotTitleEn,
                nPtzLinkExNum = sdkData.nPtzLinkExNum,
                stuPtzLinkEx = sdkData.stuPtzLinkEx.map { CfgPtzLinkExPartialMapper.fromSdk(it) }.toTypedArray(),
                nSnapTitleNum = sdkData.nSnapTitleNum,
                stuSnapshotTitle = sdkData.stuSnapshotTitle.map { CfgEventTitlePartialMapper.fromSdk(it) }.toTypedArray(),
                stuMailDetail = CfgMailDetailPartialMapper.fromSdk(sdkData.stuMailDetail),
                bVideoTitleEn = sdkData.bVideoTitleEn,
                nVideoTitleNum = sdkData.nVideoTitleNum,
                stuVideoTitle = sdkData.stuVideoTitle.map { CfgEventTitlePartialMapper.fromSdk(it) }.toTypedArray(),
                nTourNum = sdkData.nTourNum,
                stuTour = sdkData.stuTour.map { CfgTourlinkPartialMapper.fromSdk(it) }.toTypedArray(),
                nDBKeysNum = sdkData.nDBKeysNum,
                szDBKeys = sdkData.szDBKeys,
                byJpegSummary = sdkData.byJpegSummary,
                bFlashEnable = sdkData.bFlashEnable,
                nFlashLatch = sdkData.nFlashLatch,
                abAudioFileName = sdkData.abAudioFileName,
                abAlarmBellEn = sdkData.abAlarmBellEn,
                abAccessControlEn = sdkData.abAccessControlEn,
                abAccessControl = sdkData.abAccessControl,
                szAudioFileName = sdkData.szAudioFileName,
                bAlarmBellEn = sdkData.bAlarmBellEn,
                bAccessControlEn = sdkData.bAccessControlEn,
                dwAccessControl = sdkData.dwAccessControl,
                emAccessControlType = sdkData.emAccessControlType,
                abTalkBack = sdkData.abTalkBack,
                stuTalkback = CfgTalkbackInfoPartialMapper.fromSdk(sdkData.stuTalkback),
                abPSTNAlarmServer = sdkData.abPSTNAlarmServer,
                stuPSTNAlarmServer = CfgPstnAlarmServerPartialMapper.fromSdk(sdkData.stuPSTNAlarmServer),
                stuTimeSection = CfgTimeSchedulePartialMapper.fromSdk(sdkData.stuTimeSection),
                abAlarmBellLatch = sdkData.abAlarmBellLatch,
                abScheduleID = sdkData.abScheduleID,
                nScheduleID = sdkData.nScheduleID,
                nAlarmBellLatch = sdkData.nAlarmBellLatch,
                abAudioPlayTimes = sdkData.abAudioPlayTimes,
                abAudioLinkTime = sdkData.abAudioLinkTime,
                nAudioPlayTimes = sdkData.nAudioPlayTimes,
                nAudioLinkTime = sdkData.nAudioLinkTime,
                abAlarmOutTime = sdkData.abAlarmOutTime,
                nAlarmOutTime = sdkData.nAlarmOutTime,
                abBeepTime = sdkData.abBeepTime,
                nBeepTime = sdkData.nBeepTime,
                stuLightingLink = CfgLightingLinkInfoPartialMapper.fromSdk(sdkData.stuLightingLink),
                bLightingLink = sdkData.bLightingLink
            )
        } catch (e: Exception) {
            // Only Exception and its subclasses are caught, so JVM Errors pass through unwrapped.
            // The original exception is kept as the cause, and stage names the direction so a log
            // shows which way the conversion failed.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_ALARM_MSG_HANDLE",
                targetType = "CfgAlarmMsgHandlePartial"
            )
        }
    }

    /**
     * Starts from the SDK type's no-argument constructor and then overwrites its fields. Any field
     * not set below keeps whatever value that constructor gave it, including the parts of the byte
     * buffers that the in-place copies do not reach.
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgAlarmMsgHandlePartial): CFG_ALARM_MSG_HANDLE {
        return try {
            // apply returns the receiver, so the filled SDK object is the result. Inside the
            // block, unqualified names are the SDK object's properties and partial.x reads the
            // input. If an assignment throws partway through, the half-filled object is dropped
            // and only the wrapped error reaches the caller.
            CFG_ALARM_MSG_HANDLE().apply {
                // The assignments are independent of one another, so their order does not matter.
                // The in-place copies further down rely only on the fresh object's own arrays,
                // which nothing in this block reassigns first.
                abRecordMask = partial.abRecordMask
                abRecordEnable = partial.abRecordEnable
                abRecordLatch = partial.abRecordLatch
                abAlarmOutMask = partial.abAlarmOutMask
                abAlarmOutEn = partial.abAlarmOutEn
                abAlarmOutLatch = partial.abAlarmOutLatch
                abExAlarmOutMask = partial.abExAlarmOutMask
                abExAlarmOutEn = partial.abExAlarmOutEn
                abPtzLinkEn = partial.abPtzLinkEn
                abTourMask = partial.abTourMask
                abTourEnable = partial.abTourEnable
                abSnapshot = partial.abSnapshot
                abSnapshotEn = partial.abSnapshotEn
                abSnapshotPeriod = partial.abSnapshotPeriod
                abSnapshotTimes = partial.abSnapshotTimes
                abTipEnable = partial.abTipEnable
                abMailEnable = partial.abMailEnable
                abMessageEnable = partial.abMessageEnable
                abBeepEnable = partial.abBeepEnable
                abVoiceEnable = partial.abVoiceEnable
                abMatrixMask = partial.abMatrixMask
                abMatrixEnable = partial.abMatrixEnable
                abEventLatch = partial.abEventLatch
                abLogEnable = partial.abLogEnable
                abDelay = partial.abDelay
                abVideoMessageEn = partial.abVideoMessageEn
                abMMSEnable = partial.abMMSEnable
                abMessageToNetEn = partial.abMessageToNetEn
                abTourSplit = partial.abTourSplit
                abSnapshotTitleEn = partial.abSnapshotTitleEn
                abChannelCount = partial.abChannelCount
                abAlarmOutCount = partial.abAlarmOutCount
                abPtzLinkEx = partial.abPtzLinkEx
                abSnapshotTitle = partial.abSnapshotTitle
                abMailDetail = partial.abMailDetail
                abVideoTitleEn = partial.abVideoTitleEn
                abVideoTitle = partial.abVideoTitle
                abTour = partial.abTour
                abDBKeys = partial.abDBKeys
                abJpegSummary = partial.abJpegSummary
                abFlashEn = partial.abFlashEn
                abFlashLatch = partial.abFlashLatch
                // Counts are copied as plain values and are not derived from the lengths of the
                // arrays they sit beside.
                nChannelCount = partial.nChannelCount
                nAlarmOutCount = partial.nAlarmOutCount
                // dw values are copied as raw numbers with no bit manipulation, so a mask passes
                // through unchanged; for example, 0b101 in the partial stays 0b101 in the SDK
                // object.
                dwRecordMask = partial.dwRecordMask
                bRecordEnable = partial.bRecordEnable
                nRecordLatch = partial.nRecordLatch
                dwAlarmOutMask = partial.dwAlarmOutMask
                bAlarmOutEn = partial.bAlarmOutEn
                nAlarmOutLatch = partial.nAlarmOutLatch
                dwExAlarmOutMask = partial.dwExAlarmOutMask
                bExAlarmOutEn = partial.bExAlarmOutEn
                // The SDK array is replaced, not filled, so its length becomes the partial's
                // length rather than the constructor's default. For example, a partial with 2 PTZ
                // links gives an SDK stuPtzLink of exactly 2 converted elements.
                stuPtzLink = partial.stuPtzLink.map { CfgPtzLinkPartialMapper.toSdk(it) }.toTypedArray()
                bPtzLinkEn = partial.bPtzLinkEn
                dwTourMask = partial.dwTourMask
                bTourEnable = partial.bTourEnable
                dwSnapshot = partial.dwSnapshot
                bSnapshotEn = partial.bSnapshotEn
                nSnapshotPeriod = partial.nSnapshotPeriod
                nSnapshotTimes = partial.nSnapshotTimes
                bTipEnable = partial.bTipEnable
                bMailEnable = partial.bMailEnable
                bMessageEnable = partial.bMessageEnable
                bBeepEnable = partial.bBeepEnable
                bVoiceEnable = partial.bVoiceEnable
                dwMatrixMask = partial.dwMatrixMask
                bMatrixEnable = partial.bMatrixEnable
                nEventLatch = partial.nEventLatch
                bLogEnable = partial.bLogEnable
                nDelay = partial.nDelay
                bVideoMessageEn = partial.bVideoMessageEn
                bMMSEnable = partial.bMMSEnable
                bMessageToNetEn = partial.bMessageToNetEn
                nTourSplit = partial.nTourSplit
                bSnapshotTitleEn = partial.bSnapshotTitleEn
                // The count and the stuPtzLinkEx array that follows are copied separately, and
                // this mapper does not compare the count with the array's length.
                nPtzLinkExNum = partial.nPtzLinkExNum
                stuPtzLinkEx = partial.stuPtzLinkEx.map { CfgPtzLinkExPartialMapper.toSdk(it) }.toTypedArray()
                nSnapTitleNum = partial.nSnapTitleNum
                stuSnapshotTitle = partial.stuSnapshotTitle.map { CfgEventTitlePartialMapper.toSdk(it) }.toTypedArray()
                // Single nested structures are rebuilt through their own mappers, and the
                // resulting new objects replace the ones created by the SDK constructor.
                stuMailDetail = CfgMailDetailPartialMapper.toSdk(partial.stuMailDetail)
                bVideoTitleEn = partial.bVideoTitleEn
                nVideoTitleNum = partial.nVideoTitleNum
                stuVideoTitle = partial.stuVideoTitle.map { CfgEventTitlePartialMapper.toSdk(it) }.toTypedArray()
                nTourNum = partial.nTourNum
                // As with the other struct arrays, each tour element is converted by
                // CfgTourlinkPartialMapper.toSdk, and an exception from any one element stops the
                // whole conversion and goes to the catch below.
                stuTour = partial.stuTour.map { CfgTourlinkPartialMapper.toSdk(it) }.toTypedArray()
                nDBKeysNum = partial.nDBKeysNum
                // szDBKeys is assigned, which replaces the SDK object's array reference.
                // byJpegSummary and szAudioFileName are handled the other way, by copying into the
                // arrays the SDK object already holds.
                szDBKeys = partial.szDBKeys
                // Fixed-size SDK buffers are filled in place rather than replaced
                partial.byJpegSummary.copyInto(byJpegSummary, 0)
                bFlashEnable = partial.bFlashEnable
                nFlashLatch = partial.nFlashLatch
                abAudioFileName = partial.abAudioFileName
                abAlarmBellEn = partial.abAlarmBellEn
                abAccessControlEn = partial.abAccessControlEn
                abAccessControl = partial.abAccessControl
                // copyInto writes the partial's bytes from index 0 of the existing destination
                // array. If the source is longer than the destination, copyInto throws
                // IndexOutOfBoundsException, which the catch turns into DataConversionError. If it
                // is shorter, the tail keeps its prior contents; for example, copying 5 bytes into
                // a 128-byte buffer overwrites indices 0 to 4 and leaves 5 to 127 as the
                // constructor set them.
                partial.szAudioFileName.copyInto(szAudioFileName, 0)
                bAlarmBellEn = partial.bAlarmBellEn
                bAccessControlEn = partial.bAccessControlEn
                dwAccessControl = partial.dwAccessControl
                emAccessControlType = partial.emAccessControlType
                abTalkBack = partial.abTalkBack
                // The talkback, PSTN alarm server, time schedule and lighting link structures each
                // go through their own mapper. An exception from any of them aborts the whole
                // conversion in the same way as a failed field.
                stuTalkback = CfgTalkbackInfoPartialMapper.toSdk(partial.stuTalkback)
                abPSTNAlarmServer = partial.abPSTNAlarmServer
                stuPSTNAlarmServer = CfgPstnAlarmServerPartialMapper.toSdk(partial.stuPSTNAlarmServer)
                stuTimeSection = CfgTimeSchedulePartialMapper.toSdk(partial.stuTimeSection)
                abAlarmBellLatch = partial.abAlarmBellLatch
                abScheduleID = partial.abScheduleID
                nScheduleID = partial.nScheduleID
                nAlarmBellLatch = partial.nAlarmBellLatch
                abAudioPlayTimes = partial.abAudioPlayTimes
                abAudioLinkTime = partial.abAudioLinkTime
                nAudioPlayTimes = partial.nAudioPlayTimes
                nAudioLinkTime = partial.nAudioLinkTime
                abAlarmOutTime = partial.abAlarmOutTime
                nAlarmOutTime = partial.nAlarmOutTime
                abBeepTime = partial.abBeepTime
                nBeepTime = partial.nBeepTime
                stuLightingLink = CfgLightingLinkInfoPartialMapper.toSdk(partial.stuLightingLink)
                // This is the last assignment, so the object that apply returns has every field
                // listed in this block set.
                bLightingLink = partial.bLightingLink
            }
        } catch (e: Exception) {
            // The same wrapping as in fromSdk, with source and target types swapped, so callers
            // handle one error type for both directions.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgAlarmMsgHandlePartial",
                targetType = "CFG_ALARM_MSG_HANDLE"
            )
        }
    }
}
