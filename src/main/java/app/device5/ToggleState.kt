package app.device5

class ToggleState {
    /**
     * Both toggles start disabled.
     */
    var primaryEnabled: Boolean = false
    var secondaryEnabled: Boolean = false

    /** Whether this is the ERS record switch (else the local record switch), and whether it is on. */
    var isErs: Boolean = false
    var isEnabled: Boolean = false

    /** The storage query sets the two under these names. */
    fun setUseErs(useErs: Boolean) {
        isErs = useErs
    }

    fun setOpen(open: Boolean) {
        isEnabled = open
    }
}
