/*
 * Converts tripwire (cross-line) rule data between the device SDK's TripwireRuleInfo and the
 * UI-side BoundaryConfig, and wraps the network calls that read and write it. Reading goes through
 * fetchConfig: it queries the rule plus the alarm-light, audio-file and object-type capabilities,
 * then calls toBoundaryConfig. When the rule query returns no data, fetchConfig falls back to a
 * device template that getTripwireDefaultConfig parses from JSON. Writing goes through setConfig:
 * it reads the rule again (or the template), then toOriginData merges the edited fields into it,
 * so event-handler fields the UI does not edit are copied from the device. The singleton holds
 * only reusable API instances and no per-device state.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.graphics.Point
import android.util.Log
import com.company.NetSDK.INetSDK
import app.device.model.AlarmLightLinkageCapsModel
import app.device.model.AlarmMsgHandleModel
import app.device.model.AudioLinkageFilePathInfoModel
import app.device.model.AudioLinkageRemoteFileInfoModel
import app.device.model.DetectLineModel
import app.device.model.LightingLinkInfo
import app.device.model.TimeSection2
import app.device.model.TripwireRuleInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAlarmLightLinkageCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAudioLinkageFilePathInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetAudioLinkageRemoteFileInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetCommonVideoRuleCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.GetTripwireRuleInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig.SetTripwireRuleInfoApi
import request.AlarmLightLinkageCapsRequest as AlarmLightLinkageParam
import request.AudioLinkageRemoteFileInfoRequest as AudioLinkageRemoteFileParam
import request.CommonVideoRuleCapsRequest as CommonVideoRuleCapsParam
import request.AudioLinkageFilePathQuery as GetAudioLinkageFilePathParam
import request.TripwireRuleParam as TripwireRuleInfoParam
import request.TripwireRuleQuery as TripwireRuleQueryParam
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every public method takes the login handle as an argument, so one instance serves any device.
 * The suspend methods issue their requests one after another, never in parallel.
 */
object TripwireConfigModel {
    private const val TAG = "TripwireConfigModel"
    /**
     * The API objects are created once and reused by every call. getApi serves both fetchConfig
     * and setConfig, which re-reads the rule before writing.
     */
    private val getApi = GetTripwireRuleInfoApi()
    private val setApi = SetTripwireRuleInfoApi()
    private val getAudioLinkageFilePathApi = GetAudioLinkageFilePathInfoApi()
    private val getAlarmLightLinkageCapsApi = GetAlarmLightLinkageCapsApi()
    private val getAudioLinkageRemoteFileInfoApi = GetAudioLinkageRemoteFileInfoApi()
    private val getCommonVideoRuleCapsApi = GetCommonVideoRuleCapsApi()
    /**
     * This is the rule type value that fetchSupportedObjectTypes and fetchTripwireCaps look for
     * among the Normal scene's supported rules.
     */
    private val TYPE_CROSS_LINE = 2

    // ==================== SDK 数据转换 -> BoundaryConfig ====================

    private fun toAlarmLightModel(model: TripwireRuleInfo): AlarmLightModel {
        // lightlinkType 0 maps to blinking and any other value to always-on, and eventUpAuto picks
        // the auto or manual period. toEventModel applies the inverse mapping on save.
        // flickerIntervalTime is truncated, so 2.7 becomes alarmLightFm 2 and is written back as
        // 2.0.
        val source = model.eventHandler.lightingLinkInfo
        return AlarmLightModel(
            alarmLightEnable = source.enable,
            alarmLightMode = if(source.lightlinkType == 0)
                AlarmLightModel.getLightBlinking()
            else
                AlarmLightModel.getLightAlwaysOn(),
            alarmLightFm = source.flickerIntervalTime.toInt(),
            alarmLightPeriodMode = if(source.eventUpAuto)
                AlarmLightModel.getLightPeriodAuto()
            else
                AlarmLightModel.getLightPeriodManual(),
            alarmLightPeriod = source.lightDuration
        )

    }

    private fun toAudioLinkModel(model: TripwireRuleInfo, audioFileList: List<String>?):AudioLinkModel{
        // Each audio file name becomes its own AudioPlayPathModel holding a one-element list, so
        // ["a.mp3","b.mp3"] gives two models. A null list, as passed by fetchTripwireRuleInfo,
        // gives an empty list.
        return AudioLinkModel(
            voiceEnable = model.eventHandler.voiceEnable,
            audioFileName = model.eventHandler.audioFileName,
            audioPlayTimes = model.eventHandler.audioPlayTimes,
            audioPlayPath = audioFileList?.map { AudioPlayPathModel(mutableListOf(it)) }?.toMutableList() ?: mutableListOf()

        )

    }


