/*
 * Holds a weekly schedule: a holiday flag plus a grid of time sections, which defaults to 8 rows
 * of 6 default sections.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 时间表
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgTimeSchedulePartial(

        /**
         * 表示该计划本周的,是否在节假日有效，0表示否；
         */
        val bEnableHoliday:Boolean=false,

        /**
         * 表示该计划本周的时间段；week 表示属于一个星期中的周几；timeSection 表示0点0分0秒到 23点59分59秒（精度为秒）总共被切割成几份；
         */
        val stuTimeSection:Array<Array<CfgTimeSectionPartial>> = Array(8) { Array(6){
            // Runs once per slot, so all 48 default sections are separate instances.
            CfgTimeSectionPartial()
        } },
)
