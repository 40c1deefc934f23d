package nortalix

import device.model.NortaLixInfoModel

/**
 * config defaults to a new NortaLixInfoModel() for each instance, never shared.
 */
data class SetNortaLixInfoParam(
    val channelID: Int = 0,
    val config: NortaLixInfoModel = NortaLixInfoModel(),
    val loginHandle: Long = 0
)
