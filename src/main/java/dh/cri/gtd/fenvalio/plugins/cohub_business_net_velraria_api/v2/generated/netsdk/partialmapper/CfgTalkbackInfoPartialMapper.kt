/*
 * Copies the three talkback fields (bCallEnable, emCallerType, emCallerProtocol) between
 * CFG_TALKBACK_INFO and CfgTalkbackInfoPartial. fromSdk reads them into a new partial, and toSdk
 * writes them onto a freshly constructed struct. No value is checked or translated, so the caller
 * type and protocol pass through unchanged in both directions.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_TALKBACK_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTalkbackInfoPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgTalkbackInfoPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_TALKBACK_INFO): CfgTalkbackInfoPartial {
        return try {
            // Values are taken as stored, and an unexpected caller type or protocol is not
            // rejected here.
            CfgTalkbackInfoPartial(
                bCallEnable = sdkData.bCallEnable,
                emCallerType = sdkData.emCallerType,
                emCallerProtocol = sdkData.emCallerProtocol,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_TALKBACK_INFO",
                targetType = "CfgTalkbackInfoPartial",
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
    fun toSdk(partial: CfgTalkbackInfoPartial): CFG_TALKBACK_INFO {
        return try {
            // Only these three fields are set. Anything else on the struct keeps what the
            // no-argument constructor gives it.
            val data = CFG_TALKBACK_INFO()


            data.bCallEnable = partial.bCallEnable
            data.emCallerType = partial.emCallerType
            data.emCallerProtocol = partial.emCallerProtocol

            data
        } catch (e: Exception) {
            // The stage is set to toSdk, so a caller can tell the direction of a failure from the
            // error alone.
            throw FrameworkError.DataConversionError(
                sourceType = "CfgTalkbackInfoPartial",
                targetType = "CFG_TALKBACK_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
