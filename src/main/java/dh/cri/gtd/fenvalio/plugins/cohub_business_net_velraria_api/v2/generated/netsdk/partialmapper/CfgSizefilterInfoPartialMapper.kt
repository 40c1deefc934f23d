/*
 * Converts a size-filter configuration between the SDK struct CFG_SIZEFILTER_INFO and
 * CfgSizefilterInfoPartial in both directions, matching fields by name. Scalar and flag fields are
 * copied as they are, the six nested size structs go through CfgSizePartialMapper, and the three
 * calibrate-box arrays are mapped element by element through CfgCalibrateboxInfoPartialMapper.
 * Either direction wraps any exception in FrameworkError.DataConversionError tagged with the stage
 * and both type names, so a failure inside a nested mapper arrives wrapped a second time, as the
 * cause.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_SIZEFILTER_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgSizefilterInfoPartial

/**
 * Generated partial data mapper for CFG_SIZEFILTER_INFO
 * 
 * This mapper handles conversion between SDK and Partial data structures.
 * It provides bidirectional conversion with error handling.
 */
object CfgSizefilterInfoPartialMapper {
    
    /**
     * Convert SDK data structure to Partial data structure
     */
    fun fromSdk(sdkData: CFG_SIZEFILTER_INFO): CfgSizefilterInfoPartial {
        // The try covers the whole constructor call, so a failure in any field or nested
        // conversion aborts the result and no partially built partial is returned.
        return try {
            // Every element of each calibrate-box array is converted, whatever the companion count
            // field (nCalibrateBoxNum, nAreaCalibrateBoxNum, nRatioCalibrateBoxs) holds; the count
            // is copied as a separate value, so an array of 10 boxes with a count of 2 still
            // yields 10 converted boxes.
            CfgSizefilterInfoPartial(
                nCalibrateBoxNum = sdkData.nCalibrateBoxNum,
                stuCalibrateBoxs = sdkData.stuCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.fromSdk(it) }.toTypedArray(),
                bMeasureModeEnable = sdkData.bMeasureModeEnable,
                bMeasureMode = sdkData.bMeasureMode,
                bFilterTypeEnable = sdkData.bFilterTypeEnable,
                bFilterType = sdkData.bFilterType,
                bFilterMinSizeEnable = sdkData.bFilterMinSizeEnable,
                bFilterMaxSizeEnable = sdkData.bFilterMaxSizeEnable,
                stuFilterMinSize = CfgSizePartialMapper.fromSdk(sdkData.stuFilterMinSize),
                stuFilterMaxSize = CfgSizePartialMapper.fromSdk(sdkData.stuFilterMaxSize),
                abByArea = sdkData.abByArea,
                abMinArea = sdkData.abMinArea,
                abMaxArea = sdkData.abMaxArea,
                abMinAreaSize = sdkData.abMinAreaSize,
                abMaxAreaSize = sdkData.abMaxAreaSize,
                bByArea = sdkData.bByArea,
                nMinArea = sdkData.nMinArea,
                nMaxArea = sdkData.nMaxArea,
                stuMinAreaSize = CfgSizePartialMapper.fromSdk(sdkData.stuMinAreaSize),
                stuMaxAreaSize = CfgSizePartialMapper.fromSdk(sdkData.stuMaxAreaSize),
                abByRatio = sdkData.abByRatio,
                abMinRatio = sdkData.abMinRatio,
                abMaxRatio = sdkData.abMaxRatio,
                abMinRatioSize = sdkData.abMinRatioSize,
                abMaxRatioSize = sdkData.abMaxRatioSize,
                bByRatio = sdkData.bByRatio,
                dMinRatio = sdkData.dMinRatio,
                dMaxRatio = sdkData.dMaxRatio,
                stuMinRatioSize = CfgSizePartialMapper.fromSdk(sdkData.stuMinRatioSize),
                stuMaxRatioSize = CfgSizePartialMapper.fromSdk(sdkData.stuMaxRatioSize),
                nAreaCalibrateBoxNum = sdkData.nAreaCalibrateBoxNum,
                stuAreaCalibrateBoxs = sdkData.stuAreaCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.fromSdk(it) }.toTypedArray(),
                nRatioCalibrateBoxs = sdkData.nRatioCalibrateBoxs,
                stuRatioCalibrateBoxs = sdkData.stuRatioCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.fromSdk(it) }.toTypedArray(),
                abBySize = sdkData.abBySize,
                bBySize = sdkData.bBySize
            )
        } catch (e: Exception) {
            // The original exception is kept as the cause, and stage "fromSdk" tells the caller
            // which direction failed.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_SIZEFILTER_INFO",
                targetType = "CfgSizefilterInfoPartial"
            )
        }
    }
    
    /**
     * Convert Partial data structure to SDK data structure
     */
    fun toSdk(partial: CfgSizefilterInfoPartial): CFG_SIZEFILTER_INFO {
        return try {
            // Starts from a freshly constructed SDK struct, so any SDK field with no counterpart
            // in the partial keeps whatever value the constructor gives it.
            val sdkData = CFG_SIZEFILTER_INFO()
            sdkData.nCalibrateBoxNum = partial.nCalibrateBoxNum
            // Replaces the struct's array with a new one whose length equals the partial's array,
            // so the resulting length follows the partial rather than the constructor.
            sdkData.stuCalibrateBoxs = partial.stuCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.toSdk(it) }.toTypedArray()
            sdkData.bMeasureModeEnable = partial.bMeasureModeEnable
            sdkData.bMeasureMode = partial.bMeasureMode
            sdkData.bFilterTypeEnable = partial.bFilterTypeEnable
            sdkData.bFilterType = partial.bFilterType
            sdkData.bFilterMinSizeEnable = partial.bFilterMinSizeEnable
            sdkData.bFilterMaxSizeEnable = partial.bFilterMaxSizeEnable
            // Each size field receives a new CFG_SIZE built by CfgSizePartialMapper.toSdk instead
            // of filling in an instance the constructor may have created.
            sdkData.stuFilterMinSize = CfgSizePartialMapper.toSdk(partial.stuFilterMinSize)
            sdkData.stuFilterMaxSize = CfgSizePartialMapper.toSdk(partial.stuFilterMaxSize)
            sdkData.abByArea = partial.abByArea
            sdkData.abMinArea = partial.abMinArea
            sdkData.abMaxArea = partial.abMaxArea
            sdkData.abMinAreaSize = partial.abMinAreaSize
            sdkData.abMaxAreaSize = partial.abMaxAreaSize
            sdkData.bByArea = partial.bByArea
            sdkData.nMinArea = partial.nMinArea
            sdkData.nMaxArea = partial.nMaxArea
            sdkData.stuMinAreaSize = CfgSizePartialMapper.toSdk(partial.stuMinAreaSize)
            sdkData.stuMaxAreaSize = CfgSizePartialMapper.toSdk(partial.stuMaxAreaSize)
            sdkData.abByRatio = partial.abByRatio
            sdkData.abMinRatio = partial.abMinRatio
            sdkData.abMaxRatio = partial.abMaxRatio
            sdkData.abMinRatioSize = partial.abMinRatioSize
            sdkData.abMaxRatioSize = partial.abMaxRatioSize
            sdkData.bByRatio = partial.bByRatio
            sdkData.dMinRatio = partial.dMinRatio
            sdkData.dMaxRatio = partial.dMaxRatio
            sdkData.stuMinRatioSize = CfgSizePartialMapper.toSdk(partial.stuMinRatioSize)
            sdkData.stuMaxRatioSize = CfgSizePartialMapper.toSdk(partial.stuMaxRatioSize)
            // The count and the array assigned below are set independently, so keeping them
            // consistent depends on the partial's contents.
            sdkData.nAreaCalibrateBoxNum = partial.nAreaCalibrateBoxNum
            sdkData.stuAreaCalibrateBoxs = partial.stuAreaCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.toSdk(it) }.toTypedArray()
            sdkData.nRatioCalibrateBoxs = partial.nRatioCalibrateBoxs
            sdkData.stuRatioCalibrateBoxs = partial.stuRatioCalibrateBoxs.map { CfgCalibrateboxInfoPartialMapper.toSdk(it) }.toTypedArray()
            sdkData.abBySize = partial.abBySize
            sdkData.bBySize = partial.bBySize
            // The struct is returned only after every assignment succeeds; an exception midway
            // discards the half-filled struct.
            sdkData
        } catch (e: Exception) {
            // Same wrapping as in fromSdk, with stage "toSdk" and the source and target type names
            // swapped.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgSizefilterInfoPartial",
                targetType = "CFG_SIZEFILTER_INFO"
            )
        }
    }
    
}