    /** SDK返回的规则数据中，x 或 y 为 0 的点视为未启用；没有任何有效点时返回空列表 */
    private fun filterValidPoints(detectLines: ArrayList<Point>): ArrayList<Point> {
        val detectLineList = detectLines
        val detectLineMutableList = mutableListOf<Point>()
        // This collects the points whose x and y are both non-zero. That list is used only to
        // decide between the two returns below.
        for(point in detectLineList){
            if(point.x != 0 && point.y != 0)detectLineMutableList.add(point)
        }
        // When no point qualifies, the line is reported as absent. Otherwise the input list is
        // returned as is, so [(0,5),(10,20)] comes back with both points.
        if(detectLineMutableList.isEmpty())return arrayListOf()
        return detectLines
    }

    private fun Int.toTripwireDirectionEnum(): TripwireDirectionEnum {
        // Direction codes 0, 1 and 2 map to A2B, B2A and AB, the same codes parseConfigJson
        // produces from LeftToRight, RightToLeft and Both. Any other code falls back to A2B with a
        // warning, so saving after such a read writes A2B's value.
        return when (this) {
            0 -> TripwireDirectionEnum.A2B
            1 -> TripwireDirectionEnum.B2A
            2 -> TripwireDirectionEnum.AB
            else -> {
                Log.w(TAG, "mapDirection: unknown direction=$this, fallback to A2B")
                TripwireDirectionEnum.A2B
            }
        }
    }
    
    private fun toVideoLinkModel(eventModel: AlarmMsgHandleModel): VideoLinkModel {
        // Only record enable and latch reach the UI model. toEventModel writes them back with
        // their valid flags set to true.
        return VideoLinkModel(
            recordEnable = eventModel.recordEnable,
            recordLatch = eventModel.recordLatch
        )
    }
    
    /**
     * New outer and inner lists are built, so callers can reshape the result without touching the
     * SDK object. Each TimeSection2 element is still the same instance as in the source.
     */
    private fun List<List<TimeSection2>>.deepCopy(): List<List<TimeSection2>> {
        val result = mutableListOf<List<TimeSection2>>()
        for (daySection in this) {
            val dayCopy = mutableListOf<TimeSection2>()
            result.add(dayCopy)
            for (section in daySection) {
                dayCopy.add(section)
            }
        }
        return result
    }

    private fun Int.toSensitivityEnum(): SensitivityEnum {
        // Raw 1–3 is LOW and 4–7 is MIDDLE. Everything else is HIGH, including 0, negatives and
        // values of 8 or more, so 0 → HIGH and 9 → HIGH. On save, sensitivityToValue writes the
        // enum's own value, not the raw number read here.
        return when {
            this in 1..3 -> {
                SensitivityEnum.LOW
            }
            this in 4..7 -> {
                SensitivityEnum.MIDDLE
            }
            else -> {
                SensitivityEnum.HIGH
            }
        }
    }

    private fun TripwireRuleInfo.toBoundaryConfig(channel: Int, alarmLightCaps: AlarmLightLinkageCapsModel?, audioFileList:List<String>?,supportedObjectTypes:List<String>): BoundaryConfig {
        val originData = this
        val isEnable = originData.ruleEnable
        // subList requires detectLinePointCount to lie between 0 and detectLines.size, or it
        // throws IndexOutOfBoundsException. Entries past the count are ignored.
        val list = originData.detectLines.subList(0,originData.detectLinePointCount)
        // The coordinates are copied into new android.graphics.Point objects, so the config does
        // not hold the SDK's point models.
        val points: ArrayList<Point> = ArrayList(list.map { originPoint ->
            Point(originPoint.x, originPoint.y)
        })
        val direction = originData.direction.toTripwireDirectionEnum()
        // A list containing "Unknown" is the marker toOriginData writes for an empty selection, so
        // it reads back as no types selected. Otherwise blank entries and types missing from
        // supportedObjectTypes are dropped. With an empty supported list, every stored type is
        // dropped.
        val objectTypes = if (originData.objectTypes.contains("Unknown")) {
            mutableListOf<String>()
        } else {
            originData.objectTypes.filter { it.isNotEmpty() && supportedObjectTypes.contains(it) }.toMutableList()
        }
        val detectionLinesPoint = filterValidPoints(points)

        val sensitivity = originData.sensitivity.toSensitivityEnum()
        val timeSections = originData.timeSections.deepCopy()
        val recordLinkage = toVideoLinkModel(originData.eventHandler)
        val audioLinkApiModel = toAudioLinkModel(originData,audioFileList)
        val alarmLightLinkModel = toAlarmLightModel(originData)
        // Without a capability answer, the alarm light counts as unsupported.
        val supportAlarmLight = alarmLightCaps?.supported?:false
        val config = BoundaryConfig(
            enabled = isEnable,
            detectionPoints = detectionLinesPoint,
            direction = direction,
            detectType = objectTypes,
            timeSection = timeSections,
            sensitivity = sensitivity,
            recordLinkage = recordLinkage,
            audioLinkage = audioLinkApiModel,
            alarmLight = alarmLightLinkModel,
            isSupportAlarmLight = supportAlarmLight,
            supportObjectNames = supportedObjectTypes,
            channel = channel,
        )


        return config
    }

