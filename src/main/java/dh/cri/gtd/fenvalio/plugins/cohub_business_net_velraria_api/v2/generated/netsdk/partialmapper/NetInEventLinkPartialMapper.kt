/*
 * Converts the event-link input struct to and from its partial form by copying its two fields,
 * nCodeNum and szCodeName, in each direction. Any Exception during either conversion is rethrown
 * as DataConversionError with the source type, target type and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_EVENT_LINK

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInEventLinkPartial

/**
 * NetInEventLinkPartial 数据类型映射器
 * 负责 NetInEventLinkPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetInEventLinkPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetInEventLinkPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_IN_EVENT_LINK)
     * @return 框架类型 (NetInEventLinkPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_EVENT_LINK): NetInEventLinkPartial {
        return try {
            // No nested mapper is involved, so this catch only sees failures from reading the
            // fields or building the partial.
            NetInEventLinkPartial(
                nCodeNum = sdkData.nCodeNum,
                szCodeName = sdkData.szCodeName
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_IN_EVENT_LINK",
                targetType = "NetInEventLinkPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetInEventLinkPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetInEventLinkPartial)
     * @return SDK 原始数据结构 (NET_IN_EVENT_LINK)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetInEventLinkPartial): NET_IN_EVENT_LINK {
        return try {
            NET_IN_EVENT_LINK().apply {
                this.nCodeNum = partial.nCodeNum
                // szCodeName is assigned directly rather than copied into the struct's existing
                // value with copyInto, so its length is not checked against anything here.
                this.szCodeName = partial.szCodeName
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetInEventLinkPartial",
                targetType = "NET_IN_EVENT_LINK",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
