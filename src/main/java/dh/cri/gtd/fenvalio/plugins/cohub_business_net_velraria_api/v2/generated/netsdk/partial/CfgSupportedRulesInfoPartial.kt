package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 客流量扩展能力
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgSupportedRulesInfoPartial(

        /**
         * 区域人数规则
         */
        val stuNumberStat:CfgNumberstatRuleInfoPartial=CfgNumberstatRuleInfoPartial(),

        /**
         * 目标排队规则
         */
        val stuQueueDetection:CfgQueuedetectionRuleInfoPartial=CfgQueuedetectionRuleInfoPartial(),

        /**
         * 区域超员规则
         */
        val stuManNumDetection:CfgMannumdetectionRuleInfoPartial=CfgMannumdetectionRuleInfoPartial()
)
