package com.jaltenia.sdk.widget.button

class MatchStyleButton protected constructor() : JalteNiaButton(null!!, null) {
    /**
     * Runs the base attach handling first, then onLayoutReset, on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onLayoutReset()
    }
}
