/*
 * Converts CFG_SUPPORTED_RULES_INFO to and from CfgSupportedRulesInfoPartial by handing each of
 * its three nested rule structs (stuNumberStat, stuQueueDetection, stuManNumDetection) to its own
 * partial mapper. fromSdk passes each nested struct to the matching mapper's fromSdk. toSdk does
 * the reverse with each mapper's toSdk and stores the results on a new struct. The nested
 * conversions run in a fixed order, and the first one that throws stops the rest.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_MANNUMDETECTION_RULE_INFO
import com.company.NetSDK.CFG_NUMBERSTAT_RULE_INFO
import com.company.NetSDK.CFG_QUEUEDETECTION_RULE_INFO
import com.company.NetSDK.CFG_SUPPORTED_RULES_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgMannumdetectionRuleInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgNumberstatRuleInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgQueuedetectionRuleInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgSupportedRulesInfoPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgSupportedRulesInfoPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_SUPPORTED_RULES_INFO): CfgSupportedRulesInfoPartial {
        return try {
            CfgSupportedRulesInfoPartial(
                stuNumberStat = sdkData.stuNumberStat.let {
                    CfgNumberstatRuleInfoPartialMapper.fromSdk(
                        it
                    )
                },
                stuQueueDetection = sdkData.stuQueueDetection.let {
                    CfgQueuedetectionRuleInfoPartialMapper.fromSdk(
                        it
                    )
                },
                stuManNumDetection = sdkData.stuManNumDetection.let {
                    CfgMannumdetectionRuleInfoPartialMapper.fromSdk(
                        it
                    )
                },
            )
        } catch (e: Exception) {
            // Any Exception from a nested mapper ends up here and is reported under this outer
            // pair of type names, with the nested failure kept as the cause.
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_SUPPORTED_RULES_INFO",
                targetType = "CfgSupportedRulesInfoPartial",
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
    fun toSdk(partial: CfgSupportedRulesInfoPartial): CFG_SUPPORTED_RULES_INFO {
        return try {
            // The nested fields are replaced with newly converted structs rather than filled in
            // place, so any nested structs the constructor created are discarded.
            val data = CFG_SUPPORTED_RULES_INFO()


            data.stuNumberStat = CfgNumberstatRuleInfoPartialMapper.toSdk(partial.stuNumberStat)
            data.stuQueueDetection =
                CfgQueuedetectionRuleInfoPartialMapper.toSdk(partial.stuQueueDetection)
            data.stuManNumDetection =
                CfgMannumdetectionRuleInfoPartialMapper.toSdk(partial.stuManNumDetection)

            data
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgSupportedRulesInfoPartial",
                targetType = "CFG_SUPPORTED_RULES_INFO",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
