package device.model

/**
 * nortaLixMaxNum has no default, so it must always be given.
 */
data class NortaLixCapsModel(
    val nortaLixMaxNum: Int
)
