package constants

/** Ability tokens of a device's comma-separated ability list. */
object AbilityKeys {
    @JvmStatic
    fun defaultAbility(): String = "DefaultAudio"

    @JvmStatic
    fun specialFlag(): String = "AlarmSpecial"
}
