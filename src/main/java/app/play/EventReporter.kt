/*
 * Forwards an app event through the router bridge only when its name is one of four allowed
 * multiplay events; any other name is dropped silently.
 */
package app.play

object EventReporter {
    private val allowedEvents = setOf(
        "multiplay_click_preview_button",
        "multiplay_change_window_mode",
        "multiplay_switch_horizontally",
        "multiplay_change_play_tab"
    )

    @JvmStatic
    fun reportAllowedEvent(event: String, params: Map<String, String>? = null) {
        if (allowedEvents.contains(event).not()) {
            return
        }
        com.fendarel.AppRouter.bridge().reportAppEvent(event, params?.toMutableMap())
    }
}
