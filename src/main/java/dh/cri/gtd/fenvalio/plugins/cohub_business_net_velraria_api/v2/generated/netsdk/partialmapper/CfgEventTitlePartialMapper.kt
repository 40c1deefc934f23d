/*
 * Converts an event title's text, position, size, and foreground and background colours between
 * CFG_EVENT_TITLE and CfgEventTitlePartial, in both directions. Each nested structure is handed to
 * its own mapper. Any failure is rethrown as FrameworkError.DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_EVENT_TITLE

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgEventTitlePartial

/**
 * 数据转换工具类
 * 负责 CFG_EVENT_TITLE 与 CfgEventTitlePartial 的双向转换
 */
object CfgEventTitlePartialMapper {

    /**
     * 将 CFG_EVENT_TITLE 转换为 Partial 结构
     * @throws FrameworkError.DataConversionError 转换失败时抛出
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_EVENT_TITLE): CfgEventTitlePartial {
        // @Throws declares DataConversionError as a checked exception for Java callers, and the
        // try turns any failure from the nested mappers into that single error type.
        return try {
            CfgEventTitlePartial(
                szText = sdkData.szText,
                stuPoint = CfgPolygonPartialMapper.fromSdk(sdkData.stuPoint),
                stuSize = CfgSizePartialMapper.fromSdk(sdkData.stuSize),
                stuFrontColor = CfgRgbaPartialMapper.fromSdk(sdkData.stuFrontColor),
                stuBackColor = CfgRgbaPartialMapper.fromSdk(sdkData.stuBackColor)
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_EVENT_TITLE",
                targetType = "CfgEventTitlePartial"
            )
        }
    }

    /**
     * 将 Partial 结构还原为 CFG_EVENT_TITLE
     * @throws FrameworkError.DataConversionError 转换失败时抛出
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgEventTitlePartial): CFG_EVENT_TITLE {
        return try {
            CFG_EVENT_TITLE().apply {
                // Text is copied into the new object's own szText array from index 0; a shorter
                // source leaves the tail as the constructor set it, and a longer one throws
                // IndexOutOfBoundsException, which is rethrown as DataConversionError.
                partial.szText.copyInto(szText, 0)
                // stuPoint goes through the polygon mapper, while both colours below go through
                // the same RGBA mapper.
                stuPoint = CfgPolygonPartialMapper.toSdk(partial.stuPoint)
                stuSize = CfgSizePartialMapper.toSdk(partial.stuSize)
                stuFrontColor = CfgRgbaPartialMapper.toSdk(partial.stuFrontColor)
                stuBackColor = CfgRgbaPartialMapper.toSdk(partial.stuBackColor)
            }
        } catch (e: Exception) {
            // The stage toSdk separates this failure from the fromSdk one, with source and target
            // swapped to match the direction.
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                targetType = "CFG_EVENT_TITLE",
                sourceType = "CfgEventTitlePartial"
            )
        }
    }
}
