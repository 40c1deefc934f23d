package nortalix.model

/**
 * nortaLixNum is not derived from nortaLixInfoList and can differ from its size.
 */
data class NortaLixInfoModel(
    val nortaLixNum: Int = 0,
    val nortaLixInfoList: List<NortaLixItemModel> = emptyList()
)
