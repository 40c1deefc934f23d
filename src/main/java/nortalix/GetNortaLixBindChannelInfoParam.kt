package nortalix

/**
 * nortaLixIDNum is not derived from nortaLixIDList; no check ties them.
 */
data class GetNortaLixBindChannelInfoParam(
    val loginHandle: Long = 0,
    val nortaLixIDNum: Int = 0,
    val nortaLixIDList: List<Int> = emptyList()
)
