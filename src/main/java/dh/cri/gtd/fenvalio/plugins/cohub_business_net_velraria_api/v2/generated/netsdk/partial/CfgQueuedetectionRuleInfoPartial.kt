package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 目标排队事件扩展能力
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgQueuedetectionRuleInfoPartial(

        /**
         * 最多支持排队规则个数
         */
        val nMaxRules:Int=0
)
