package flags

/** Flags of this build: the overseas variant of the app (its variant provider, CareDiff, says so). */
object BuildFlags {
    @JvmStatic
    fun isOverseas(): Boolean = true

    @JvmStatic
    fun isChinese(): Boolean = !isOverseas()

    /**
     * The multi-window variant of the play screens (its channel select, storage asked before a
     * snapshot). Nothing in this tree sets it, so it stays off until the host program does.
     */
    @JvmStatic
    var multiWindow: Boolean = false

    @JvmStatic
    fun isMultiWindow(): Boolean = multiWindow
}
