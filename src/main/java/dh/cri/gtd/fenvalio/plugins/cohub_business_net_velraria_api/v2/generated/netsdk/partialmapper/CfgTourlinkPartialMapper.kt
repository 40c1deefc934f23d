/*
 * Copies bEnable, emSplitMode, nChannels and nChannelCount between CFG_TOURLINK and
 * CfgTourlinkPartial, one field at a time in each direction, and wraps any Exception as a
 * DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_TOURLINK

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTourlinkPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgTourlinkPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_TOURLINK): CfgTourlinkPartial {
        return try {
            // nChannels and nChannelCount are copied separately, and nothing checks that the count
            // matches the channel data. A caller that edits one must keep the other in step.
            CfgTourlinkPartial(
                bEnable = sdkData.bEnable,
                emSplitMode = sdkData.emSplitMode,
                nChannels = sdkData.nChannels,
                nChannelCount = sdkData.nChannelCount,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_TOURLINK",
                targetType = "CfgTourlinkPartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    /**
     *  将 Partial 类型转换为 NetSDK 数据
     *  @param partial Partial 类型数据
     *  @return NetSDK 原始数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgTourlinkPartial): CFG_TOURLINK {
        return try {
            // A new struct is built on every call. The fields are assigned in order, and an
            // exception on any assignment discards the partly filled struct.
            val data = CFG_TOURLINK()


            data.bEnable = partial.bEnable
            data.emSplitMode = partial.emSplitMode
            data.nChannels = partial.nChannels
            data.nChannelCount = partial.nChannelCount

            data
        } catch (e: Exception) {
            // The source, target and stage names are string literals, so renaming either type does
            // not update them.
            throw FrameworkError.DataConversionError(
                sourceType = "CfgTourlinkPartial",
                targetType = "CFG_TOURLINK",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
