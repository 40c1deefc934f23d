package device.model

/**
 * Nothing here ties nortaLixNum to the size of nortaLixInfoList.
 */
data class NortaLixInfoModel(
    val nortaLixNum: Int = 0,
    val nortaLixInfoList: List<NortaLixItemModel> = emptyList()
)