    private fun BoundaryConfig.toEventModel(originData: AlarmMsgHandleModel): AlarmMsgHandleModel {
        // The edited record, audio and alarm-light settings go into a new handler. Alarm-out,
        // mail, snapshot and the audio valid flags are copied from the handler just read from the
        // device. The record valid flags and lightingLinkEnable are written as true whatever the
        // device reported.
        return AlarmMsgHandleModel(
            recordEnableValid = true,
            recordEnable = recordLinkage.recordEnable,
            recordLatchValid = true,
            recordLatch = recordLinkage.recordLatch,
            audioFileNameValid = originData.audioFileNameValid,
            audioFileName = audioLinkage.audioFileName,
            audioPlayTimesValid = originData.audioPlayTimesValid,
            audioPlayTimes = audioLinkage.audioPlayTimes,
            voiceEnableValid = originData.voiceEnableValid,
            voiceEnable = audioLinkage.voiceEnable,
            alarmOutEnableValid = originData.alarmOutEnableValid,
            alarmOutEnable = originData.alarmOutEnable,
            alarmOutLatchValid = originData.alarmOutLatchValid,
            alarmOutLatch = originData.alarmOutLatch,
            mailEnableValid = originData.mailEnableValid,
            mailEnable = originData.mailEnable,
            snapshotEnableValid = originData.snapshotEnableValid,
            snapshotEnable = originData.snapshotEnable,
            lightingLinkEnable = true,
            lightingLinkInfo = LightingLinkInfo(
                enable = alarmLight.alarmLightEnable,
                flickerLightType = originData.lightingLinkInfo.flickerLightType, // 照抄原有参数
                lightlinkType = if (alarmLight.alarmLightMode == AlarmLightModel.getLightBlinking()) 0 else 1,
                flickerIntervalTime = alarmLight.alarmLightFm.toFloat(),
                flickerTimes = originData.lightingLinkInfo.flickerTimes,
                lightDuration = alarmLight.alarmLightPeriod,
                lightBright = originData.lightingLinkInfo.lightBright, // 照抄原有参数
                whiteLightTimeSections = originData.lightingLinkInfo.whiteLightTimeSections, // 照抄原有参数
                whiteTimeSectionEnable = originData.lightingLinkInfo.whiteTimeSectionEnable, // 照抄原有参数
                eventUpAuto = when (alarmLight.alarmLightPeriodMode) { //对应接口是否自动的参数
                    AlarmLightModel.getLightPeriodAuto() -> {
                        true
                    }

                    AlarmLightModel.getLightPeriodManual() -> {
                        false
                    }

                    else -> {
                        // Any mode other than auto or manual is written as false, the same as
                        // manual.
                        false
                    }
                }

            )
        )
    }

    /**
     * The enum's value is written, so the saved number is one fixed value per band. A raw 5 read
     * from the device is saved as MIDDLE's value.
     */
    private fun sensitivityToValue(sensitivity: SensitivityEnum): Int {
        return sensitivity.value
    }

    private fun BoundaryConfig.buildTimeSections(originData:TripwireRuleInfo):List<List<TimeSection2>>{
        // 按原始数据的行列数构建，配置中缺少的位置补默认时间段
        val timeSectionList = mutableListOf<MutableList<TimeSection2>>()
        // The output always has the row and column counts of originData.timeSections, and config
        // cells beyond those counts are dropped. Example: with an origin of 7 rows × 6 and a
        // config of 7 rows × 4, each row gets the 4 config sections followed by 2 default
        // TimeSection2(). An origin with no rows yields an empty result whatever the config holds.
        for(row in 0..<originData.timeSections.size){
            if(row < timeSection.size){
                timeSectionList.add(mutableListOf())
                for(col in 0..< originData.timeSections[row].size){
                    if(col < timeSection[row].size){
                        timeSectionList[row].add(timeSection[row][col])
                    }else{
                        timeSectionList[row].add(TimeSection2())
                    }
                }
            }else{
                // A row the config lacks is filled entirely with default sections.
                timeSectionList.add(mutableListOf())
                for(col in 0..< originData.timeSections[row].size){
                    timeSectionList[row].add(TimeSection2())
                }
            }
        }
        return timeSectionList

    }

