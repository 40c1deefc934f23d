/*
 * Holds a path as a fresh 256-byte buffer, an upload flag and two limits.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

data class CfgAudioPlayPathPartial(

    val szPath: ByteArray = ByteArray(256),
    val bSupportUpload: Boolean = false,
    val nMaxFileUploadNum: Int = 0,
    val nMaxUploadFileSize: Int = 0,
)
