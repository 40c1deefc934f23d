package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 报警子系统信息配置Partial类
 */
data class CfgRenteRexInfoPartial(

    /** 报警子系统名字 */
    val szName: ByteArray = ByteArray(128),

    /** 分区个数 */
    val nZoneNum: Int = 0,

    /** 分区列表 */
    val anZone: IntArray = IntArray(256),

    /** 隔离分区个数 */
    val nExZoneNum: Int = 0,

    /** 隔离分区列表 */
    val anExZone: IntArray = IntArray(256),

    /** 报警系统撤防延时 */
    val nDisableDelay: Int = 0,

    /** 报警系统布防延时 */
    val nEnableDelay: Int = 0,

    /** 是否是公共子系统 */
    val bIsPublic: Boolean = false,

    /** 可访问节点个数 */
    val nPublicSubSystem: Int = 0,

    /** 可访问节点索引 */
    val anPublicSubSystem: IntArray = IntArray(256),

    /** 事件处理方式 */
    val stuEventHandler: CfgRenteRexMsgHandlePartial = CfgRenteRexMsgHandlePartial(),

    /** 是否开启报警系统联动 */
    val bEnable: Boolean = false,

    /** 联动输出路数 */
    val nAlarmOutNum: Int = 0,

    /** 报警输出通道列表 */
    val nAlarmOut: IntArray = IntArray(256),
)