    private fun BoundaryConfig.toOriginData(originData: TripwireRuleInfo): TripwireRuleInfo {
        val channel = this.channel
        // Points are written in UI order, and the count below comes from this same list, so
        // detectLinePointCount matches detectLines.
        val detectionPoints = detectionPoints.map { DetectLineModel(it.x,it.y) }.toMutableList()

        val localDetectType = detectType.toMutableList()
        // An empty selection is written back as the original non-empty types followed by
        // BoundaryConfig.getDetectTypeUnknown(), so ["Human", ""] becomes ["Human", detectTypeUnknown].
        // The read side treats a list containing "Unknown" as an empty selection again.
        if(localDetectType.isEmpty()) {
            localDetectType.addAll(originData.objectTypes.filter { it.isNotEmpty() }.toMutableList())
            localDetectType.add(BoundaryConfig.getDetectTypeUnknown())
        }
        val direction = direction.value
        val isEnable = enabled
        val sensitivity = sensitivityToValue(sensitivity)

        val detectLinePointCount = detectionPoints.size
        val objectTypeCnt = localDetectType.size
        val timeSections = buildTimeSections(originData)

        val eventHandler = toEventModel(originData.eventHandler)
        // The outgoing rule is built only from these arguments. originData contributes through the
        // object-type fallback, the time-section shape and the event handler.
        return TripwireRuleInfo(
            direction = direction,
            detectLinePointCount = detectLinePointCount,
            detectLines = detectionPoints,
            objectTypeNum = objectTypeCnt,
            objectTypes = localDetectType,
            ruleEnable = isEnable,
            eventHandler = eventHandler,
            timeSections = timeSections,
            sensitivity = sensitivity
        )


    }

    private fun parseLightLink(lightingLinkJson: JSONObject?): LightingLinkInfo{
        // A missing LightingLink object gives a default LightingLinkInfo().
        if(lightingLinkJson == null)return LightingLinkInfo()
        // flickerLightType is always written as this 0, whatever FilckerLightType holds in the
        // JSON.
        val whiteLightLevel = 0
        // Strings are compared exactly as written, so only "Filcker" and "AlwaysOn" are
        // recognised. Anything else becomes 0, which toAlarmLightModel shows as blinking.
        val lightLinkType = lightingLinkJson.optString("LightLinkType","Filcker")
        val alarmLightMode = when(lightLinkType){
            "Filcker" -> 0
            "AlwaysOn" -> 1
            else -> 0
        }
        val filckerLightType = lightingLinkJson.optString("FilckerLightType","WhiteLight")

        // 仅读取，不写入 LightingLinkInfo
        val isWhiteLightTimeSectionEnable = when(filckerLightType){
            "WhiteLight" -> true
            else -> false
        }
        val whiteLightTimeSection = lightingLinkJson.optJSONArray("WhiteLightTimeSection")
        val whiteLightTimeSectionList = parseTimeSectionArray(whiteLightTimeSection)

        val enable = lightingLinkJson.optBoolean("Enable",false)
        // The value is read as a double and narrowed to Float. A missing key gives 0.0.
        val flickerIntevalTime = lightingLinkJson.optDouble("FilckerIntevalTime",0.toDouble()).toFloat()
        val lightDuration = lightingLinkJson.optInt("LightDuration",0)

        // eventUpAuto is not taken from the JSON, so a template config always starts with the
        // manual light period.
        val isEventUpAuto = false


        return LightingLinkInfo(
            enable = enable,
            flickerLightType = whiteLightLevel,
            lightlinkType = alarmLightMode,
            flickerIntervalTime = flickerIntevalTime,
            lightDuration = lightDuration,
            whiteLightTimeSections = whiteLightTimeSectionList, //这个是对应固件返回的字段 二维数组
            eventUpAuto = isEventUpAuto
        )
    }

