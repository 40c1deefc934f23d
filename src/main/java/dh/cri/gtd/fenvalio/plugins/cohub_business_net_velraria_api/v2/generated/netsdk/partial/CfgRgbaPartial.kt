package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * rgb颜色
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgRgbaPartial(

        /**
         * 红色 >=0
         */
        val nRed:Int=0,

        /**
         * 绿色 >=0
         */
        val nGreen:Int=0,

        /**
         * 蓝色 >=0
         */
        val nBlue:Int=0,

        /**
         * 透明度    >=0  透明[ 0, 1]不透明
         */
        val nAlpha:Int=0
)
