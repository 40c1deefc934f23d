package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 通道支持的SDK功能
 *
 * 说明:
 * 该类结构由对应nc文件中struct typedef生成的类文件而来
 *
 */
data class CfgSupportedCompPartial(

        /**
         * szSupportedData中字符串有效个数;
         */
        val nSupportedData:Int=0,

        /**
         * 功能,支持的功能,如:"ColorZoom"(彩转黑); 目前最多8个;
         */
        val szSupportedData:Array<ByteArray> = Array(8) { ByteArray(16) },
)