    /** 这里解析的是 CrossLineDetection 规则 JSON（包含 Config 与 EventHandler） */
    private fun parseConfigJson(eventHandlerJson: JSONObject): TripwireRuleInfo {
        // ------------------ Config ------------------
        val configObj = eventHandlerJson.optJSONObject("Config")?: JSONObject()
        // ------------------ EventHandler ------------------
        val eventHandlerObj = eventHandlerJson.optJSONObject("EventHandler")?: JSONObject()// ------------------ LightingLink ------------------
        // LightingLink and Voice may be absent. parseLightLink and the safe calls below handle
        // their nulls.
        val lightingLinkObj = eventHandlerObj.optJSONObject("LightingLink")
        val voice = eventHandlerObj.optJSONObject("Voice")
        // 解析 TimeSection 二维数组
        val timeSectionArray = eventHandlerObj.optJSONArray("TimeSection")
        // Direction names map to the codes that toTripwireDirectionEnum understands. An unknown or
        // missing name becomes 0, which reads as A2B.
        val direction = when(configObj.optString("Direction","LeftToRight")){
            "LeftToRight" -> 0
            "RightToLeft" -> 1
            "Both" -> 2
            else ->0
        }
        val detectLineArray = configObj.optJSONArray("DetectLine")
        val detectLines = ArrayList<DetectLineModel>()
        for(i in 0 ..<(detectLineArray?.length() ?: 0)){
            // Each DetectLine element must itself be an array, or getJSONArray throws and the
            // catch in getTripwireDefaultConfig returns null. Missing coordinates read as 0
            // through optInt.
            val detectLine = detectLineArray?.getJSONArray(i)!!
            detectLines.add(DetectLineModel(detectLine.optInt(0),detectLine.optInt(1)))
        }

        // ObjectTypes is read from the rule object itself, not from Config or EventHandler.
        val objectTypeArray = eventHandlerJson.optJSONArray("ObjectTypes")
        val objectTypes = ArrayList<String>()
        for(i in 0 ..<(objectTypeArray?.length() ?: 0)) objectTypes.add(objectTypeArray!!.getString(i))

        // 读取后不使用，默认配置按未启用返回
        val isEnable = eventHandlerJson.optBoolean("Enable",false)
        // A missing Sensitivity defaults to 1, which toSensitivityEnum shows as LOW.
        val sensitivity = configObj.optInt("Sensitivity",1)
        val timeSectionList = parseTimeSectionArray(timeSectionArray)

        // The audio file name and play count sit under the Voice object, while VoiceEnable is read
        // from EventHandler directly.
        val audioFileName = voice?.optString("AudioFileName","") ?: ""
        val audioPlayTimes = voice?.optInt("PlayTimes",0) ?: 0
        val alarmOutEnable = eventHandlerObj.optBoolean("AlarmOutEnable",false)
        val alarmOutLatch = eventHandlerObj.optInt("AlarmOutLatch",0)
        val mailEnable = eventHandlerObj.optBoolean("MailEnable",false)

        val recordEnable = eventHandlerObj.optBoolean("RecordEnable",false)
        val recordLatch = eventHandlerObj.optInt("RecordLatch",0)
        val snapshotEnable = eventHandlerObj.optBoolean("SnapshotEnable",false)
        val isLightingLinkEnable = lightingLinkObj?.optBoolean("Enable",false)?:false
        val alarmLightLinkInfo = parseLightLink(lightingLinkObj)
        // Every valid flag is set to true because each field has a value, either read or
        // defaulted. toEventModel later copies the audio and alarm-out flags from this handler.
        val eventHandler = AlarmMsgHandleModel(
            recordEnableValid = true,
            recordEnable = recordEnable,
            recordLatchValid = true,
            recordLatch = recordLatch,
            audioFileNameValid = true,
            audioFileName = audioFileName,
            audioPlayTimesValid = true,
            audioPlayTimes = audioPlayTimes,
            voiceEnableValid = true,
            voiceEnable = eventHandlerObj.optBoolean("VoiceEnable",false),
            alarmOutEnableValid = true,
            alarmOutEnable = alarmOutEnable,
            alarmOutLatchValid = true,
            alarmOutLatch = alarmOutLatch,
            mailEnableValid = true,
            mailEnable = mailEnable,
            snapshotEnableValid = true,
            snapshotEnable = snapshotEnable,
            lightingLinkEnable = isLightingLinkEnable,
            lightingLinkInfo = alarmLightLinkInfo
        )
        // The template carries no line points and is disabled. Direction, object types, time
        // sections, sensitivity and the event handler come from the JSON.
        val returnValue = TripwireRuleInfo(
            direction = direction,
            detectLinePointCount = 0,
            detectLines = listOf(),
            objectTypeNum = objectTypes.size,
            objectTypes = objectTypes,
            ruleEnable = false,
            eventHandler = eventHandler,
            timeSections = timeSectionList,
            sensitivity = sensitivity
        )
        return returnValue
    }


    /**
     * A null array gives an empty list. A row that is not an array throws a JSONException that is
     * not caught here and surfaces in getTripwireDefaultConfig.
     */
    private fun parseTimeSectionArray(timeSectionArray: JSONArray?): MutableList<List<TimeSection2>> {
        // 解析 TimeSection 二维数组
        val timeSectionList = mutableListOf<List<TimeSection2>>()
        if(timeSectionArray == null)return timeSectionList
        for (i in 0 until timeSectionArray.length()) {
            val inner = timeSectionArray.getJSONArray(i)

            val sectionList = mutableListOf<TimeSection2>()
            for (j in 0 until inner.length()) {
                val sectionValue = inner.getString(j)!!
                // "2 12:00-12:00" 格式
                val parsedSection = parseTimeSection(sectionValue)
                sectionList.add(parsedSection)
            }

            timeSectionList.add(sectionList)
        }
        return timeSectionList
    }

