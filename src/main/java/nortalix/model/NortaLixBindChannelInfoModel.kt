/*
 * Lists bound channel groups with a count stored apart from the list.
 */
package nortalix.model

data class NortaLixBindChannelInfoModel(
    val boundChannelNum: Int = 0,
    val boundChannel: List<BoundChannelModel> = emptyList()
)
