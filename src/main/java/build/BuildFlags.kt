package build

/** Flags of this build: the channels' message switch and cloud-storage prompts are on. */
object BuildFlags {
    @JvmStatic
    fun isFeatureEnabled(): Boolean = true
}