    /**  "2 12:00-12:00" 格式 */
    private fun parseTimeSection(value: String): TimeSection2 {
        try {
            // Trace for "2 12:00-12:00": the week part "2" gives recordMask 2, and the range
            // splits into "12:00" and "12:00". Missing seconds default to 0, giving
            // 12:00:00–12:00:00.
            val timePart = value.split(" ")
            val week = timePart.firstOrNull()?.toIntOrNull() ?: 0

            // Input without a time part, such as "1", keeps only the mask. A non-numeric mask or
            // time field becomes 0 instead of failing.
            if(timePart.size <2)return TimeSection2(recordMask = week)
            val timeRange = timePart[1].split("-")
            if(timeRange.size <2)return TimeSection2(recordMask = week)
            val startTime = timeRange[0].split(":")
            val endTime = timeRange[1].split(":")

            return TimeSection2(
                beginHour = startTime.getOrElse(0) { "0" }.toIntOrNull() ?: 0,
                beginMin = startTime.getOrElse(1) { "0" }.toIntOrNull() ?: 0,
                beginSec = startTime.getOrElse(2) { "0" }.toIntOrNull() ?: 0,
                endHour = endTime.getOrElse(0) { "0" }.toIntOrNull() ?: 0,
                endMin = endTime.getOrElse(1) { "0" }.toIntOrNull() ?: 0,
                endSec = endTime.getOrElse(2) { "0" }.toIntOrNull() ?: 0,
                recordMask = week
            )
        } catch (e: Exception) {
            // The error is logged and replaced by a default section, so one bad entry does not
            // fail the whole array.
            Log.e(TAG, "parseTimeSectionString: failed for '$value', ${e.message}")
            return TimeSection2()
        }
    }

