package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 数据范围
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgSizePartial(

        /**
         * 宽度 >=0
         */
        val nWidth:Float=0F,

        /**
         * 面积 >=0
         */
        val nArea:Float=0F,

        /**
         * 高度 >=0
         */
        val nHeight:Float=0F
)
