/*
 * Keeps one shared State2 in the companion, whose enabled flag starts false and has no setter.
 */
package app.state

class AppState2 {
    class State2 {
        private var enabled = false
        fun isEnabled(): Boolean = enabled
    }

    companion object {
        private var state: State2 = State2()

        @JvmStatic
        fun getState(): State2 = state
    }
}
