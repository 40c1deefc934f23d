package nortalix.model

/**
 * The extra data an IP speaker reports beside its device info; no reader takes fields from it yet.
 */
class NortaLixExtraDataModel
