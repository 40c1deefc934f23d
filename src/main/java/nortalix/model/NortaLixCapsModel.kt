package nortalix.model

/**
 * Unlike the other models, nortaLixMaxNum has no default and must always be passed.
 */
data class NortaLixCapsModel(val nortaLixMaxNum: Int)
