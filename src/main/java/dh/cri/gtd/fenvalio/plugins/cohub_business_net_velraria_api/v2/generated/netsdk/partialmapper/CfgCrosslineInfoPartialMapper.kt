/*
 * Converts crossline rule configuration between the SDK's CFG_CROSSLINE_INFO and
 * CfgCrosslineInfoPartial, in both directions. Scalar and flag fields are carried over directly.
 * Nested structures and arrays of structures are handed to the matching partial mappers one
 * element at a time, so every array keeps its length and order. Each direction runs inside a
 * single try block, so a failure in any field or nested mapper comes out as one
 * FrameworkError.DataConversionError labelled with the stage and the two type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CROSSLINE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCrosslineInfoPartial

/**
 * 数据转换工具类
 * 负责 CFG_CROSSLINE_INFO 与 CfgCrosslineInfoPartial 的双向转换
 */
object CfgCrosslineInfoPartialMapper {

    /**
     * 将 CFG_CROSSLINE_INFO 转换为 Partial 结构
     * @throws FrameworkError.DataConversionError 转换失败时抛出
     */
    fun fromSdk(sdkData: CFG_CROSSLINE_INFO): CfgCrosslineInfoPartial {
        // The whole constructor call sits in one try, so an exception from any nested fromSdk call
        // ends the conversion and no partly built result is returned.
        return try {
            CfgCrosslineInfoPartial(
                szRuleName = sdkData.szRuleName,
                bRuleEnable = sdkData.bRuleEnable,
                bTrackEnable = sdkData.bTrackEnable,
                nObjectTypeNum = sdkData.nObjectTypeNum,
                szObjectTypes = sdkData.szObjectTypes,
                nDirection = sdkData.nDirection,
                nDetectLinePoint = sdkData.nDetectLinePoint,
                stuDetectLine = sdkData.stuDetectLine.map { 
                    CfgPolylinePartialMapper.fromSdk(it) 
                }.toTypedArray(),
                stuEventHandler = CfgAlarmMsgHandlePartialMapper.fromSdk(sdkData.stuEventHandler),
                stuTimeSection = sdkData.stuTimeSection.map { 
                    it.map { 
                        CfgTimeSectionPartialMapper.fromSdk(it) 
                    }.toTypedArray() 
                }.toTypedArray(),
                bDisableTimeSection = sdkData.bDisableTimeSection,
                nPtzPresetId = sdkData.nPtzPresetId,
                bSizeFileter = sdkData.bSizeFileter,
                stuSizeFileter = CfgSizefilterInfoPartialMapper.fromSdk(sdkData.stuSizeFileter),
                nTriggerPosition = sdkData.nTriggerPosition,
                bTriggerPosition = sdkData.bTriggerPosition,
                nTrackDuration = sdkData.nTrackDuration,
                nVehicleSubTypeNum = sdkData.nVehicleSubTypeNum,
                emVehicleSubType = sdkData.emVehicleSubType,
                bFeatureEnable = sdkData.bFeatureEnable,
                stuRemoteEventHandler = CfgAlarmMsgHandlePartialMapper.fromSdk(sdkData.stuRemoteEventHandler),
                stuRemoteTimeSection = sdkData.stuRemoteTimeSection.map { 
                    it.map { 
                        CfgTimeSectionPartialMapper.fromSdk(it) 
                    }.toTypedArray() 
                }.toTypedArray(),
                bDisableRemoteTimeSection = sdkData.bDisableRemoteTimeSection,
                bObjectFilter = sdkData.bObjectFilter,
                stuObjectFilter = NetCfgObjectFilterInfoPartialMapper.fromSdk(sdkData.stuObjectFilter),
                stuAbsoluteTime = sdkData.stuAbsoluteTime.map { 
                    NetAbsoluteTimeInfoPartialMapper.fromSdk(it) 
                }.toTypedArray(),
                nAbsoluteTimeNum = sdkData.nAbsoluteTimeNum,
                nCorrelationTime = sdkData.nCorrelationTime,
                nSensitivity = sdkData.nSensitivity
            )
        } catch (e: Exception) {
            // The original exception is kept as cause, so the underlying failure stays reachable
            // from the wrapped error.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_CROSSLINE_INFO",
                targetType = "CfgCrosslineInfoPartial"
            )
        }
    }

    /**
     * 将 Partial 结构还原为 CFG_CROSSLINE_INFO
     * @throws FrameworkError.DataConversionError 转换失败时抛出
     */
    fun toSdk(partial: CfgCrosslineInfoPartial): CFG_CROSSLINE_INFO {
        return try {
            // Starts from a freshly constructed SDK object; fields set by assignment below are
            // replaced, while the two copyInto fields are written into the object's own arrays.
            CFG_CROSSLINE_INFO().apply {
                // copyInto writes into the existing szRuleName array from index 0: a 10-element
                // source overwrites indices 0 to 9 and leaves the rest as the constructor set
                // them, while a source longer than the array throws IndexOutOfBoundsException,
                // which the catch turns into a DataConversionError.
                partial.szRuleName.copyInto(szRuleName, 0)
                bRuleEnable = partial.bRuleEnable
                bTrackEnable = partial.bTrackEnable
                nObjectTypeNum = partial.nObjectTypeNum
                // Unlike szRuleName, this array is assigned, so the SDK object refers to the
                // partial's own array.
                szObjectTypes = partial.szObjectTypes
                nDirection = partial.nDirection
                nDetectLinePoint = partial.nDetectLinePoint
                stuDetectLine = partial.stuDetectLine.map { 
                    CfgPolylinePartialMapper.toSdk(it) 
                }.toTypedArray()
                stuEventHandler = CfgAlarmMsgHandlePartialMapper.toSdk(partial.stuEventHandler)
                // Rebuilds the two-level time-section array with the same row and inner sizes as
                // the partial.
                stuTimeSection = partial.stuTimeSection.map { 
                    it.map { 
                        CfgTimeSectionPartialMapper.toSdk(it) 
                    }.toTypedArray() 
                }.toTypedArray()
                bDisableTimeSection = partial.bDisableTimeSection
                nPtzPresetId = partial.nPtzPresetId
                bSizeFileter = partial.bSizeFileter
                stuSizeFileter = CfgSizefilterInfoPartialMapper.toSdk(partial.stuSizeFileter)
                nTriggerPosition = partial.nTriggerPosition
                // Filled by copyInto with the same length rule as szRuleName: a shorter source
                // leaves the tail untouched, and a longer one throws.
                partial.bTriggerPosition.copyInto(bTriggerPosition, 0)
                nTrackDuration = partial.nTrackDuration
                nVehicleSubTypeNum = partial.nVehicleSubTypeNum
                emVehicleSubType = partial.emVehicleSubType
                bFeatureEnable = partial.bFeatureEnable
                stuRemoteEventHandler = CfgAlarmMsgHandlePartialMapper.toSdk(partial.stuRemoteEventHandler)
                stuRemoteTimeSection = partial.stuRemoteTimeSection.map { 
                    it.map { 
                        CfgTimeSectionPartialMapper.toSdk(it) 
                    }.toTypedArray() 
                }.toTypedArray()
                bDisableRemoteTimeSection = partial.bDisableRemoteTimeSection
                bObjectFilter = partial.bObjectFilter
                stuObjectFilter = NetCfgObjectFilterInfoPartialMapper.toSdk(partial.stuObjectFilter)
                stuAbsoluteTime = partial.stuAbsoluteTime.map { 
                    NetAbsoluteTimeInfoPartialMapper.toSdk(it) 
                }.toTypedArray()
                nAbsoluteTimeNum = partial.nAbsoluteTimeNum
                nCorrelationTime = partial.nCorrelationTime
                nSensitivity = partial.nSensitivity
            }
        } catch (e: Exception) {
            // Named arguments keep source and target correct even though they are listed in the
            // opposite order from fromSdk.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                targetType = "CFG_CROSSLINE_INFO",
                sourceType = "CfgCrosslineInfoPartial"
            )
        }
    }
}
