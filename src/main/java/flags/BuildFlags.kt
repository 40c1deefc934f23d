package flags

/** Flags of this build: the overseas variant of the app (its variant provider, CareDiff, says so). */
object BuildFlags {
    @JvmStatic
    fun isOverseas(): Boolean = true

    @JvmStatic
    fun isChinese(): Boolean = !isOverseas()
}
