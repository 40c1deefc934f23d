package nortalix

import device.model.NortaLixBindChannelInfoModel

/**
 * Both counts stand apart from config and nortaLixIDList; no size check.
 */
data class SetNortaLixBindChannelInfoParam(
    val boundInfoNum: Int = 0,
    val config: NortaLixBindChannelInfoModel = NortaLixBindChannelInfoModel(),
    val loginHandle: Long = 0,
    val nortaLixIDNum: Int = 0,
    val nortaLixIDList: List<Int> = emptyList()
)
