package constants

/** Ability tokens of a device's comma-separated ability list. */
object AbilityKeys {
    @JvmStatic
    fun defaultAbility(): String = "DefaultAudio"

    @JvmStatic
    fun specialFlag(): String = "AlarmSpecial"

    /** The smart (AI) search ability, as the device entity checks it. */
    @JvmStatic
    fun aiSearchAbility(): String = app.constants.EventFeatureKeys.aiSearchKey
}
