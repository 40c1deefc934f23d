package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 伴侣交互信息
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgTalkbackInfoPartial(

        /**
         * 等待呼叫功能使能
         */
        val bCallEnable:Boolean=false,

        /**
         * 主设备类型0-所有 1-HDCVI
         */
        val emCallerType:Int=0,

        /**
         * 主设备协议0-所有 1-私有协议
         */
        val emCallerProtocol:Int=0
)
