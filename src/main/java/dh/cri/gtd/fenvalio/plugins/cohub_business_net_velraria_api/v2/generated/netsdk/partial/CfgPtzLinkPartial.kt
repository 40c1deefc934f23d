package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 联动操作信息
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgPtzLinkPartial(

        /**
         * 菜单呼出：CFG_PTZ_LINK_TYPE枚举
         * emType为CFG_PTZ_LINK_TYPE::EM_PTZ_LINK_MENU时，nValue表示第几套菜单
         * 取值范围:EM_PTZ_LINK_TYPE::EM_PTZ_LINK_NONE/EM_PTZ_LINK_TYPE::EM_PTZ_LINK_MENU
         */

        val emType:Int=0,

        /**
         * 级别
         */
        val nValue:Int=0
)
