package app.device5

internal class ToggleState {
    /**
     * Both toggles start disabled.
     */
    var primaryEnabled: Boolean = false
    var secondaryEnabled: Boolean = false
}
