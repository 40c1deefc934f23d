package ui.appbar

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for the screens' code-protection hook (an outside hardening service): it is asked, as a
 * screen is created, whether to stop the screen's setup, and lets every screen through.
 */
class DefenceHelper private constructor() {

    fun intercept(context: Context?, savedInstanceState: Bundle?): Boolean = false

    companion object {
        private val instance = DefenceHelper()

        @JvmStatic
        fun getInstance(): DefenceHelper = instance
    }
}
