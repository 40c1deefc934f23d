package com.jaltenia.sdk.widget.popwindownew

/** Where a pop window shows: centred on the screen, or next to its anchor view. */
enum class HuaPopWindowV3Style {
    CENTER,
    ANCHOR
}