    suspend fun fetchAlarmLightLinkageCaps(loginHandle: Long): AlarmLightLinkageCapsModel? {
        // The capability model is returned only when the request succeeded and carried data. Any
        // failure is logged and returned as null, which toBoundaryConfig treats as no alarm-light
        // support.
        val result = getAlarmLightLinkageCapsApi.doRequest(AlarmLightLinkageParam(loginHandle))
        return if (result.success && result.data != null) {
            val data = result.data!!
            Log.i(TAG, "fetchAlarmLightLinkageCaps: success, supported=${data.supported}")
            data
        } else {
            Log.e(TAG, "fetchAlarmLightLinkageCaps: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
            null
        }
    }

    suspend fun fetchAudioLinkageFilePath(loginHandle: Long, channelID: Int): AudioLinkageFilePathInfoModel? {
        // Returns null on failure, in which case fetchConfig collects no audio file names.
        val result = getAudioLinkageFilePathApi.doRequest(GetAudioLinkageFilePathParam(channelID,loginHandle))
        return if (result.success && result.data != null) {
            val data = result.data!!
            Log.i(TAG, "fetchAudioLinkageFilePath: success, pathCount=${data.audioPlayPathNum}")
            data
        } else {
            Log.e(TAG, "fetchAudioLinkageFilePath: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
            null
        }
    }

    suspend fun fetchAudioLinkageRemoteFileList(loginHandle: Long, path:String): AudioLinkageRemoteFileInfoModel? {
        // The path is one of the play paths from fetchAudioLinkageFilePath. On failure this
        // returns null, and that path contributes no files.
        val result = getAudioLinkageRemoteFileInfoApi.doRequest(AudioLinkageRemoteFileParam(loginHandle, path))
        return if (result.success && result.data != null) {
            val data = result.data!!
            Log.i(TAG, "fetchAudioLinkageRemoteFileList: success, fileCnt=${data.fileCnt}")
            data
        } else {
            Log.e(TAG, "fetchAudioLinkageRemoteFileList: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
            null
        }
    }


    /**
     * 获取绊线配置信息
     *
     * @param channelID 通道号
     * @return BoundaryConfig 对象，失败时返回只带有支持目标类型的默认配置
     */
    suspend fun fetchConfig(loginHandle: Long, channelID: Int): BoundaryConfig {
        // Requests run in this order: rule, alarm-light caps, audio play paths, one file listing
        // per path, then supported object types. All of them run even when the rule query fails,
        // because the returned config still needs supportObjectNames.
        val result = getApi.doRequest(TripwireRuleQueryParam(channelID,loginHandle))
        val alarmLightLinkageCapsModel = fetchAlarmLightLinkageCaps(loginHandle)
        val audioLinkageFilePathInfoModel = fetchAudioLinkageFilePath(loginHandle, channelID)
        val audioFileNames = mutableListOf<String>()
        if(audioLinkageFilePathInfoModel != null && audioLinkageFilePathInfoModel.audioPlayPathNum > 0) {
            // Only the first audioPlayPathNum entries of audioPlayPath are read. Names from all
            // paths are concatenated in path order, and duplicates are kept.
            for (i in 0..<audioLinkageFilePathInfoModel.audioPlayPathNum) {
                val audioFileList = fetchAudioLinkageRemoteFileList(loginHandle, audioLinkageFilePathInfoModel.audioPlayPath[i].path)
                audioFileList?.let {
                    // fileCnt bounds the valid part of fileList. It must not exceed the list size,
                    // or subList throws.
                    audioFileNames.addAll(it.fileList.subList(0, it.fileCnt).map { audioFileModel -> audioFileModel.path })
                }
            }
        }
        val localSupportedObjectTypes = fetchSupportedObjectTypes(loginHandle, channelID)

        // When the rule query has no data, the device template is used, so a channel never
        // configured still gets a populated but disabled config. Only when both are null does the
        // plain default below apply.
        val data = result.data ?: getTripwireDefaultConfig(loginHandle, channelID)
        return if (data != null) {
            Log.i(TAG, "fetchConfig: success, direction=${data.direction}, ruleEnable=${data.ruleEnable}")
            val config = data.toBoundaryConfig(channelID,alarmLightLinkageCapsModel,audioFileNames, localSupportedObjectTypes)
            // The light-duration range overrides the alarm-light min and max only when at least
            // one bound is non-zero. For example, [5,300] sets min 5 and max 300, while [0,0]
            // leaves the model's own values.
            val resultCaps = NetSdkApiModule.getVideoInputCapsEx(loginHandle, 0)
            if(resultCaps.success && resultCaps.data != null) {
                Log.i(TAG, "resultCaps ${resultCaps.data}")
                val data = resultCaps.data
                if (data!!.nLightDurationRange[0] != 0 || data.nLightDurationRange[1] != 0) {
                    config.alarmLight.alarmLightMinStayDuration = data.nLightDurationRange[0]
                    config.alarmLight.alarmLightMaxStayDuration = data.nLightDurationRange[1]
                }
            }
            config
        } else {
            // This is reached only when both the rule query and the template yield nothing, so the
            // config holds only the supported type names.
            Log.e(TAG, "fetchConfig: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
           BoundaryConfig(
                supportObjectNames = localSupportedObjectTypes
            )

        }
    }

    suspend fun fetchSupportedObjectTypes(loginHandle: Long, channelID: Int): List<String> {
        // Only the first sceneCapCnt scenes and the Normal scene's first supportedRuleCnt rules
        // are searched. A failed request, a missing Normal scene or a missing cross-line rule each
        // give an empty list, and toBoundaryConfig then drops every stored type.
        val result = getCommonVideoRuleCapsApi.doRequest(CommonVideoRuleCapsParam(channelID, loginHandle))
        if (result.success && result.data != null) {
            val caps = result.data!!
            // 找到"Normal"类型的sceneCaps
            val normalScene = caps.supportedSceneCaps.sceneCaps.subList(0,caps.supportedSceneCaps.sceneCapCnt).find {
                it.sceneName == "Normal"
            }
            if (normalScene != null) {
                // 找到ruleType为TYPE_CROSS_LINE的supportedRules
                val crossLineRule = normalScene.supportedRules.subList(0,normalScene.supportedRuleCnt).find {
                    it.ruleType == TYPE_CROSS_LINE
                }
                if (crossLineRule != null) {
                    Log.i(TAG, "fetchSupportedObjectTypes: success, objectTypes=${crossLineRule.objectTypes}")
                    // objectTypeCnt limits which part of objectTypes is returned. The result is a
                    // view over the caps model's list, not a copy.
                    return crossLineRule.objectTypes.subList(0,crossLineRule.objectTypeCnt)
                } else {
                    Log.w(TAG, "fetchSupportedObjectTypes: no sceneCaps or supportedRules found")
                    return emptyList()
                }
            }
        } else {
            Log.e(TAG, "fetchSupportedObjectTypes: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
        }
        return emptyList()
    }
    suspend fun fetchTripwireCaps(loginHandle: Long, channelID: Int): Boolean {
        // This uses the same Normal-scene and TYPE_CROSS_LINE search as fetchSupportedObjectTypes.
        // It returns true only when that rule is listed among the counted entries.
        val result = getCommonVideoRuleCapsApi.doRequest(CommonVideoRuleCapsParam(channelID, loginHandle))
        if (result.success && result.data != null) {
            val caps = result.data!!
            // 找到"Normal"类型的sceneCaps
            val normalScene = caps.supportedSceneCaps.sceneCaps.subList(0,caps.supportedSceneCaps.sceneCapCnt).find {
                it.sceneName == "Normal"
            }
            if (normalScene != null) {
                // 找到ruleType为TYPE_CROSS_LINE的supportedRules
                val crossLineRule = normalScene.supportedRules.subList(0,normalScene.supportedRuleCnt).find {
                    it.ruleType == TYPE_CROSS_LINE
                }
                if (crossLineRule != null) {
                    Log.i(TAG, "fetchTripwireCaps: success, maxCntPerRuleType=${normalScene.maxCntPerRuleType}, objectTypes=${crossLineRule.objectTypes}")
                    return true
                } else {
                    Log.w(TAG, "fetchTripwireCaps: no TYPE_CROSS_LINE rule found")
                    return false
                }
            } else {
                Log.w(TAG, "fetchTripwireCaps: no Normal scene found")
                return false
            }
        } else {
            Log.e(TAG, "fetchTripwireCaps: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
            return false
        }
    }
    suspend fun fetchTripwireRuleInfo(loginHandle: Long, channelID: Int): BoundaryConfig? {
        // This is a lighter read than fetchConfig: it makes no capability, audio or template
        // requests, and returns null whenever the rule query has no data.
        val result = getApi.doRequest(TripwireRuleQueryParam(channelID,loginHandle))
        val data = result.data
        return if (data != null) {
            Log.i(TAG, "fetchTripwireRuleInfo: success, direction=${data.direction}, ruleEnable=${data.ruleEnable}")
           // The empty supported-type list drops every stored object type, and the null caps leave
           // isSupportAlarmLight false. The result therefore carries neither the device's type
           // selection nor its alarm-light support.
           val config = data.toBoundaryConfig(channelID, null, null, listOf())

            config
        } else {
            Log.e(TAG, "fetchTripwireRuleInfo: failed, errorCode=${result.errorCode}, errorMsg=${result.errorMsg}")
            null
        }
    }

    /** 通过模板规则接口读取绊线的默认配置，解析失败返回null */
    suspend fun getTripwireDefaultConfig(loginHandle: Long, channel: Int): TripwireRuleInfo? {
        // Two MiB are reserved for the reply, and the unused tail stays zero, which is why
        // trailing NUL characters are trimmed before parsing. The call's return value is not
        // checked, so an empty or non-JSON reply makes the JSONObject constructor throw, and the
        // catch below returns null.
        val outBuffer = ByteArray(2 * 1024 * 1024)
        INetSDK.GetVideoInAnalyse(loginHandle, "VideoInAnalyse.getTemplateRule".toByteArray(), channel, 1, outBuffer, 129, 5000)
        val resultStr = String(outBuffer).trimEnd('\u0000').trim()
        Log.d(TAG, "LegacySdkAdapter getTripwireDefaultConfig: resultStr=$resultStr")
        var ruleInfo: TripwireRuleInfo? = null
        try {
            // The expected path is params → Normal → CrossLineDetection. That object holds Config,
            // EventHandler and ObjectTypes as parseConfigJson reads them.
            val crossLineJson = JSONObject(resultStr).optJSONObject("params")
                ?.optJSONObject("Normal")
                ?.optJSONObject("CrossLineDetection")
            if (crossLineJson == null) {
                Log.e(TAG, "getTripwireDefaultConfig: CrossLineDetection not found in JSON")
                return null
            }
            ruleInfo = parseConfigJson(crossLineJson)
        } catch (e: Exception) {
            Log.e(TAG, "getTripwireDefaultConfig: parse JSON failed, ${e.message}")
        }
        return ruleInfo
    }
    
    /**
     * 检查新配置相对旧配置是否有变化
     *
     * @param newData 当前配置数据
     * @param oldData 旧配置数据（用于比较）
     * @return 如果配置有变化返回true，否则返回false
     */
    fun isConfigEqual(newData: BoundaryConfig, oldData: BoundaryConfig): Boolean {
        // The result of newData.isChangedFrom(oldData) is returned unchanged, so its meaning
        // follows isChangedFrom.
        val isChangedFrom = newData.isChangedFrom(oldData)
        return isChangedFrom
    }



    /** 第一次设置的时候直接点API, 如果Get返回值为Null, 读取默认配置后需要传递配置完成的后续参数进来
     * @param config 绊线配置数据
     * @return 设置成功返回true，失败返回false
     */
    suspend fun setConfig(config: BoundaryConfig, loginHandle: Long): Boolean {
        try {
        val getTripwireRuleInfoParam = (TripwireRuleQueryParam(config.channel,loginHandle))
            // The rule is read again just before writing, so the fields copied from originData
            // reflect the device's current state rather than an earlier read.
            val resultGet = getApi.doRequest(getTripwireRuleInfoParam)

            val originData = if(resultGet.data == null){
                // When the channel has no stored rule and the config is disabled, nothing needs
                // writing, so this reports success without calling the set API.
                if(!config.enabled){
                    return true
                }else{
                    // An enabled config on a channel without a stored rule is merged into the
                    // device template instead.
                    getTripwireDefaultConfig(loginHandle,getTripwireRuleInfoParam.channel)
                }
            }else{
                resultGet.data
            }
            // With no stored rule and no parsable template there is nothing to merge into, so the
            // save fails.
            if(originData == null)return false

            val targetData = config.toOriginData(originData)
        val getTripwireRuleInfoResult =
            setApi.doRequest(TripwireRuleInfoParam(config.channel,targetData,loginHandle))
            return if (getTripwireRuleInfoResult.success) {
                Log.i(TAG, "setConfig: success")
                true
            } else {
                Log.e(TAG, "setConfig: failed, errorCode=${getTripwireRuleInfoResult.errorCode}, errorMsg=${getTripwireRuleInfoResult.errorMsg}")
                false
            }
        }catch (e:Exception){
            // Any exception raised on the way, such as a subList bound or a JSON error, is logged
            // and reported as false.
            Log.e(TAG,"LegacySdkAdapter", e)
            return false
        }
    }
}
