package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 远程文件信息部分属性指针
 */
data class SdkRemoteFileInfoPartial(
    /**
     * 是否为目录
     */
    val bDirectory: Boolean = false,

    /**
     * 路径名
     */
    val szPath: ByteArray = ByteArray(260),

    /**
     * 创建时间
     */
    val stuCreateTime: NetTimePartial = NetTimePartial(),

    /**
     * 修改时间
     */
    val stuModifyTime: NetTimePartial = NetTimePartial(),

    /**
     * 文件大小
     */
    val nFileSize: Long = 0L,

    /**
     * 文件类型
     */
    val szFileType: ByteArray = ByteArray(64),
)
